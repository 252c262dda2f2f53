/*
 * Binds a video player screen whose LinearLayout root holds a toolbar, a player view and a card, a
 * thumbnail, title, subtitle and duration texts, an action button, and several nested containers.
 * inflate forwards to inflateAndAttach with no parent; that method inflates the layout, attaches
 * it only on request and passes the root to bind. bind looks up fourteen children in order and
 * throws at the first missing one. Otherwise it builds the binding with rootView cast to
 * LinearLayout. The root is stored in the private field headerLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import app.res.Constants;
import app.res.LayoutIds;

public final class VideoPlayerBinding {
    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Holds the root view passed to the constructor, not a looked-up child; getRoot is its only
     * reader.
     */
    @NonNull
    private final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView thumbnailView;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Several parameters share a type: four LinearLayouts counting the root, and three text views.
     * A positional mistake in bind therefore compiles without error and binds the wrong view.
     */
    private VideoPlayerBinding(@NonNull LinearLayout root2, @NonNull LinearLayout bodyLayout2,
            @NonNull ConstraintLayout contentLayout2, @NonNull FrameLayout frameContainer2,
            @NonNull AppCompatImageView thumbnailView2, @NonNull AppCompatTextView titleText2,
            @NonNull CardView cardView2, @NonNull PlayerView playerView2, @NonNull RelativeLayout controlsLayout2,
            @NonNull LinearLayout footerLayout2, @NonNull AppCompatTextView durationText2,
            @NonNull AppCompatButton actionButton2, @NonNull LinearLayout infoLayout2, @NonNull Toolbar toolbar2,
            @NonNull AppCompatTextView subtitleText2) {
        // The root ends up in headerLayout, so getRoot returns the inflated root itself.
        this.headerLayout = root2;
        this.bodyLayout = bodyLayout2;
        this.contentLayout = contentLayout2;
        this.frameContainer = frameContainer2;
        this.thumbnailView = thumbnailView2;
        this.titleText = titleText2;
        this.cardView = cardView2;
        this.playerView = playerView2;
        this.controlsLayout = controlsLayout2;
        this.footerLayout = footerLayout2;
        this.durationText = durationText2;
        this.actionButton = actionButton2;
        this.infoLayout = infoLayout2;
        this.toolbar = toolbar2;
        this.subtitleText = subtitleText2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.headerLayout;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view with no parent layout params; the caller must attach
        // getRoot() itself.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in this inflater call, so it returns the layout root.
        // Attaching, when requested, happens through the addView below and needs a non-null
        // parent.
        View root2 = inflater.inflate(LayoutIds.videoPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the thrown message names the missing child's
        // resource. Lookups run top to bottom, so a layout lacking both bodyLayout and toolbar
        // reports bodyLayout.
        int id = Constants.bodyLayout;
        LinearLayout bodyLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.contentLayout;
        ConstraintLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.frameContainer;
        FrameLayout frameContainer2 = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.thumbnailView;
        AppCompatImageView thumbnailView2 = ViewBindings.findChildViewById(rootView, id);
        if (thumbnailView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.playerTitleText;
        AppCompatTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
        if (titleText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.cardView;
        CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
        if (cardView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // playerView and cardView are each fetched from rootView on their own; whether one is
        // nested in the other is not checked here.
        id = Constants.playerView;
        PlayerView playerView2 = ViewBindings.findChildViewById(rootView, id);
        if (playerView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // controlsLayout here is a RelativeLayout under the id playerControlsLayout. It is a
        // different type and id from the ConstraintLayout controls container in the video controls
        // binding.
        id = Constants.playerControlsLayout;
        RelativeLayout controlsLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (controlsLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.playerFooterLayout;
        LinearLayout footerLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.durationText;
        AppCompatTextView durationText2 = ViewBindings.findChildViewById(rootView, id);
        if (durationText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.playerActionButton;
        AppCompatButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
        if (actionButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.infoLayout;
        LinearLayout infoLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (infoLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // Constants.toolbar, Constants.contentLayout and Constants.subtitleText are also read by
        // the list binding. Each search stays within this rootView, so the same id in another
        // layout does not interfere.
        id = Constants.toolbar;
        Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
        if (toolbar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.subtitleText;
        AppCompatTextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
        // The final lookup is checked in the positive sense: the binding is returned from inside
        // the branch. On failure, id still holds subtitleText for the trailing throw.
        if (subtitleText2 != null) {
            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new VideoPlayerBinding((LinearLayout) rootView, bodyLayout2, contentLayout2, frameContainer2, thumbnailView2, titleText2, cardView2, playerView2, controlsLayout2, footerLayout2, durationText2, actionButton2, infoLayout2, toolbar2, subtitleText2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
