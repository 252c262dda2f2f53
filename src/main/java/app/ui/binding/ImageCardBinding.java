/*
 * Gives typed, direct access to the image view and the two text views of a card layout, so callers
 * do not look them up again. Callers reach a binding either through inflate, which builds the
 * card's view tree and passes it to bind, or through bind on a tree they already hold. bind finds
 * each required child in a fixed order and throws as soon as one is absent, so every view field of
 * a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {
    private final RelativeLayout rootView;

    // Views
    public final SimpleDraweeView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private ImageCardBinding(
        RelativeLayout rootView,
        SimpleDraweeView imageView,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The layout is always inflated with attach set to false, so the parent only supplies layout
     * parameters. The root is added by addView afterwards, and only when attachToParent is true;
     * in that case parent must be non-null.
     */
    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.imageCardLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the missing
        // view's id. For example, if the title lookup returns null, id is cardTitle and the error
        // names that resource.
        int id = Constants.cardImage;
        SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = Constants.cardTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.cardSubtitle;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The cast assumes the layout's root is a RelativeLayout; any other root type
                    // raises a ClassCastException here rather than the missing-view error.
                    return new ImageCardBinding(
                            (RelativeLayout) rootView,
    								imageView,
    								titleText,
    								subtitleText
                    );
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the failing id into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
