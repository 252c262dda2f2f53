/*
 * Holds typed references to the twelve child views of the overlay panel layout, whose root is a
 * RelativeLayout. The class offers bind only and no inflate, so callers must pass a view tree they
 * have already inflated. bind checks each child in order and throws on the first one that is
 * missing. The constructor is private and only bind calls it, so every field of an instance is
 * non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;

/**
 * View binding for the overlay panel layout; the root is a RelativeLayout.
 */
public final class OverlayPanelBinding {

    // === Constructor ===
    private OverlayPanelBinding(
            RelativeLayout rootLayout,
            View overlayView,
            AppCompatImageView closeIcon,
            SimpleDraweeView photoImage,
            SimpleDraweeView thumbImage,
            RelativeLayout topBar,
            RelativeLayout bottomBar,
            LinearLayout buttonRow,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText,
            LottieAnimationView spinner,
            SimpleDraweeView backgroundImage,
            AppCompatTextView counterText
    ) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.closeIcon = closeIcon;
        this.photoImage = photoImage;
        this.thumbImage = thumbImage;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.buttonRow = buttonRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.spinner = spinner;
        this.backgroundImage = backgroundImage;
        this.counterText = counterText;
    }

    // === Fields ===
    private final RelativeLayout rootLayout;
    /**
     * Kept as a plain View, because bind applies no cast to it; any view type with this id is
     * accepted.
     */
    public final View overlayView;
    public final AppCompatImageView closeIcon;
    public final SimpleDraweeView photoImage;
    public final SimpleDraweeView thumbImage;
    public final RelativeLayout topBar;
    public final RelativeLayout bottomBar;
    public final LinearLayout buttonRow;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final LottieAnimationView spinner;
    public final SimpleDraweeView backgroundImage;
    public final AppCompatTextView counterText;

    // === Bind ===
    public static OverlayPanelBinding bind(View view) {
        // Holds the id of the most recent lookup, so after a break it identifies the missing view
        // for the exception message.
        int id;
        // A null result at any step breaks out of this block to the throw below; the only other
        // exit is the return at its end.
        missingId: {
            id = Constants.overlayPanelOverlayView;
            // Unlike the other lookups, this one has no cast, so only a missing view can fail
            // here, never a wrong type.
            View overlayView = ViewBindings.findChildViewById(view, id);
            if (overlayView == null) break missingId;

            id = Constants.overlayPanelCloseIcon;
            // A view found under this id but of another type throws ClassCastException here rather
            // than the missing-view exception.
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (closeIcon == null) break missingId;

            id = Constants.overlayPanelPhotoImage;
            SimpleDraweeView photoImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (photoImage == null) break missingId;

            id = Constants.overlayPanelThumbImage;
            SimpleDraweeView thumbImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (thumbImage == null) break missingId;

            id = Constants.overlayPanelTopBar;
            RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (topBar == null) break missingId;

            id = Constants.overlayPanelBottomBar;
            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) break missingId;

            id = Constants.overlayPanelButtonRow;
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (buttonRow == null) break missingId;

            id = Constants.overlayPanelPrimaryText;
            AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (primaryText == null) break missingId;

            id = Constants.overlayPanelSecondaryText;
            AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) break missingId;

            id = Constants.overlayPanelSpinner;
            LottieAnimationView spinner = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (spinner == null) break missingId;

            id = Constants.overlayPanelBackgroundImage;
            SimpleDraweeView backgroundImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) break missingId;

            id = Constants.overlayPanelCounterText;
            AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (counterText == null) break missingId;

            // The root is cast only here, after every child lookup has passed. A root that is not
            // a RelativeLayout therefore fails with ClassCastException only once all children have
            // been found.
            return new OverlayPanelBinding(
                    (RelativeLayout) view,
                    overlayView,
                    closeIcon,
                    photoImage,
                    thumbImage,
                    topBar,
                    bottomBar,
                    buttonRow,
                    primaryText,
                    secondaryText,
                    spinner,
                    backgroundImage,
                    counterText
            );
        }

        // The message names the first missing view in lookup order, even if later ones are also
        // absent.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the root RelativeLayout that was passed to bind.
     */
    public RelativeLayout getRootLayout() { return rootLayout; }
}
