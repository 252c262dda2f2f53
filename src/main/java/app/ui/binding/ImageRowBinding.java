/*
 * Binds the image_row layout: inflate creates it and optionally adds it to a parent, and bind
 * resolves its one image view, throwing NullPointerException with the ID's resource name if that
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ImageRowBinding {
    private final RelativeLayout root;

    public final AppCompatImageView imageView;

    private ImageRowBinding(
            RelativeLayout root,
            AppCompatImageView imageView
    ) {
        this.root = root;
        this.imageView = imageView;
    }

    /**
     * Only this three-argument form exists here, so callers always state the parent, possibly
     * null, explicitly. parent must be non-null when attachToParent is true.
     */
    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.image_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageRowBinding bind(View root) {
        int index = Constants.image_view;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
        if (imageView != null) {
            // The root is cast to RelativeLayout only after the image view is found; another root
            // type throws ClassCastException here.
            return new ImageRowBinding((RelativeLayout) root, imageView);
        }

        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
