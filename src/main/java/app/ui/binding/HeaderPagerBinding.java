/*
 * Provides typed references to the header_pager layout under a RelativeLayout root: an app bar, a
 * back button, a looping banner pager with a page indicator, a header card and title, a custom tab
 * layout, a ViewPager and a titled panel with a divider. inflate creates the layout and forwards
 * its root to bind. bind resolves sixteen ids in a fixed order and returns a binding only when
 * each one is found; otherwise it throws with the name of the first missing id. Field names do not
 * all match their ids: for instance, frameBottom comes from Constants.tab_frame, and footer
 * receives the view found under Constants.toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderPagerBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageButton backButton;

    /**
     * Read from Constants.page_indicator as a PageIndicatorView; bind checks it before the banner
     * container and pager.
     */
    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * Comes from Constants.banner_container and must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A LoopingViewPager from Constants.banner_pager, distinct from the plain ViewPager bound from
     * Constants.view_pager.
     */
    @NonNull
    public final LoopingViewPager bannerPager;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final CardView card;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final TextView title;

    /**
     * A CustomTabLayout from Constants.tab_layout; the cast requires that class or a subclass.
     */
    @NonNull
    public final CustomTabLayout tabLayout;

    /**
     * Filled from Constants.tab_frame.
     */
    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ViewPager viewPager;

    /**
     * bind passes the root here, so changes made through panel, such as visibility, apply to the
     * whole layout.
     */
    @NonNull
    public final RelativeLayout panel;

    /**
     * Receives the RelativeLayout found under Constants.toolbar, which bind keeps in a local
     * variable named panel.
     */
    @NonNull
    public final RelativeLayout footer;

    /**
     * Comes from Constants.toolbar_title; the separate title field comes from
     * Constants.header_title.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Typed only as View, so any widget under Constants.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    private HeaderPagerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull AppCompatImageButton backButton,
        @NonNull PageIndicatorView pageIndicator,
        @NonNull ConstraintLayout container,
        @NonNull LoopingViewPager bannerPager,
        @NonNull FrameLayout frame,
        @NonNull AppCompatImageView image,
        @NonNull CardView card,
        @NonNull RelativeLayout content,
        @NonNull TextView title,
        @NonNull CustomTabLayout tabLayout,
        @NonNull FrameLayout frameBottom,
        @NonNull ViewPager viewPager,
        @NonNull RelativeLayout panel,
        @NonNull RelativeLayout footer,
        @NonNull TextView subtitle,
        @NonNull View divider) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.pageIndicator = pageIndicator;
        this.container = container;
        this.bannerPager = bannerPager;
        this.frame = frame;
        this.image = image;
        this.card = card;
        this.content = content;
        this.title = title;
        this.tabLayout = tabLayout;
        this.frameBottom = frameBottom;
        this.viewPager = viewPager;
        this.panel = panel;
        this.footer = footer;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned view is this layout's root rather than the parent.
        // A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.header_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPagerBinding bind(@NonNull View view) {
        // Each step records the id before looking it up, so when a lookup fails, the error path
        // below still knows which id to report.
        int id = Constants.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = Constants.back_button;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = Constants.page_indicator;
                PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(view, id);
                if (pageIndicator != null) {
                    id = Constants.banner_container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = Constants.banner_pager;
                        LoopingViewPager bannerPager = (LoopingViewPager) ViewBindings.findChildViewById(view, id);
                        if (bannerPager != null) {
                            id = Constants.header_frame;
                            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frame != null) {
                                id = Constants.header_image;
                                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (image != null) {
                                    id = Constants.header_card;
                                    CardView card = (CardView) ViewBindings.findChildViewById(view, id);
                                    if (card != null) {
                                        id = Constants.header_content;
                                        RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (content != null) {
                                            id = Constants.header_title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                id = Constants.tab_layout;
                                                CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
                                                if (tabLayout != null) {
                                                    id = Constants.tab_frame;
                                                    FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameBottom != null) {
                                                        id = Constants.view_pager;
                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                                                        if (viewPager != null) {
                                                            // The root is cast only after the first thirteen
                                                            // children are found, so a root of the wrong type
                                                            // surfaces here as a ClassCastException rather than
                                                            // as a missing-id error.
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            id = Constants.toolbar;
                                                            // Here Constants.toolbar is expected to be a
                                                            // RelativeLayout, while other bindings read the same
                                                            // id as a Toolbar; the value ends up in the footer
                                                            // field.
                                                            RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (panel != null) {
                                                                id = Constants.toolbar_title;
                                                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (subtitle != null) {
                                                                    id = Constants.divider;
                                                                    // No cast is needed because the field is a plain
                                                                    // View; only a missing view stops the chain here.
                                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                                    if (divider != null) {
                                                                        // the root view also fills the panel field
                                                                        return new HeaderPagerBinding(root, appBar, backButton, pageIndicator, container, bannerPager, frame, image, card, content, title, tabLayout, frameBottom, viewPager, root, panel, subtitle, divider);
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
                        }
                    }
                }
            }
        }
        // id is the first id whose lookup returned null, for example Constants.tab_frame if
        // everything through tab_layout was found. getResourceName turns it into the full
        // package:type/entry string used in the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
