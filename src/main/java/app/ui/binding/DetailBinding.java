/*
 * Gives typed access to every required child of the detail layout under a ConstraintLayout root:
 * images, a card, an action button, an avatar, a panel, two LinearLayout rows, many text views, a
 * drawee thumbnail and a toolbar. The one-argument inflate forwards to the three-argument one,
 * which creates the layout and passes its root to bind. bind resolves twenty-two ids in the same
 * order the constructor takes them, with one null check per child. It either returns a complete
 * binding or throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under Constants.cover_image. This is the first lookup, so a layout without it reports
     * cover_image even if other views are also absent.
     */
    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * Looked up by Constants.card, the same id that LoadingListBinding reads as a CardView and
     * ToolbarTabBinding reads as a ConstraintLayout.
     */
    @NonNull
    public final CardView card;

    /**
     * Bound from Constants.detail_action_button; it is separate from actionText, which comes from
     * Constants.action_text.
     */
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Found under Constants.detail_avatar and checked right after the action button.
     */
    @NonNull
    public final AppCompatImageView avatar;

    /**
     * A RelativeLayout from Constants.detail_panel; the children that follow are resolved from the
     * root, not from inside this panel.
     */
    @NonNull
    public final RelativeLayout panel;

    /**
     * The first of two LinearLayout rows, taken from Constants.detail_stats_row.
     */
    @NonNull
    public final LinearLayout statsRow;

    /**
     * Comes from Constants.detail_title, whereas headerText comes from Constants.toolbar_title.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView ratingText;

    /**
     * The second LinearLayout row, bound from Constants.detail_tags_row after the rating text.
     */
    @NonNull
    public final LinearLayout tagsRow;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * A SimpleDraweeView from Constants.thumbnail; the cast fails if the layout puts a plain
     * ImageView under that id.
     */
    @NonNull
    public final SimpleDraweeView thumbnail;

    /**
     * Bound from Constants.toolbar as a Toolbar; HeaderPagerBinding reads the same id as a
     * RelativeLayout.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Despite its name, this is the view under Constants.toolbar_title.
     */
    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView linkText;

    /**
     * Comes from Constants.action_text. It is one of the last four text views (caption, link,
     * action, info), which are resolved after the badge icon.
     */
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * The last lookup, reached only when all twenty-one views before it exist.
     */
    @NonNull
    public final AppCompatTextView infoText;

    private DetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView coverImage,
        @NonNull CardView card,
        @NonNull AppCompatButton actionButton,
        @NonNull AppCompatImageView avatar,
        @NonNull RelativeLayout panel,
        @NonNull LinearLayout statsRow,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitle,
        @NonNull AppCompatTextView detailText,
        @NonNull AppCompatTextView priceText,
        @NonNull AppCompatTextView dateText,
        @NonNull AppCompatTextView ratingText,
        @NonNull LinearLayout tagsRow,
        @NonNull AppCompatTextView descriptionText,
        @NonNull SimpleDraweeView thumbnail,
        @NonNull Toolbar toolbar,
        @NonNull AppCompatTextView headerText,
        @NonNull AppCompatImageView badgeIcon,
        @NonNull AppCompatTextView captionText,
        @NonNull AppCompatTextView linkText,
        @NonNull AppCompatTextView actionText,
        @NonNull AppCompatTextView infoText) {
        // The constructor only stores references. bind is its only caller and passes no null
        // value.
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.card = card;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.panel = panel;
        this.statsRow = statsRow;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.tagsRow = tagsRow;
        this.descriptionText = descriptionText;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.badgeIcon = badgeIcon;
        this.captionText = captionText;
        this.linkText = linkText;
        this.actionText = actionText;
        this.infoText = infoText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received; this is the view to show or add to a
        // parent.
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached binding with no parent. The root's own layout attributes from XML are
        // therefore not turned into layout parameters, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root that bind expects.
        // Attaching happens on the next lines and requires parent to be non-null.
        View root = inflater.inflate(LayoutIds.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View view) {
        // id is overwritten before every lookup and read only on the failure path, so it records
        // where the chain stopped.
        int id = Constants.cover_image;
        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            id = Constants.card;
            CardView card = (CardView) ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = Constants.detail_action_button;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = Constants.detail_avatar;
                    AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (avatar != null) {
                        id = Constants.detail_panel;
                        // Cast to RelativeLayout; a different widget type under detail_panel
                        // raises ClassCastException here instead of the missing-view error.
                        RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (panel != null) {
                            id = Constants.detail_stats_row;
                            LinearLayout statsRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (statsRow != null) {
                                id = Constants.detail_title;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = Constants.detail_subtitle;
                                    AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitle != null) {
                                        id = Constants.detail_text;
                                        // The text views from detail_text through detail_rating
                                        // are looked up one after another. A missing one stops the
                                        // chain before any later id is tried.
                                        AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (detailText != null) {
                                            id = Constants.detail_price;
                                            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (priceText != null) {
                                                id = Constants.detail_date;
                                                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (dateText != null) {
                                                    id = Constants.detail_rating;
                                                    AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (ratingText != null) {
                                                        id = Constants.detail_tags_row;
                                                        LinearLayout tagsRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (tagsRow != null) {
                                                            id = Constants.description_text;
                                                            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (descriptionText != null) {
                                                                id = Constants.thumbnail;
                                                                // Like every lookup here, this searches each child
                                                                // of the root and that child's descendants, so the
                                                                // thumbnail may sit at any depth.
                                                                SimpleDraweeView thumbnail = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                                                if (thumbnail != null) {
                                                                    id = Constants.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                    if (toolbar != null) {
                                                                        id = Constants.toolbar_title;
                                                                        // Looked up from the root rather than inside the
                                                                        // toolbar found just above, so any view with this id
                                                                        // below the root qualifies.
                                                                        AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (headerText != null) {
                                                                            id = Constants.badge_icon;
                                                                            AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (badgeIcon != null) {
                                                                                id = Constants.caption_text;
                                                                                AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (captionText != null) {
                                                                                    id = Constants.link_text;
                                                                                    AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (linkText != null) {
                                                                                        id = Constants.action_text;
                                                                                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (actionText != null) {
                                                                                            id = Constants.info_text;
                                                                                            AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (infoText != null) {
                                                                                                // The root is cast only after all twenty-two
                                                                                                // children are found, so a root of the wrong type
                                                                                                // fails here and only in that case.
                                                                                                return new DetailBinding((ConstraintLayout) view, coverImage, card, actionButton, avatar, panel, statsRow, titleText, subtitle, detailText, priceText, dateText, ratingText, tagsRow, descriptionText, thumbnail, toolbar, headerText, badgeIcon, captionText, linkText, actionText, infoText);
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
        }
        // id still holds the failing lookup's id. For example, if everything through detail_rating
        // exists but detail_tags_row does not, the message names that resource via
        // getResourceName.
        String missingResourceName = view.getResources().getResourceName(id);
        // Raised as a NullPointerException, the same exception type every binding in this package
        // throws when a view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
