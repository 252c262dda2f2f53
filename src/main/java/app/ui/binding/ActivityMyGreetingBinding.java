/*
 * Binds the views of a tabbed pager layout whose root is a ConstraintLayout: header, content area,
 * tab strip, back icon, divider, ViewPager, toolbar and title. inflate creates the layout and
 * passes its root to bind. bind checks each child id in a fixed order and returns the holder only
 * when every view is present. The first missing view stops the chain and is reported by resource
 * name in a NullPointerException. All ids come from Constants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyGreetingBinding {
    /**
     * Root of the inflated layout, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final AppCompatImageView backImage;
    /**
     * Typed as a plain View, so whatever view class sits under this id is accepted without a
     * narrowing cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Called only from bind, once every argument has passed its null check.
     */
    private ActivityMyGreetingBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout, @NonNull CustomTabLayout tabLayout, @NonNull AppCompatImageView backImage, @NonNull View divider, @NonNull ViewPager viewPager, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.backImage = backImage;
        this.divider = divider;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent, so no container-specific layout params are applied.
     */
    @NonNull
    public static ActivityMyGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false. Attaching, when asked for, is done by addView,
     * which needs a non-null parent.
     */
    @NonNull
    public static ActivityMyGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tabPagerBinding5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyGreetingBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, so after the first failure id names the view
        // that could not be found.
        int id = Constants.tabPagerHeaderLayout;
        // A view of another type under this id throws ClassCastException from this cast, rather
        // than being reported as missing.
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = Constants.tabPagerContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Constants.tabPagerTabLayout;
                CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = Constants.tabPagerBackImage;
                    AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (backImage != null) {
                        id = Constants.tabPagerDivider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = Constants.tabPagerViewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                id = Constants.tabPagerToolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = Constants.tabPagerTitleText;
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    // The nested ifs have no else branches, so any failed check
                                    // drops straight through to the throw after them.
                                    if (titleText != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        return new ActivityMyGreetingBinding((ConstraintLayout) rootView, headerLayout, contentLayout, tabLayout, backImage, divider, viewPager, toolbar, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
