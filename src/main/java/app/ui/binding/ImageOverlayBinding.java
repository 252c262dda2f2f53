/*
 * Wraps a view whose root is a RelativeLayout and which has one required image child. bind throws
 * with that child's resource name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView overlayImage;
    public final RelativeLayout overlayLayout;

    private ImageOverlayBinding(RelativeLayout rootView, AppCompatImageView overlayImage, RelativeLayout overlayLayout) {
        this.rootView = rootView;
        this.overlayImage = overlayImage;
        this.overlayLayout = overlayLayout;
    }

    public static ImageOverlayBinding bind(View view) {
        int id;
        id = Constants.OVERLAY_IMAGE;
        AppCompatImageView overlayImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (overlayImage != null) {
            // The same root is stored as both rootView and overlayLayout, so getRoot returns
            // overlayLayout. The cast throws ClassCastException if the root isn't a
            // RelativeLayout.
            return new ImageOverlayBinding((RelativeLayout) view, overlayImage, (RelativeLayout) view);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
