/*
 * Wraps an image item whose entire layout is one AppCompatImageView, so root and imageView are the
 * same view and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.LayoutIds;

public final class ImageItemBinding {
    private final AppCompatImageView root;

    public final AppCompatImageView imageView;

    private ImageItemBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand; a null parent with attachToParent true throws in
        // addView.
        View rootView = layoutInflater.inflate(LayoutIds.IMAGE_ITEM, parent, false);
        if (attachToParent) parent.addView(rootView);
        return ImageItemBinding.bind(rootView);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time and a cast of null succeeds, so without this test a
        // null rootView would yield a binding whose views are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not an AppCompatImageView.
        final AppCompatImageView imageView = (AppCompatImageView) rootView;
        return new ImageItemBinding((AppCompatImageView) rootView, imageView);
        }

    @NonNull
    public AppCompatImageView getRoot() {
        return root;
    }
}
