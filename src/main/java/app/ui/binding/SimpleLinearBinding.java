/*
 * Wraps the root of a layout whose root is a LinearLayout, with no child views looked up. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind, which only checks the
 * root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

public final class SimpleLinearBinding {
    @NonNull
    private final LinearLayout rootView;

    private SimpleLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.simpleLinear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleLinearBinding bind(@NonNull View rootView) {
        // The null check runs before the cast so that a null root fails with an exception named
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
