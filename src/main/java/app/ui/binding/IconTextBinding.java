/*
 * Wraps the icon_text layout, whose LinearLayout root must contain an image child under
 * Constants.item_icon and a text child under Constants.item_label. inflate builds the layout and
 * passes its root to bind, which resolves both children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    private IconTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as the layout root. Attaching is
        // then done by hand, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View view) {
        int id = Constants.item_icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = Constants.item_label;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new IconTextBinding((LinearLayout) view, icon, label);
            }
        }
        // Reached when either lookup returns null; id is then item_icon or item_label, whichever
        // failed first.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
