/*
 * Builds a holder for the views of the image_item_binding2 layout. The inflate overloads create
 * the layout without attaching it, add it to the parent only on request, and then pass the root to
 * bind. bind finds five children in a fixed order and throws NullPointerException naming the first
 * one that is missing. All fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the image_item_binding2 layout, looked up by id.
 */
public final class ItemTheatersAndConcertsSelectZoneBinding {

    public final AppCompatTextView captionText;

    public final AppCompatTextView footerText;

    public final AppCompatImageView iconImage;

    public final AppCompatImageView thumbnailImage;

    public final AppCompatTextView titleText;

    /**
     * The root is the inflated view itself, cast in bind. getRoot returns it.
     */
    public final FrameLayout rootView;

    private ItemTheatersAndConcertsSelectZoneBinding(FrameLayout rootView, AppCompatTextView captionText, AppCompatTextView footerText, AppCompatImageView iconImage, AppCompatImageView thumbnailImage, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemTheatersAndConcertsSelectZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTheatersAndConcertsSelectZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. A true attachToParent
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.image_item_binding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTheatersAndConcertsSelectZoneBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id still set to that lookup's resource. For example, a
        // missing footerText with captionText present reports the name of R.id.footerText.
        missingId: {
            id = R.id.captionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.thumbnailImage;
            AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all five lookups succeed. A missing view is
            // therefore reported first, and a root of another type throws ClassCastException here.
            return new ItemTheatersAndConcertsSelectZoneBinding((FrameLayout) rootView, captionText, footerText, iconImage, thumbnailImage, titleText);
        }
        // Reached only through a break, so id names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
