/*
 * Binds a layout whose root is itself a text view, so textView and the root are one object.
 * inflate builds the view and passes it to bind. bind makes no child lookups; it rejects a null
 * view and casts the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;

public final class TextViewBinding {
    private final AppCompatTextView rootView;

    // Views
    public final AppCompatTextView textView;

    private TextViewBinding(
        AppCompatTextView rootView,
        AppCompatTextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public AppCompatTextView getRootView() {
        return this.rootView;
    }

    /**
     * The inflater never attaches; addView runs only when attachToParent is true, which then
     * requires a non-null parent.
     */
    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.textViewLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextViewBinding bind(View rootView) {
        // This explicit check replaces the child lookups other bindings use; a null root fails
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root that is not an AppCompatTextView throws a ClassCastException here. Both
            // constructor arguments are this same object.
            AppCompatTextView textView = (AppCompatTextView) rootView;
            return new TextViewBinding(
                    textView,
                    textView
            );
        }
    }
}
