/*
 * Wraps an inflated layout with a RelativeLayout root that holds a caption TextView and an
 * AspectRatioImageView. inflate builds the tree from LayoutIds.aspectImageCaption and passes it to
 * bind. bind finds the caption first and the image second, returning a holder only when both exist
 * and otherwise throwing a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnevex.core.bnkcore.share_component.AspectRatioImageView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AspectImageCaptionBinding {

    public final TextView captionText;

    public final AspectRatioImageView photoImage;

    private final RelativeLayout root;

    private AspectImageCaptionBinding(
        RelativeLayout root,
        TextView captionText,
        AspectRatioImageView photoImage
    ) {
        this.root = root;
        this.captionText = captionText;
        this.photoImage = photoImage;
    }

    /**
     * The parent is used only for layout params during inflation; the view is added to it only
     * when attachToRoot is true, which then needs a non-null root.
     */
    public static AspectImageCaptionBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        View view = inflater.inflate(LayoutIds.aspectImageCaption, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static AspectImageCaptionBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.aspectImageCaptionText;
        TextView captionTextView = (TextView) ViewBindings.findChildViewById(root, id);
        if (captionTextView != null) {
            id = Constants.aspectImageCaptionPhoto;
            AspectRatioImageView photoImageView = (AspectRatioImageView) ViewBindings.findChildViewById(root, id);
            if (photoImageView != null) {
                return new AspectImageCaptionBinding((RelativeLayout) root, captionTextView, photoImageView);
            }
        }
        // If the caption is missing, id is still aspectImageCaptionText and the image is never
        // looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
