/*
 * Binds a row layout whose root is a LinearLayout holding an icon image and a text label. inflate
 * builds the icon_label_row layout and passes it to bind, which requires both children and throws
 * an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <LinearLayout>
 */
public final class IconLabelRowBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    public final AppCompatImageView imageIcon;
    public final AppCompatTextView textLabel;


    private IconLabelRowBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            AppCompatImageView imageIcon,
            AppCompatTextView textLabel) {

        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }

    /**
     * This is the only inflate overload here, so callers must supply root and attachToRoot. With
     * attachToRoot true, root must be non-null because addView is called on it.
     */
    @androidx.annotation.NonNull
    public static IconLabelRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = layoutInflater.inflate(LayoutIds.icon_label_row, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static IconLabelRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;

        id = Constants.image_icon;
        AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageIcon != null) {
            id = Constants.text_label;
            AppCompatTextView textLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabel != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout fails here with ClassCastException.
                LinearLayout container = (LinearLayout) rootView;
                return new IconLabelRowBinding(
                        container,
                        imageIcon,
                        textLabel
                );
            }
        }

        // Example: if image_icon is present but text_label is missing, id equals
        // Constants.text_label here, and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
