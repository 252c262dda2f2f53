/*
 * Binds a layout whose root is a LinearLayout containing a divider view, a custom tab layout and a
 * view pager. inflate builds the tree and passes it to bind. bind finds the three children by id
 * in that order and builds the binding only when all of them exist; otherwise it throws with the
 * resource name of the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class FragmentRankingBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class under the divider id is accepted without a
     * ClassCastException.
     */
    @NonNull public final View divider;

    @NonNull public final ViewPager pager;

    @NonNull public final CustomTabLayout tabs;

    /**
     * The tabs come before the pager here, although the pager field is declared first; bind passes
     * them in this order.
     */
    private FragmentRankingBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull CustomTabLayout tabs,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.divider = divider;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params during inflation. Attaching happens in
        // the next step and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tabPagerBinding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = Constants.tabDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = Constants.tabLayout;
            CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = Constants.tabViewPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A root that is not a
            // LinearLayout therefore fails here with ClassCastException.
            return new FragmentRankingBinding((LinearLayout) rootView, divider, tabs, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
