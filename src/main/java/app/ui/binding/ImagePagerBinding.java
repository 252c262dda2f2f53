/*
 * Gives typed access to the image and vertical pager inside an inflated layout. The inflate
 * overloads inflate the layout and then pass the root to bind, or a caller can give bind a root it
 * already has. bind looks up each child by ID. It either returns a binding with every field set or
 * throws, so callers never receive a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ImagePagerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final VerticalViewPager pager;

    private ImagePagerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image,
                              @NonNull VerticalViewPager pager) {
        this.rootView = rootView;
        this.image = image;
        this.pager = pager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done separately
        // below, so bind always receives the inflated root itself rather than the parent. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.imagePager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePagerBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so the exception below names the first view that is
        // missing. For example, if the image is found but the pager is not, id is
        // Constants.verticalPager when the exception is thrown.
        int id = Constants.image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = Constants.verticalPager;
            VerticalViewPager pager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                // The cast throws ClassCastException if the layout's top-level view is not a
                // FrameLayout.
                return new ImagePagerBinding((FrameLayout) rootView, image, pager);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
