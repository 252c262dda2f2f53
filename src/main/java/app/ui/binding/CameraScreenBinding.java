/*
 * Wraps one inflated camera screen layout in an object that holds typed references to its named
 * child views, so callers reach each view through a field instead of searching for it. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * looks up every required child by id in a fixed order and builds the object only when all of them
 * exist. If any is missing, it throws instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor.
 * The only way to get one is through inflate or bind, which fail rather than produce an instance
 * with absent views.
 */
public final class CameraScreenBinding {

    /**
     * Kept private and exposed through getRootLayout. It is the same object that was passed to
     * bind as rootView, cast to LinearLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Each public view field below is non-null in any constructed instance, because bind breaks
     * out before construction whenever one of its lookups returns null.
     */
    public final LinearLayout headerLayout;

    public final AppCompatImageView backImage;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView titleText;

    public final CameraView cameraView;

    public final ConstraintLayout overlayLayout;

    public final RelativeLayout topBar;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView flashImage;

    public final AppCompatTextView hintText;

    public final CardView cardView;

    public final AppCompatImageView captureImage;

    public final RelativeLayout bottomBar;

    public final AppCompatImageView switchCameraImage;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final RelativeLayout progressPanel;

    public final ProgressBar progressBar;

    public final AppCompatTextView counterText;

    public final LottieAnimationView animationView;

    public final AppCompatTextView labelText;

    public final LinearLayout footerLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView infoText;

    public final ConstraintLayout bottomLayout;

    /**
     * Called only from bind, after all lookups have succeeded. The arguments are positional and
     * several share a type, so a change to this list must be matched exactly at the call in bind,
     * or views would be stored in the wrong fields without any compile error.
     */
    private CameraScreenBinding(
        @NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout,
        @NonNull AppCompatImageView backImage, @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatTextView titleText, @NonNull CameraView cameraView,
        @NonNull ConstraintLayout overlayLayout, @NonNull RelativeLayout topBar,
        @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView flashImage,
        @NonNull AppCompatTextView hintText, @NonNull CardView cardView,
        @NonNull AppCompatImageView captureImage, @NonNull RelativeLayout bottomBar,
        @NonNull AppCompatImageView switchCameraImage, @NonNull RelativeLayout leftPanel,
        @NonNull RelativeLayout rightPanel, @NonNull RelativeLayout progressPanel,
        @NonNull ProgressBar progressBar, @NonNull AppCompatTextView counterText,
        @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView labelText,
        @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar,
        @NonNull AppCompatTextView infoText, @NonNull ConstraintLayout bottomLayout
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cameraView = cameraView;
        this.overlayLayout = overlayLayout;
        this.topBar = topBar;
        this.subtitleText = subtitleText;
        this.flashImage = flashImage;
        this.hintText = hintText;
        this.cardView = cardView;
        this.captureImage = captureImage;
        this.bottomBar = bottomBar;
        this.switchCameraImage = switchCameraImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.progressPanel = progressPanel;
        this.progressBar = progressBar;
        this.counterText = counterText;
        this.animationView = animationView;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.infoText = infoText;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the root view of the bound tree, for example to hand to a container as the screen's
     * content view.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Delegates with no parent and no attaching. Per LayoutInflater, inflating without a parent
     * means the layout_* attributes on the layout's root element are not turned into layout
     * params.
     */
    @NonNull
    public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent but always with attach set to false. The parent still
        // supplies layout params for the root, and attaching is done explicitly below, so the
        // returned root is the inflated layout itself and not the parent.
        View root = inflater.inflate(LayoutIds.camera_screen, parent, false);
        // When attachToParent is true, parent must not be null, since addView is then called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view in the freshly inflated tree makes bind throw here, so inflate never
        // returns a partial binding.
        return bind(root);
    }

    /**
     * Binds an already inflated tree. Each required id is looked up under rootView with
     * ViewBindings.findChildViewById. A null result leaves the labeled block with id still holding
     * the failed id, which is then turned into an exception. rootView must be a LinearLayout,
     * because it is cast to one when the binding is built.
     */
    @NonNull
    public static CameraScreenBinding bind(@NonNull View rootView) {
        // Always written before the lookup it belongs to, so after a break it names the view that
        // could not be found.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            // The checks run in this fixed order and stop at the first miss. If both the header
            // and the toolbar are missing, only the header's id is reported.
            id = Constants.camera_header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = Constants.camera_back_image;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = Constants.camera_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.camera_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = Constants.camera_overlay_layout;
            ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = Constants.camera_top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = Constants.camera_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.camera_flash_image;
            AppCompatImageView flashImage = ViewBindings.findChildViewById(rootView, id);
            if (flashImage == null) {
                break missingId;
            }

            id = Constants.camera_hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = Constants.camera_card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.camera_capture_image;
            AppCompatImageView captureImage = ViewBindings.findChildViewById(rootView, id);
            if (captureImage == null) {
                break missingId;
            }

            id = Constants.camera_bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = Constants.camera_switch_image;
            AppCompatImageView switchCameraImage = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraImage == null) {
                break missingId;
            }

            id = Constants.camera_left_panel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = Constants.camera_right_panel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = Constants.camera_progress_panel;
            RelativeLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
            if (progressPanel == null) {
                break missingId;
            }

            id = Constants.camera_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = Constants.camera_counter_text;
            AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = Constants.camera_animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = Constants.camera_label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = Constants.camera_footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Constants.camera_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.camera_info_text;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = Constants.camera_bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The cast throws
            // ClassCastException if rootView is not a LinearLayout, even though every child was
            // found.
            return new CameraScreenBinding((LinearLayout) rootView, headerLayout, backImage,
                contentLayout, titleText, cameraView, overlayLayout, topBar, subtitleText,
                flashImage, hintText, cardView, captureImage, bottomBar, switchCameraImage,
                leftPanel, rightPanel, progressPanel, progressBar, counterText, animationView,
                labelText, footerLayout, toolbar, infoText, bottomLayout);
        }
        // Turns the numeric id into its resource name for the message. For example, if the header
        // and back image are found but the content layout is not, id holds
        // Constants.camera_content_layout and its name is appended after "Missing required view
        // with ID: ".
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers cannot tell it apart by type from other
        // null failures, only by the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
