/*
 * Holds typed references to the four required children of the button_text layout under a
 * RelativeLayout root. Callers get an instance from inflate, which creates the layout and hands it
 * to bind, or from bind directly on a view that is already inflated. bind looks up each child by
 * id in a fixed order. It either returns a fully populated binding or throws, naming the first id
 * whose lookup came back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitle;

    private ButtonTextBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatButton button,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitle = subtitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new layout root itself
        // rather than the parent, so bind searches the right tree; a given parent still supplies
        // layout parameters. Passing true for attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.button_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View view) {
        int id = Constants.button;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = Constants.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = Constants.button_title;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = Constants.button_subtitle;
                    AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        return new ButtonTextBinding((RelativeLayout) view, button, icon, titleText, subtitle);
                    }
                }
            }
        }
        // Reached only when a lookup returns null. id still holds that lookup's id, so the message
        // names that resource; for example, with the button and icon present but no title, it
        // names Constants.button_title.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
