/*
 * Holds the views of an app-bar layout with tabs and a pager, rooted in a RelativeLayout: a
 * BaseAppBar, a Material AppBarLayout, the tab strip, a ViewPager and an overlay view. inflate
 * creates the layout and hands its root to bind. bind checks the five child ids in order and
 * builds the holder only when all of them exist; otherwise it throws a NullPointerException with
 * the missing id's name. The root is exposed through getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyMeetingBinding {
    /**
     * Root of the layout, returned by getRootView.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final BaseAppBar appBar;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * A plain View, so no narrowing cast is applied to what this id finds.
     */
    @NonNull
    public final View overlayView;

    /**
     * Reached only from bind, after all five views are found.
     */
    private ActivityMyMeetingBinding(
        @NonNull RelativeLayout rootView,
        @NonNull BaseAppBar appBar,
        @NonNull AppBarLayout appBarLayout,
        @NonNull CustomTabLayout tabLayout,
        @NonNull ViewPager viewPager,
        @NonNull View overlayView
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.overlayView = overlayView;
    }

    /**
     * Inflates detached from any parent.
     */
    @NonNull
    public static ActivityMyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because attaching is done by addView after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static ActivityMyMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.appBar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyMeetingBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so on failure it names the missing view.
        int id;
        id = Constants.appBar2AppBar;
        BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
        id = Constants.appBar2AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
        id = Constants.appBar2Tabs;
        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
        id = Constants.appBar2Pager;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
        id = Constants.appBar2Overlay;
        View overlayView = ViewBindings.findChildViewById(rootView, id);
        // If any check fails, control drops out of the nested ifs to the throw.
        if (overlayView != null) {
            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityMyMeetingBinding((RelativeLayout) rootView, appBar, appBarLayout, tabLayout, viewPager, overlayView);
        }
        }
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This class exposes its root under this name; it has no getRoot method.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
