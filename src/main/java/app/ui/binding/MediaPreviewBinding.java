/*
 * Wraps the media preview layout, a RelativeLayout root with one MediaPreviewView child, in a
 * holder of typed references. inflate builds the tree and passes the root to bind, which finds the
 * child by id or throws a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevex.core.bnkcore.views.MediaPreviewView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class MediaPreviewBinding {
    private final RelativeLayout rootView;
    public final MediaPreviewView mediaPreview;

    private MediaPreviewBinding(@NonNull RelativeLayout rootView, @NonNull MediaPreviewView mediaPreview) {
        this.rootView = rootView;
        this.mediaPreview = mediaPreview;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // A null parent with attachToParent true makes addView throw; with false the view stays
        // detached.
        View root = inflater.inflate(LayoutIds.mediaPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        int id;

        id = Constants.mediaPreviewView;
        MediaPreviewView mediaPreview = ViewBindings.findChildViewById(rootView, id);
        if (mediaPreview == null) {
            throw missingId(rootView, id);
        }

        // The root cast follows the child lookup, so a missing child is reported before a wrong
        // root type causes ClassCastException.
        return new MediaPreviewBinding((RelativeLayout) rootView, mediaPreview);
    }

    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
