/*
 * Binds a tab-and-pager layout with a ConstraintLayout root and exposes its header, action button,
 * tab strip, ViewPager, banner, icon, footer, texts and divider as final fields. bind is the only
 * factory and takes an already inflated view. It resolves each child by id in a fixed sequence of
 * nested null checks. The innermost branch builds the binding, and every failed check falls
 * through to a single exception that names the last id tried.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

public final class CommentDonateBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * Receives the root view itself rather than a looked-up child, because the constructor call
     * passes rootView in this position.
     */
    @NonNull
    public final ConstraintLayout contentRoot;
    /**
     * Holds the child found under Constants.tabPagerContainer, which bind stores in its local
     * named contentRoot.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView subtitleText;
    /**
     * Typed as plain View because bind does no cast for it, so any view type with that id
     * satisfies the lookup.
     */
    @NonNull
    public final View divider;

    private CommentDonateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout,
        @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout contentRoot,
        @NonNull ConstraintLayout container, @NonNull CustomTabLayout tabLayout,
        @NonNull TextView titleText, @NonNull ViewPager viewPager,
        @NonNull ConstraintLayout bannerLayout, @NonNull ImageView iconImage,
        @NonNull LinearLayout footerLayout, @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.contentRoot = contentRoot;
        this.container = container;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.bannerLayout = bannerLayout;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Each nested if runs only when the previous lookup succeeded, and id is reassigned just
     * before each search, so on failure id names the absent view. Example: the header is found but
     * the action button is not, so control skips every inner block with id still equal to
     * Constants.tabPagerActionButton.
     */
    @NonNull
    public static CommentDonateBinding bind(@NonNull View view) {
        int id = Constants.tabPagerHeaderLayout;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = Constants.tabPagerActionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                // The root is cast after only the first two children are found. A root that is not
                // a ConstraintLayout then throws ClassCastException, not the missing-view
                // exception.
                ConstraintLayout rootView = (ConstraintLayout) view;
                id = Constants.tabPagerContainer;
                ConstraintLayout contentRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (contentRoot != null) {
                    id = Constants.tabPagerTabLayout;
                    CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = Constants.tabPagerTitleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = Constants.tabPagerViewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                id = Constants.tabPagerBannerLayout;
                                ConstraintLayout bannerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (bannerLayout != null) {
                                    id = Constants.tabPagerIconImage;
                                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (iconImage != null) {
                                        id = Constants.tabPagerFooterLayout;
                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (footerLayout != null) {
                                            id = Constants.tabPagerSubtitleText;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = Constants.tabPagerDivider;
                                                // No cast is applied here, which matches the
                                                // View-typed divider field.
                                                View divider = ViewBindings.findChildViewById(view, id);
                                                if (divider != null) {
                                                    // Arguments map by position. rootView fills both the
                                                    // private root field and contentRoot, while the
                                                    // local contentRoot (the tabPagerContainer child)
                                                    // goes into the container field.
                                                    return new CommentDonateBinding(rootView, headerLayout, actionButton, rootView, contentRoot, tabLayout, titleText, viewPager, bannerLayout, iconImage, footerLayout, subtitleText, divider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the resource name of the id
        // that was tried last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
