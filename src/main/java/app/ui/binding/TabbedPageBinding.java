/*
 * Binds the tabbed page layout from LayoutIds.tabbed_page, exposing its tab layout, view pager and
 * toolbar under a ConstraintLayout root. Both inflate overloads end in bind, which returns a
 * holder only when all three views are found and otherwise throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.BNK48Toolbar;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Fields are final and are set only through the private constructor, which bind calls.
 */
public final class TabbedPageBinding {
    private final ConstraintLayout root;

    public final CustomTabLayout tabLayout;

    public final BNK48Toolbar toolbar;

    public final ViewPager viewPager;

    private TabbedPageBinding(
            ConstraintLayout root,
            CustomTabLayout tabLayout,
            ViewPager viewPager,
            BNK48Toolbar toolbar
    ) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Overload with no parent: attachToParent is false, so addView is never reached and the view
     * is inflated without parent layout parameters.
     */
    public static TabbedPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.tabbed_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run tab layout, pager, toolbar. Constants.toolbar is shared with
     * ActivityManageAddressBinding, and here the view must be this toolbar class, or the assignment throws
     * ClassCastException.
     */
    public static TabbedPageBinding bind(View rootView) {
        int id;

        id = Constants.tabbed_tab_layout;
        CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = Constants.tabbed_view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                id = Constants.toolbar;
                BNK48Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout only after the three lookups pass; a
                    // root of another type throws ClassCastException.
                    return new TabbedPageBinding((ConstraintLayout) rootView, tabLayout, viewPager, toolbar);
                }
            }
        }
        // id names the failed lookup, for example Constants.tabbed_view_pager when the tab layout
        // was found but the pager was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
