/*
 * Inflates a tab-and-pager layout and holds typed references to its root, tab strip, toolbar and
 * view pager. Both inflate overloads lead into bind. bind looks the children up by id in a fixed
 * nested order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.BNK48Toolbar;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityMissionHistoryBinding {
    /**
     * Same object as contentLayout, because bind passes the root view for both.
     */
    private final LinearLayout root;

    public final LinearLayout contentLayout;
    public final CustomTabLayout tabLayout;
    public final BNK48Toolbar toolbar;
    public final ViewPager viewPager;

    private ActivityMissionHistoryBinding(
            LinearLayout root,
            LinearLayout contentLayout,
            CustomTabLayout tabLayout,
            BNK48Toolbar toolbar,
            ViewPager viewPager
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static ActivityMissionHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMissionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated view, not parent, and parent
        // only supplies layout params. When attachToParent is true, parent must be non-null,
        // because addView is called on it with no check.
        View view = inflater.inflate(LayoutIds.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityMissionHistoryBinding bind(View root) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view exception.
        LinearLayout contentLayout = (LinearLayout) root;
        // index is reassigned before each lookup, so after a null it still holds the id that
        // failed. For example, a missing toolbar leaves Constants.toolbar for the message.
        int index = Constants.tab_layout;
        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(root, index);
        if (tabLayout != null) {
            index = Constants.toolbar;
            BNK48Toolbar toolbar = (BNK48Toolbar) ViewBindings.findChildViewById(root, index);
            if (toolbar != null) {
                index = Constants.view_pager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, index);
                if (viewPager != null) {
                    return new ActivityMissionHistoryBinding(
                            contentLayout,
                            contentLayout,
                            tabLayout,
                            toolbar,
                            viewPager
                    );
                }
            }
        }

        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
