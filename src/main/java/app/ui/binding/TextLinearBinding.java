/*
 * Binds a layout whose root is a LinearLayout and which contains one required text view. bind
 * looks up the text view, throws if it is absent, and reuses the root as the container field. No
 * parent-free inflate overload is defined here, so callers always supply a parent argument, which
 * may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TextLinearBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView text;

    private TextLinearBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView text,
                             @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.text = text;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.textLinear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        int id = Constants.text;
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // The text view is the only child lookup, so this single check decides whether a binding
        // is built.
        if (text == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is not looked up as a child; it is cast and used for both the root and
        // container fields.
        LinearLayout layout = (LinearLayout) rootView;
        return new TextLinearBinding(layout, text, layout);
    }
}
