/*
 * Gathers the views of the search panel layout into one holder: a text input with search and clear
 * icons, a card with an avatar image, badge and status icons, title and subtitle texts, and
 * header, panel, column and label views. inflate builds the tree without attaching and passes it
 * to bind. bind runs twenty-one lookups in a fixed nested order and returns a holder only if every
 * one finds its view; the first miss ends the chain with an exception naming that id. bodyLayout
 * is not looked up: it is set to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding2 {
    /**
     * The inflated root. Unlike the public fields, it is only reached through getRoot().
     */
    private final RelativeLayout rootView;
/**
 * The only editable input in the holder, typed as AppCompatEditText, so the view with this id must
 * be that class or a subclass.
 */
public final AppCompatEditText searchInput;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView clearButton;

    public final CardView cardContainer;

    public final ConstraintLayout contentLayout;

    /**
     * A SimpleDraweeView from the Fresco library, so the layout needs that class under this id,
     * and image loading through it depends on that library being set up.
     */
    public final SimpleDraweeView avatarImage;

    public final AppCompatImageView badgeIcon;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView titleText;

    public final AppCompatImageView arrowIcon;

    public final AppCompatTextView subtitleText;

    public final LinearLayout footerLayout;

    public final RelativeLayout headerLayout;

    /**
     * Not found by id: bind passes the root layout in this slot, so bodyLayout and getRoot() refer
     * to the same view.
     */
    public final RelativeLayout bodyLayout;

    public final RelativeLayout panelLayout;

    public final AppCompatImageView shareIcon;

    public final AppCompatImageView moreIcon;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    /**
     * Twenty-three parameters whose order bind's call must match. Several neighbours share a type
     * (RelativeLayout, AppCompatImageView, AppCompatTextView), so a swap compiles but binds the
     * wrong view.
     */
    private SearchPanelBinding2( RelativeLayout rootView, AppCompatEditText searchInput,
                                AppCompatImageView searchIcon,
                                AppCompatImageView clearButton, CardView cardContainer,
                                ConstraintLayout contentLayout, SimpleDraweeView avatarImage,
                                AppCompatImageView badgeIcon,
                                AppCompatImageView statusIcon, AppCompatTextView titleText,
                                AppCompatImageView arrowIcon,
                                AppCompatTextView subtitleText, LinearLayout footerLayout,
                                RelativeLayout headerLayout,
                                RelativeLayout bodyLayout, RelativeLayout panelLayout,
                                AppCompatImageView shareIcon,
                                AppCompatImageView moreIcon, LinearLayout leftColumn,
                                LinearLayout rightColumn,
                                AppCompatTextView label1, AppCompatTextView label2,
                                AppCompatTextView label3) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.cardContainer = cardContainer;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.panelLayout = panelLayout;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }



    public RelativeLayout getRoot() {
        return rootView;
    }


    public static SearchPanelBinding2 inflate( LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The inflater is always told not to attach. If attachToRoot is true the view is added on
        // the next line, and a null root then throws a NullPointerException.
        View view = inflater.inflate(LayoutIds.search_panel, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }


    /**
     * Every lookup is nested inside the previous one's null check. Adding a required view means
     * one more assignment to id, one lookup, one check and a matching constructor argument.
     */
    public static SearchPanelBinding2 bind( View view) {
        int id;
        id = Constants.search_input;
        // Results are cast without a type check. A view of another class under the id throws
        // ClassCastException, while a missing view gives null and ends the chain.
        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (searchInput != null) {
            id = Constants.search_icon;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (searchIcon != null) {
                id = Constants.clear_button;
                AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (clearButton != null) {
                    id = Constants.card_container;
                    CardView cardContainer = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardContainer != null) {
                        id = Constants.content_layout;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = Constants.avatar_image;
                            // Ids prefixed search_ are used for the title and subtitle, so these
                            // lookups do not collide with other layouts' title ids.
                            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                            if (avatarImage != null) {
                                id = Constants.badge_icon;
                                AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (badgeIcon != null) {
                                    id = Constants.status_icon;
                                    AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (statusIcon != null) {
                                        id = Constants.search_title_text;
                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = Constants.arrow_icon;
                                            AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (arrowIcon != null) {
                                                id = Constants.search_subtitle_text;
                                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = Constants.footer_layout;
                                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (footerLayout != null) {
                                                        id = Constants.header_layout;
                                                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (headerLayout != null) {
                                                            // The root is cast only after thirteen children were
                                                            // found; a root that is not a RelativeLayout fails
                                                            // here with ClassCastException.
                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                            id = Constants.panel_layout;
                                                            RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (panelLayout != null) {
                                                                id = Constants.share_icon;
                                                                AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                if (shareIcon != null) {
                                                                    id = Constants.more_icon;
                                                                    AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (moreIcon != null) {
                                                                        id = Constants.left_column;
                                                                        LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (leftColumn != null) {
                                                                            id = Constants.right_column;
                                                                            LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (rightColumn != null) {
                                                                                id = Constants.label_1;
                                                                                AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (label1 != null) {
                                                                                    id = Constants.label_2;
                                                                                    AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (label2 != null) {
                                                                                        id = Constants.label_3;
                                                                                        AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (label3 != null) {
                                                                                            // rootLayout is passed twice: first as the root,
                                                                                            // then as bodyLayout between headerLayout and
                                                                                            // panelLayout. All other arguments follow the
                                                                                            // constructor's declared order.
                                                                                            return new SearchPanelBinding2(
                                                                                                     rootLayout, searchInput,
                                                                                                    searchIcon, clearButton, cardContainer,
                                                                                                    contentLayout, avatarImage, badgeIcon,
                                                                                                    statusIcon, titleText, arrowIcon,
                                                                                                    subtitleText, footerLayout, headerLayout, rootLayout,
                                                                                                    panelLayout, shareIcon, moreIcon,
                                                                                                    leftColumn, rightColumn, label1, label2,
                                                                                                    label3);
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

                        }
                    }

                }
            }

        }
        // Every failed check falls through to here with id set to the lookup that returned null.
        // For example, if label_1 and label_3 are both missing, only label_1 is named. The error
        // is a NullPointerException carrying the resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
