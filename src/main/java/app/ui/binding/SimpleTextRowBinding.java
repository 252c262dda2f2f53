/*
 * Binds a row layout with a LinearLayout root holding a divider and a label. inflate creates the
 * row without attaching it, adds it to parent only when asked, and hands it to bind. bind requires
 * both children and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class SimpleTextRowBinding {
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so a view of any type with this id satisfies bind.
     */
    public final View divider;

    public final AppCompatTextView labelText;

    private SimpleTextRowBinding(LinearLayout rootView, View divider,
            AppCompatTextView labelText) {
        this.rootView = rootView;
        this.divider = divider;
        this.labelText = labelText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static SimpleTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true; when it is false, parent may be
        // null.
        View root = inflater.inflate(LayoutIds.simpleTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextRowBinding bind(View rootView) {
        int id;
        // The divider is checked before the label, so if both are missing the message names
        // Constants.rowDivider.
        missingId: {
            id = Constants.rowDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = Constants.rowLabelText;
                AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    // The LinearLayout cast of the root runs only after both children are found; a
                    // root of another type throws ClassCastException here.
                    return new SimpleTextRowBinding((LinearLayout) rootView, divider, labelText);
                }
                break missingId;
            }
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
