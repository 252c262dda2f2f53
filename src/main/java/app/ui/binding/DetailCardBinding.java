/*
 * Wraps an inflated detail-card layout and exposes its child views as typed fields, so callers
 * reach each widget without looking it up themselves. The inflate methods create the view tree
 * from LayoutIds.detail_card and pass it to bind. bind looks up every child by ID, casts it, and
 * builds the instance through the private constructor. It either returns a binding in which all 22
 * child fields are non-null or throws, so code holding an instance needs no null checks on them.
 * The root view stays private and is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. All fields are final, so a binding stays tied to one view tree for its lifetime.
 */
public final class DetailCardBinding {
    /**
     * The layout's top-level view, set from the View given to bind after a cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * bind sets each public field below once, to a descendant of root found by its ID constant. It
     * constructs the binding only when every lookup succeeds, so none of these fields is null.
     */
    public final AppCompatImageView thumbnail;
    /**
     * Found under Constants.card_container and cast to CardView. ImageTextCardBinding looks up the
     * same constant but casts it to ConstraintLayout, so each layout must declare that ID with the
     * type its own binding expects.
     */
    public final CardView cardView;
    public final AppCompatButton actionButton;
    public final AppCompatImageView badgeImage;
    public final RelativeLayout overlayLayout;
    public final LinearLayout infoLayout;
    /**
     * Looked up by Constants.detail_title_text rather than the card_title_text or title_text IDs
     * the other bindings in this package use. subtitleText likewise uses detail_subtitle_text.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView countText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView statusText;
    public final LinearLayout detailsLayout;
    public final AppCompatTextView descriptionText;
    /**
     * SimpleDraweeView is the Fresco image view. The layout must declare this ID as that class
     * rather than as a plain ImageView, or the cast in bind throws ClassCastException.
     */
    public final SimpleDraweeView avatarView;
    public final Toolbar toolbar;
    public final AppCompatTextView nameText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView footerText;
    public final AppCompatTextView linkText;
    public final AppCompatTextView extraText;
    public final AppCompatTextView noteText;

