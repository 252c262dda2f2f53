/*
 * Binds the main screen layout, whose top view is a LoadingLayout. It gives typed references to
 * the toolbar and title, the header icons, a looping pager with its page indicator, a tab layout
 * with a standard pager, an action button and several container layouts. inflate builds the view
 * tree, optionally adds it to a parent, and hands it to bind. bind finds each required child by
 * ID, throws NullPointerException at the first one absent, and passes all results to the private
 * constructor. The toolbar and title IDs are the same constants that ToolbarPanelBinding reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;
import com.rd.PageIndicatorView;

public final class MainPagerBinding {

    /**
     * The same object as loadingLayout; exposed through getRoot.
     */
    private final LoadingLayout root;

    public final ConstraintLayout contentLayout;

    public final AppCompatButton actionButton;

    public final ConstraintLayout bottomLayout;

    public final LoopingViewPager viewPagerLooping;

    public final RelativeLayout headerLayout;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final PageIndicatorView pageIndicator;

    public final RelativeLayout sideLayout;

    public final RelativeLayout overlayLayout;

    public final CustomTabLayout tabLayout;

    public final ViewPager viewPager;

    public final LoadingLayout loadingLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    /**
     * Only bind calls this, so each argument has already passed its null check.
     */
    private MainPagerBinding(LoadingLayout root,
                             ConstraintLayout contentLayout,
                             AppCompatButton actionButton,
                             ConstraintLayout bottomLayout,
                             LoopingViewPager viewPagerLooping,
                             RelativeLayout headerLayout,
                             AppCompatImageView leftIcon,
                             AppCompatImageView rightIcon,
                             PageIndicatorView pageIndicator,
                             RelativeLayout sideLayout,
                             RelativeLayout overlayLayout,
                             CustomTabLayout tabLayout,
                             ViewPager viewPager,
                             LoadingLayout loadingLayout,
                             Toolbar toolbar,
                             AppCompatTextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.viewPagerLooping = viewPagerLooping;
        this.headerLayout = headerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.pageIndicator = pageIndicator;
        this.sideLayout = sideLayout;
        this.overlayLayout = overlayLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Passes a null parent, so the root view gets no layout parameters from a parent and stays
     * unattached until the caller places it.
     */
    public static  MainPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. When attachToContainer is true, the view is
     * added after inflation, which needs a non-null container, and binding runs only after that
     * add.
     */
    public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean
            attachToContainer) {
        View view = inflater.inflate(LayoutIds.mainPager, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static MainPagerBinding bind(View view) {
        // Holds the ID of the current lookup so the exception can name it.
        int id;
        // The generic result takes its type from the variable, so a view with this ID that is not
        // a ConstraintLayout throws ClassCastException here instead of returning null.
        // ToolbarPanelBinding looks up the same contentContainer constant as a CardView, so each
        // layout decides which type sits under it.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id =  Constants.contentContainer);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatButton actionButton = ViewBindings.findChildViewById(view, id =  Constants.mainPagerActionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id = Constants.mainPagerBottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The LoopingViewPager and the plain ViewPager below are separate children with separate
        // IDs, and both must be present.
        LoopingViewPager viewPagerLooping = ViewBindings.findChildViewById(view, id =
                Constants.mainPagerLoopingPager);
        if (viewPagerLooping == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id = Constants.mainPagerHeader);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id = Constants.mainPagerLeftIcon);
        if (leftIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id = Constants.mainPagerRightIcon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        PageIndicatorView pageIndicator = ViewBindings.findChildViewById(view, id = Constants.mainPagerPageIndicator);
        if (pageIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout sideLayout = ViewBindings.findChildViewById(view, id = Constants.mainPagerSideLayout);
        if (sideLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, id = Constants.mainPagerOverlay);
        if (overlayLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        CustomTabLayout tabLayout = ViewBindings.findChildViewById(view, id = Constants.mainPagerTabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        ViewPager viewPager = ViewBindings.findChildViewById(view, id = Constants.mainPagerViewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // A child search never matches the root, so loadingLayout is the inflated view cast
        // directly. The cast runs between the pager and toolbar lookups, so a root of another type
        // fails before the toolbar or title are checked.
        LoadingLayout loadingLayout = (LoadingLayout) view;

        // These are shared toolbar constants: the layout must contain a toolbar and its title view
        // under these exact IDs.
        Toolbar toolbar = ViewBindings.findChildViewById(view, id = Constants.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id = Constants.toolbarTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // root and loadingLayout receive the same object.
        return new MainPagerBinding(
                (LoadingLayout) view,
                contentLayout,
                actionButton,
                bottomLayout,
                viewPagerLooping,
                headerLayout,
                leftIcon,
                rightIcon,
                pageIndicator,
                sideLayout,
                overlayLayout,
                tabLayout,
                viewPager,
                loadingLayout,
                toolbar,
                titleText);
    }

    public LoadingLayout getRoot() {
        return root;
    }
}
