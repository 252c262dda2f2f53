/*
 * Wraps the titleText layout, whose root must be a LinearLayout, with a single text view found at
 * Constants.titleTextLabel. inflate builds the layout and calls bind, which returns the binding or
 * throws a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TitleTextBinding {
    private final LinearLayout root;

    public final AppCompatTextView textLabel;

    private TitleTextBinding(
            final LinearLayout root,
            final AppCompatTextView textLabel
    ) {
        this.root = root;
        this.textLabel = textLabel;
    }

    public LinearLayout getRoot(
    ) {
        return this.root;
    }

    public static TitleTextBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutIds.titleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TitleTextBinding.bind(root);
    }

    public static TitleTextBinding bind(
            final View rootView
    ) {
        // id is final because there is only one lookup, so the error path can only ever report
        // Constants.titleTextLabel.
        final int id = Constants.titleTextLabel;
        final AppCompatTextView textLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textLabel != null) {
            return new TitleTextBinding((LinearLayout) rootView, textLabel);
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
