/*
 * Binds a row layout made of a RelativeLayout root holding a title text and an icon image, giving
 * callers typed access to both. inflate builds the view and passes it to bind, which finds the two
 * children by id, title first. It throws with the name of the first missing one instead of
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TextIconRowBinding {
    public final AppCompatTextView title;

    public final AppCompatImageView icon;

    private final RelativeLayout root;

    private TextIconRowBinding(final RelativeLayout root, final AppCompatTextView title,
                               final AppCompatImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }

    public static TextIconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The inflated root is attached only when asked; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutIds.textIconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextIconRowBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        missingId: {
            id = Constants.textIconRowTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Constants.textIconRowIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast to RelativeLayout waits until both children are found, so a wrong root type
            // surfaces only after the id checks pass.
            return new TextIconRowBinding((RelativeLayout) rootView, title, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