    /**
     * Plain assignment in parameter order. bind passes its arguments in the same order as the
     * field declarations, so adding a view means updating the field, this parameter list and the
     * constructor call in bind together.
     */
    private DetailCardBinding(
            ConstraintLayout root,
            AppCompatImageView thumbnail,
            CardView cardView,
            AppCompatButton actionButton,
            AppCompatImageView badgeImage,
            RelativeLayout overlayLayout,
            LinearLayout infoLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView dateText,
            AppCompatTextView countText,
            AppCompatTextView priceText,
            AppCompatTextView statusText,
            LinearLayout detailsLayout,
            AppCompatTextView descriptionText,
            SimpleDraweeView avatarView,
            Toolbar toolbar,
            AppCompatTextView nameText,
            AppCompatImageView iconImage,
            AppCompatTextView footerText,
            AppCompatTextView linkText,
            AppCompatTextView extraText,
            AppCompatTextView noteText
    ) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.overlayLayout = overlayLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.detailsLayout = detailsLayout;
        this.descriptionText = descriptionText;
        this.avatarView = avatarView;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.linkText = linkText;
        this.extraText = extraText;
        this.noteText = noteText;
    }

    /**
     * For when no container is known: passes a null parent and attachToParent false. The inflated
     * root then gets no layout params from a container and is not attached anywhere.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false and attaches by hand afterwards. The returned view
     * is therefore the layout's own root rather than the parent, which is what bind needs to cast.
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even without attaching, lets the inflater build layout params
        // suited to that parent for the inflated root.
        View view = inflater.inflate(LayoutIds.detail_card, parent, false);
        if (attachToParent) {
            // The view is added to parent before any child lookup, so it is already attached when
            // bind runs.
            parent.addView(view);
        }
        // bind receives the freshly inflated root whether or not it was attached.
        return bind(view);
    }

    /**
     * Looks up each required child in a fixed order through nested null checks. Every step stores
     * the ID being tried in index, so when a lookup returns null, control leaves all nesting
     * levels with index still naming that ID. For example, if thumbnail and card_container are
     * found but action_button is not, index equals Constants.action_button when control reaches
     * the throw at the end.
     */
    public static DetailCardBinding bind(View root) {
        int index = Constants.thumbnail;
        // ViewBindings.findChildViewById searches the views below root and returns null when the
        // ID is absent. If a view with that ID exists but has another type, the cast throws
        // ClassCastException instead.
        AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
        if (thumbnail != null) {
            index = Constants.card_container;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, index);
            if (cardView != null) {
                index = Constants.action_button;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, index);
                if (actionButton != null) {
                    index = Constants.badge_image;
                    AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
                    if (badgeImage != null) {
                        index = Constants.overlay_layout;
                        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(root, index);
                        if (overlayLayout != null) {
                            index = Constants.info_layout;
                            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
                            if (infoLayout != null) {
                                index = Constants.detail_title_text;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                if (titleText != null) {
                                    index = Constants.detail_subtitle_text;
                                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                    if (subtitleText != null) {
                                        index = Constants.date_text;
                                        AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                        if (dateText != null) {
                                            index = Constants.count_text;
                                            AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                            if (countText != null) {
                                                index = Constants.price_text;
                                                AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                if (priceText != null) {
                                                    index = Constants.status_text;
                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                    if (statusText != null) {
                                                        index = Constants.details_layout;
                                                        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
                                                        if (detailsLayout != null) {
                                                            index = Constants.description_text;
                                                            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                            if (descriptionText != null) {
                                                                index = Constants.avatar_view;
                                                                SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(root, index);
                                                                if (avatarView != null) {
                                                                    // ActivityMissionHistoryBinding uses the same toolbar ID and
                                                                    // expects a BNK48Toolbar there. In this layout it
                                                                    // must be an androidx Toolbar.
                                                                    index = Constants.toolbar;
                                                                    // The cast requires the androidx appcompat Toolbar
                                                                    // class, so a framework Toolbar declared under this
                                                                    // ID fails here.
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, index);
                                                                    if (toolbar != null) {
                                                                        index = Constants.name_text;
                                                                        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                                        if (nameText != null) {
                                                                            index = Constants.icon_image;
                                                                            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
                                                                            if (iconImage != null) {
                                                                                index = Constants.footer_text;
                                                                                AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                                                if (footerText != null) {
                                                                                    index = Constants.link_text;
                                                                                    AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                                                    if (linkText != null) {
                                                                                        index = Constants.extra_text;
                                                                                        AppCompatTextView extraText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                                                        if (extraText != null) {
                                                                                            index = Constants.note_text;
                                                                                            // The last of the 22 lookups; only when it also
                                                                                            // succeeds is a binding created. If several views
                                                                                            // are missing, the one earliest in this sequence is
                                                                                            // the one reported.
                                                                                            AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                                                                                            if (noteText != null) {
                                                                                                // root is cast only here, after all lookups, so a
                                                                                                // root that is not a ConstraintLayout fails with
                                                                                                // ClassCastException only once every child has been
                                                                                                // found.
                                                                                                return new DetailCardBinding(
                                                                                                        (ConstraintLayout) root,
                                                                                                        thumbnail,
                                                                                                        cardView,
                                                                                                        actionButton,
                                                                                                        badgeImage,
                                                                                                        overlayLayout,
                                                                                                        infoLayout,
                                                                                                        titleText,
                                                                                                        subtitleText,
                                                                                                        dateText,
                                                                                                        countText,
                                                                                                        priceText,
                                                                                                        statusText,
                                                                                                        detailsLayout,
                                                                                                        descriptionText,
                                                                                                        avatarView,
                                                                                                        toolbar,
                                                                                                        nameText,
                                                                                                        iconImage,
                                                                                                        footerText,
                                                                                                        linkText,
                                                                                                        extraText,
                                                                                                        noteText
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the numeric ID left
        // in index into its package:type/name form, so the message names the missing view rather
        // than a bare number.
        String missingId = root.getResources().getResourceName(index);
        // A layout lacking a required view ends in this exception, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view that was passed to bind; the binding holds no other state besides the
     * child references.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
