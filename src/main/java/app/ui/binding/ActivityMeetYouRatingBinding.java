/*
 * Binds the fourteen required child views of the layout LayoutIds.detailScreenBinding4, together
 * with its ConstraintLayout root, into final fields. inflate creates the tree without letting the
 * inflater attach it, optionally adds it to a parent, and passes it to bind. bind fetches each
 * child by its Constants id in a fixed order and stops at the first one that is absent, reporting
 * it through a NullPointerException. Only when all fourteen are present does it call the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.melnevex.core.bnkcore.flow.meetyou.component.AssortedRatingView;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMeetYouRatingBinding {
    /**
     * Top view of the layout, reachable only through getRoot, which is declared at the end of the
     * class.
     */
    private final ConstraintLayout root;
    /**
     * Typed as BaseAppBar, so the view under Constants.TOOLBAR has to be of that class or the cast
     * in bind throws.
     */
    public final BaseAppBar toolbar;
    public final AppBarLayout appBarLayout;
    public final TextInputEditText searchInput;
    public final LinearLayout contentContainer;
    public final AppCompatTextView headerTitle;
    public final AppCompatTextView headerSubtitle;
    public final AppCompatTextView headerCaption;
    public final RelativeLayout infoPanel;
    public final AppCompatImageView coverImage;
    public final AssortedRatingView ratingView;
    public final LinearLayout footerLeft;
    public final LinearLayout footerRight;
    public final AppCompatTextView footerText;
    /**
     * Kept as a plain View, so bind accepts any view class under Constants.DIVIDER.
     */
    public final View divider;

    /**
     * Takes views in the same order as the fields are declared and as bind looks them up, which
     * keeps the positional call in bind easy to check. When called from bind every argument is
     * non-null, because each one is tested before the call.
     */
    private ActivityMeetYouRatingBinding(
        ConstraintLayout root,
        BaseAppBar toolbar,
        AppBarLayout appBarLayout,
        TextInputEditText searchInput,
        LinearLayout contentContainer,
        AppCompatTextView headerTitle,
        AppCompatTextView headerSubtitle,
        AppCompatTextView headerCaption,
        RelativeLayout infoPanel,
        AppCompatImageView coverImage,
        AssortedRatingView ratingView,
        LinearLayout footerLeft,
        LinearLayout footerRight,
        AppCompatTextView footerText,
        View divider) {
        this.root = root;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.searchInput = searchInput;
        this.contentContainer = contentContainer;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerCaption = headerCaption;
        this.infoPanel = infoPanel;
        this.coverImage = coverImage;
        this.ratingView = ratingView;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.footerText = footerText;
        this.divider = divider;
    }

    public static ActivityMeetYouRatingBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflate: a null parent and no attaching, so the caller has to
        // add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMeetYouRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root itself and not the
        // parent; bind depends on receiving that root.
        View root = inflater.inflate(LayoutIds.detailScreenBinding4, parent, false);
        if (attachToParent) {
            // Valid only with a non-null parent; a null parent with attachToParent true throws
            // here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMeetYouRatingBinding bind(View root) {
        // id holds the first required view that could not be found
        int id = Constants.TOOLBAR;
        // The explicit cast repeats what the generic return of findChildViewById already implies;
        // either way a view of a different class under this id throws ClassCastException and never
        // reaches the missing-view branch.
        BaseAppBar toolbar = (BaseAppBar) ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = Constants.APP_BAR_LAYOUT;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBarLayout != null) {
                id = Constants.SEARCH_INPUT;
                TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                if (searchInput != null) {
                    id = Constants.CONTENT_CONTAINER;
                    LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (contentContainer != null) {
                        id = Constants.HEADER_TITLE;
                        AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (headerTitle != null) {
                            id = Constants.HEADER_SUBTITLE;
                            AppCompatTextView headerSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (headerSubtitle != null) {
                                id = Constants.HEADER_CAPTION;
                                AppCompatTextView headerCaption = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (headerCaption != null) {
                                    id = Constants.INFO_PANEL;
                                    RelativeLayout infoPanel = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                    if (infoPanel != null) {
                                        id = Constants.COVER_IMAGE;
                                        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                        if (coverImage != null) {
                                            id = Constants.RATING_VIEW;
                                            AssortedRatingView ratingView = (AssortedRatingView) ViewBindings.findChildViewById(root, id);
                                            if (ratingView != null) {
                                                id = Constants.FOOTER_LEFT;
                                                LinearLayout footerLeft = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                if (footerLeft != null) {
                                                    id = Constants.FOOTER_RIGHT;
                                                    LinearLayout footerRight = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                    if (footerRight != null) {
                                                        id = Constants.FOOTER_TEXT;
                                                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                        if (footerText != null) {
                                                            id = Constants.DIVIDER;
                                                            View divider = ViewBindings.findChildViewById(root, id);
                                                            if (divider != null) {
                                                                // root is cast to ConstraintLayout only here, after
                                                                // all fourteen children were found; a root of
                                                                // another class passes every lookup and then throws
                                                                // ClassCastException.
                                                                return new ActivityMeetYouRatingBinding(
                                                                    (ConstraintLayout) root,
                                                                    toolbar,
                                                                    appBarLayout,
                                                                    searchInput,
                                                                    contentContainer,
                                                                    headerTitle,
                                                                    headerSubtitle,
                                                                    headerCaption,
                                                                    infoPanel,
                                                                    coverImage,
                                                                    ratingView,
                                                                    footerLeft,
                                                                    footerRight,
                                                                    footerText,
                                                                    divider
                                                                );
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
        // Runs when the nested ifs fall through. For example, if footerRight is absent, the chain
        // stops right after footerLeft with id still equal to Constants.FOOTER_RIGHT, the message
        // names that resource, and later views such as footerText are never looked up.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same root instance that inflate produced, so adding it to a parent shows every
     * view held in the fields.
     */
    public ConstraintLayout getRoot() { return root; }
}
