/*
 * Wraps the card detail layout so callers reach its child views through final fields instead of
 * repeated lookups. inflate builds the view tree from LayoutIds.cardDetail, adds it to a parent
 * only on request, and hands the root to bind. bind resolves each child by id in a fixed order. It
 * either returns an instance with every field set or throws a NullPointerException naming the
 * first id it could not find. The root is used twice: it is returned by getRoot and also exposed
 * as the public container field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CardDetailBinding {
    /**
     * The bound root view itself, returned by getRoot. bind passes the same object for the public
     * container field, so both refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    /**
     * Filled from the constructor parameter named container, which bind looks up with
     * Constants.cardDetailBadgeImage. Despite that parameter name, it is an image view, not the
     * layout held in the container field.
     */
    @NonNull
    public final AppCompatImageView badgeImage;
    /**
     * Not found by id. bind stores the cast root here, so this is the same object as rootView and
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Private and called only from bind. The parameters named container and container2 land in
     * badgeImage and container respectively. Several neighbours share a type, so reordering two
     * same-typed arguments would still compile but wire the wrong views.
     */
    private CardDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull LinearLayout leftLayout,
        @NonNull LinearLayout rightLayout, @NonNull AppCompatImageView container,
        @NonNull ConstraintLayout container2, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText, @NonNull AppCompatButton actionButton,
        @NonNull SimpleDraweeView photoView, @NonNull RelativeLayout overlayLayout,
        @NonNull AppCompatTextView captionText, @NonNull LinearLayout bottomLayout,
        @NonNull AppCompatImageView arrowImage, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.badgeImage = container;
        this.container = container2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.photoView = photoView;
        this.overlayLayout = overlayLayout;
        this.captionText = captionText;
        this.bottomLayout = bottomLayout;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when attachToParent is true. With attachToParent true, a null parent fails
     * at addView with a NullPointerException. The result always comes from bind, so a layout
     * missing a required id throws here too.
     */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so when a lookup returns null the nested ifs fall
     * through to the throw with id still holding that value. For example, if the title text is
     * absent, id equals Constants.cardDetailTitleText and the message reports that resource name.
     * Lookups stop at the first missing view, so later ids are never searched.
     */
    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        int id = Constants.cardDetailIconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = Constants.cardDetailLeftLayout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout != null) {
                id = Constants.cardDetailRightLayout;
                LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rightLayout != null) {
                    id = Constants.cardDetailBadgeImage;
                    AppCompatImageView container = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // The root is cast, not searched for, so rootView must be a
                        // ConstraintLayout or this line throws ClassCastException. The cast leaves
                        // id at the badge constant.
                        ConstraintLayout container2 = (ConstraintLayout) rootView;
                        id = Constants.cardDetailTitleText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = Constants.cardDetailSubtitleText;
                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = Constants.cardDetailActionButton;
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    id = Constants.cardDetailPhotoView;
                                    SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                    if (photoView != null) {
                                        id = Constants.cardDetailOverlayLayout;
                                        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (overlayLayout != null) {
                                            id = Constants.cardDetailCaptionText;
                                            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (captionText != null) {
                                                id = Constants.cardDetailBottomLayout;
                                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (bottomLayout != null) {
                                                    id = Constants.cardDetailArrowImage;
                                                    AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (arrowImage != null) {
                                                        id = Constants.cardDetailFooterText;
                                                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (footerText != null) {
                                                            // container2 appears twice: it fills rootView first
                                                            // and the container field later.
                                                            return new CardDetailBinding(container2, iconImage, leftLayout, rightLayout, container, container2, titleText, subtitleText, actionButton, photoView, overlayLayout, captionText, bottomLayout, arrowImage, footerText);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the exact view bind received, typed as ConstraintLayout after the cast in bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
