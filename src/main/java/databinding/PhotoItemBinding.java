/*
 * Turns the photo item layout into an object holding its root FrameLayout and one image view.
 * inflate builds the view tree and hands it to bind, and bind looks the image view up beneath the
 * root, throwing a NullPointerException that names the id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_photo_item layout, looked up by id.
 */
public final class PhotoItemBinding {

    public final SimpleDraweeView imagePreViewCommentImage;

    public final FrameLayout rootView;

    private PhotoItemBinding(FrameLayout rootView, SimpleDraweeView imagePreViewCommentImage) {
        this.rootView = rootView;
        this.imagePreViewCommentImage = imagePreViewCommentImage;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout parameters and
        // does not take the root; attaching is done by hand on the next lines, and bind receives
        // the same inflated root either way.
        View root = inflater.inflate(R.layout.databinding_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imagePreViewCommentImage;
            SimpleDraweeView imagePreViewCommentImage = ViewBindings.findChildViewById(rootView, id);
            if (imagePreViewCommentImage == null) {
                break missingId;
            }
            return new PhotoItemBinding((FrameLayout) rootView, imagePreViewCommentImage);
        }
        // Reached only when the lookup above returned null; the numeric id is turned into its full
        // resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
