/*
 * Binds the views of one player card layout to typed fields, so callers reach each child without
 * repeated lookups. inflate builds the layout from LayoutIds.playerCard and hands the new tree to
 * bind, while bind can also be called directly on a tree inflated elsewhere. bind looks up twelve
 * children by their Constants ids and stops at the first one that is absent, throwing with that
 * id's name. Only when all twelve are found does it build the binding, whose fields are then
 * fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind because the constructor is private, and every field
 * refers into the tree under root.
 */
public final class PlayerCardBinding {
    private final RelativeLayout root;

    public final LottieAnimationView animationView;

    public final LinearLayout infoRow;

    public final AppCompatImageView avatarImage;

    public final SimpleDraweeView coverImage;

    public final AppCompatImageView badgeImage;

    public final SimpleDraweeView thumbnailImage;

    public final FrameLayout overlayLayout;

    public final RelativeLayout contentLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    public final AppCompatImageView arrowImage;

    private PlayerCardBinding(RelativeLayout root, LottieAnimationView animationView,
            LinearLayout infoRow, AppCompatImageView avatarImage, SimpleDraweeView coverImage,
            AppCompatImageView badgeImage, SimpleDraweeView thumbnailImage,
            FrameLayout overlayLayout, RelativeLayout contentLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView detailText,
            AppCompatImageView arrowImage) {
        this.root = root;
        this.animationView = animationView;
        this.infoRow = infoRow;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
        this.overlayLayout = overlayLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.arrowImage = arrowImage;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since it is then passed to addView.
     */
    public static PlayerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build layout params from the
        // parent's type, while the caller's flag alone decides whether the view is added.
        View root = inflater.inflate(LayoutIds.playerCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh tree goes through the same checks as any view handed to bind, so a layout
        // lacking an expected id fails here too.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast on return throws ClassCastException after
     * every lookup has succeeded.
     */
    public static PlayerCardBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Each lookup assigns id first and breaks out on null. For example, if the avatar image is
        // absent, id holds Constants.playerCardAvatarImage at the break and the later lookups are
        // never tried.
        missingId: {
            id = Constants.playerCardAnimationView;
            // findChildViewById searches rootView's descendants for the id and returns null when
            // none matches, which each check below tests.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = Constants.playerCardInfoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = Constants.playerCardAvatarImage;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.playerCardCoverImage;
            SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = Constants.playerCardBadgeImage;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = Constants.playerCardThumbnailImage;
            SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = Constants.playerCardOverlayLayout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = Constants.playerCardContentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.playerCardTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.playerCardSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.playerCardDetailText;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = Constants.playerCardArrowImage;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null, so no field of the binding
            // is null.
            return new PlayerCardBinding((RelativeLayout) rootView, animationView, infoRow,
                    avatarImage, coverImage, badgeImage, thumbnailImage, overlayLayout,
                    contentLayout, titleText, subtitleText, detailText, arrowImage);
        }
        // Runs only after a break, and getResourceName turns the numeric id into its resource name
        // for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
