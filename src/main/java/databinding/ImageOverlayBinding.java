/*
 * Inflates or binds the databinding_image_overlay layout and holds its root FrameLayout and three
 * child views found by id. Three inflate overloads lead to bind, the one that takes only a parent
 * always attaching to it. bind fails with a NullPointerException naming the first missing id, so
 * no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_image_overlay layout, looked up by id.
 */
public final class ImageOverlayBinding {

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final AppCompatTextView titleText;

    public final FrameLayout rootView;

    private ImageOverlayBinding(FrameLayout rootView, LinearLayout footerLayout, LinearLayout headerLayout, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for the root's layout params. The root is attached
        // afterwards if requested, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.databinding_image_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Inflates into parent and adds the views to it. */
    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Routes through the three-argument overload, which inflates without attaching and then
        // calls parent.addView. The returned binding's root therefore already sits inside parent.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and a null result breaks out of this block. The throw below
        // then names exactly the view that was missing.
        missingId: {
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ImageOverlayBinding((FrameLayout) rootView, footerLayout, headerLayout, titleText);
        }
        // Example: if footerLayout and headerLayout exist but titleText does not, id holds
        // R.id.titleText when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
