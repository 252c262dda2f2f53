/*
 * Binds the video-card layout: a RelativeLayout root with a button, an image, a text view, a
 * VideoView and a CardView, all required. inflate delegates to inflateAttach with no parent.
 * inflateAttach inflates a detached tree, optionally adds it to parent and calls bind, which
 * resolves each child and throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class VideoCardBinding {
    private final RelativeLayout rootLayout;

    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final TextView textView;
    public final VideoView videoView;
    public final CardView cardView;

    private VideoCardBinding(RelativeLayout rootLayout, AppCompatButton button, AppCompatImageView imageView, TextView textView, VideoView videoView, CardView cardView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
        this.videoView = videoView;
        this.cardView = cardView;
    }

    /**
     * With no parent and no attach, the returned view stands alone until the caller adds it
     * somewhere.
     */
    public static VideoCardBinding inflate(LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Throws at addView if shouldAttachToParent is true and parent is null.
     */
    public static VideoCardBinding inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.VIDEO_CARD, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VideoCardBinding bind(View view) {
        // Same BUTTON constant as ShareItemBinding, but cast here to AppCompatButton; a layout
        // that gives this id to another widget type fails with ClassCastException.
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, Constants.BUTTON);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.BUTTON));
        }
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, Constants.VIDEO_CARD_IMAGE);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.VIDEO_CARD_IMAGE));
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(view, Constants.VIDEO_CARD_TEXT);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.VIDEO_CARD_TEXT));
        }
        // The player view is only located; nothing here sets a source or starts playback.
        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, Constants.VIDEO_CARD_VIDEO);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.VIDEO_CARD_VIDEO));
        }
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, Constants.VIDEO_CARD_CARD);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.VIDEO_CARD_CARD));
        }
        // All five lookups have passed before the root is cast, so ClassCastException for a root
        // that is not a RelativeLayout comes only once every child exists.
        return new VideoCardBinding((RelativeLayout) view, button, imageView, textView, videoView, cardView);
    }

    /**
     * Returns the cast root, the view to add to a container.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
