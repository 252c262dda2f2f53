/*
 * Binds the views of one inflated content item, whose root is a RelativeLayout, into a holder of
 * eleven typed fields. inflate builds the tree from LayoutIds.contentItem and hands the root to
 * bind. bind looks up each child beneath that root in a fixed order and constructs the holder only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * missing ID. getRootView returns the root given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ContentItemBinding {
    /**
     * Root of the bound tree, reached through getRootView; bind casts it to RelativeLayout, so any
     * other root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * A nested layout inside the item, distinct from the root: bind finds it by its own ID beneath
     * the root and does not reuse the root reference.
     */
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final AppCompatEditText inputView;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatImageView thumbView;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView tagView;

    private ContentItemBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatImageView iconView,
        @NonNull ConstraintLayout infoLayout,
        @NonNull AppCompatButton actionButton,
        @NonNull RelativeLayout bodyLayout,
        @NonNull AppCompatEditText inputView,
        @NonNull AppCompatTextView labelView,
        @NonNull AppCompatImageView thumbView,
        @NonNull AppCompatTextView primaryText,
        @NonNull AppCompatTextView secondaryText,
        @NonNull CardView cardView,
        @NonNull AppCompatTextView tagView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.actionButton = actionButton;
        this.bodyLayout = bodyLayout;
        this.inputView = inputView;
        this.labelView = labelView;
        this.thumbView = thumbView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.cardView = cardView;
        this.tagView = tagView;
    }

    /**
     * Inflates without attaching and then adds the root to parent only when attachToParent is
     * true, so bind receives the item root rather than the parent. parent carries no nullness
     * annotation, but it is dereferenced when attachToParent is true, so it must not be null then.
     */
    @NonNull
    public static ContentItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.contentItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentItemBinding bind(@NonNull View rootView) {
        // Each step stores the ID it is about to look up, so when a lookup returns null the value
        // left in id identifies exactly the view that failed.
        int id;
        // The lookups run in a fixed order from icon to tag. Only the first missing view is ever
        // reported, even if several are absent, because every later check is nested inside the
        // earlier ones.
        id = Constants.contentItemIcon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = Constants.contentItemInfo;
        ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (infoLayout != null) {
        id = Constants.contentItemAction;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
        id = Constants.contentItemBody;
        RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout != null) {
        id = Constants.contentItemInput;
        AppCompatEditText inputView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (inputView != null) {
        id = Constants.contentItemLabel;
        AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
        id = Constants.contentItemThumb;
        AppCompatImageView thumbView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumbView != null) {
        id = Constants.contentItemPrimaryText;
        AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (primaryText != null) {
        id = Constants.contentItemSecondaryText;
        AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryText != null) {
        id = Constants.contentItemCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
        id = Constants.contentItemTag;
        AppCompatTextView tagView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tagView != null) {
            // All eleven children were found. Each child was cast to its field type when it was
            // looked up, so a view with the right ID but the wrong class fails earlier with
            // ClassCastException.
            return new ContentItemBinding((RelativeLayout) rootView, iconView, infoLayout, actionButton, bodyLayout, inputView, labelView, thumbView, primaryText, secondaryText, cardView, tagView);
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
        // For example, if the icon, info layout and action button are found but the body layout is
        // absent, id holds Constants.contentItemBody. getResourceName turns it into the resource's
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
