/*
 * Collects the views of a video player overlay: a video surface, a cover image, a seek bar with
 * elapsed and remaining time texts, and play, rewind, forward, close, fullscreen, mute and cast
 * buttons. It also holds title and subtitle texts, an overlay view and an inner controls
 * container. inflate forwards to inflateAndAttach with no parent, which inflates the layout,
 * optionally attaches it and calls bind. bind resolves all sixteen children in a fixed order and
 * throws at the first one that is absent; only after every check passes does it build the binding,
 * so every public field of a returned instance is non-null. No listeners or playback are set up
 * here; the class only hands out references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;

import app.res.Constants;
import app.res.LayoutIds;

public final class VideoControlsBinding {
    @NonNull
    public final AppCompatImageView castButton;

    @NonNull
    public final AppCompatTextView elapsedText;

    @NonNull
    public final AppCompatImageView forwardButton;

    @NonNull
    public final AppCompatImageView fullscreenButton;

    @NonNull
    public final SimpleDraweeView coverView;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatTextView remainingText;

    @NonNull
    public final AppCompatImageView rewindButton;

    /**
     * Private, so it is read only through getRoot. It is rootView itself, not one of the sixteen
     * looked-up children.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final VideoView videoView;

    /**
     * Typed as plain View, so the lookup accepts whatever view class the layout uses under this
     * id.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView muteButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Seven parameters are AppCompatImageView and four are AppCompatTextView, so the compiler
     * cannot catch a swapped argument. The argument order in bind must match this parameter list,
     * which differs from the field order above.
     */
    private VideoControlsBinding(@NonNull ConstraintLayout root2, @NonNull AppCompatTextView elapsedText2,
            @NonNull AppCompatTextView remainingText2, @NonNull AppCompatSeekBar seekBar2,
            @NonNull AppCompatImageView playButton2, @NonNull AppCompatImageView rewindButton2,
            @NonNull AppCompatImageView forwardButton2, @NonNull SimpleDraweeView coverView2,
            @NonNull AppCompatImageView closeButton2, @NonNull AppCompatImageView fullscreenButton2,
            @NonNull AppCompatImageView muteButton2, @NonNull AppCompatImageView castButton2,
            @NonNull ConstraintLayout controlsLayout2, @NonNull VideoView videoView2, @NonNull View overlayView2,
            @NonNull AppCompatTextView titleText2, @NonNull AppCompatTextView subtitleText2) {
        this.root = root2;
        this.elapsedText = elapsedText2;
        this.remainingText = remainingText2;
        this.seekBar = seekBar2;
        this.playButton = playButton2;
        this.rewindButton = rewindButton2;
        this.forwardButton = forwardButton2;
        this.coverView = coverView2;
        this.closeButton = closeButton2;
        this.fullscreenButton = fullscreenButton2;
        this.muteButton = muteButton2;
        this.castButton = castButton2;
        this.controlsLayout = controlsLayout2;
        this.videoView = videoView2;
        this.overlayView = overlayView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateAndAttach(inflater, null, false): no parent layout params are
        // applied and the view is left detached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static VideoControlsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout root. When attachToParent is
        // true the root is added to parent below, so parent must then be non-null or addView
        // throws NullPointerException.
        View root2 = inflater.inflate(LayoutIds.videoControls, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static VideoControlsBinding bind(@NonNull View rootView) {
        // Each block first stores the child's id in id and then looks it up. The throw turns that
        // id into its resource name, so a missing seek bar is reported by the seekBar resource
        // name rather than a number. getResourceName throws Resources.NotFoundException instead if
        // the id itself is unknown to the resources.
        int id = Constants.elapsedText;
        AppCompatTextView elapsedText2 = ViewBindings.findChildViewById(rootView, id);
        if (elapsedText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.remainingText;
        AppCompatTextView remainingText2 = ViewBindings.findChildViewById(rootView, id);
        if (remainingText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.seekBar;
        AppCompatSeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
        if (seekBar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.playButton;
        AppCompatImageView playButton2 = ViewBindings.findChildViewById(rootView, id);
        if (playButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.rewindButton;
        AppCompatImageView rewindButton2 = ViewBindings.findChildViewById(rootView, id);
        if (rewindButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.forwardButton;
        AppCompatImageView forwardButton2 = ViewBindings.findChildViewById(rootView, id);
        if (forwardButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.coverView;
        SimpleDraweeView coverView2 = ViewBindings.findChildViewById(rootView, id);
        if (coverView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.closeButton;
        AppCompatImageView closeButton2 = ViewBindings.findChildViewById(rootView, id);
        if (closeButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.fullscreenButton;
        AppCompatImageView fullscreenButton2 = ViewBindings.findChildViewById(rootView, id);
        if (fullscreenButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.muteButton;
        AppCompatImageView muteButton2 = ViewBindings.findChildViewById(rootView, id);
        if (muteButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.castButton;
        AppCompatImageView castButton2 = ViewBindings.findChildViewById(rootView, id);
        if (castButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // This inner ConstraintLayout is separate from the ConstraintLayout root. The root is
        // reached through getRoot and this container through controlsLayout.
        id = Constants.videoControlsLayout;
        ConstraintLayout controlsLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (controlsLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // The video view type comes from an external media library; the binding only stores the
        // reference and does not configure it.
        id = Constants.videoView;
        VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
        if (videoView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // A failed lookup throws NullPointerException, which is unchecked, so callers of bind and
        // inflate get no compile-time prompt to handle a layout that lacks a child.
        id = Constants.overlayView;
        View overlayView2 = ViewBindings.findChildViewById(rootView, id);
        if (overlayView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.videoTitleText;
        AppCompatTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
        if (titleText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.videoSubtitleText;
        AppCompatTextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // Here the binding is built unconditionally once all checks have passed. The cast still
        // throws ClassCastException if the root is not a ConstraintLayout.
        return new VideoControlsBinding((ConstraintLayout) rootView, elapsedText2, remainingText2, seekBar2, playButton2, rewindButton2, forwardButton2, coverView2, closeButton2, fullscreenButton2, muteButton2, castButton2, controlsLayout2, videoView2, overlayView2, titleText2, subtitleText2);
    }
}
