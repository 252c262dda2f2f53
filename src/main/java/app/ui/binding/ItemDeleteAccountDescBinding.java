/*
 * Wraps a layout with two text views in a typed holder. inflateWithParent inflates
 * LayoutIds.twoLineItem and passes the root to bind, which resolves both children by id before it
 * builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemDeleteAccountDescBinding {
    private final LinearLayout root;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    private ItemDeleteAccountDescBinding(LinearLayout root, AppCompatTextView primaryText,
            AppCompatTextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public LinearLayout getRoot() {
        return root;
    }


    public static ItemDeleteAccountDescBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the new root. When attachToParent is true, parent
        // must be non-null for the manual addView.
        View view = inflater.inflate(LayoutIds.twoLineItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * The nested null checks let the success path return early. On any miss, id still holds the
     * last id tried, so the message names that view: for example, the secondary id when only the
     * primary was found.
     */
    public static ItemDeleteAccountDescBinding bind(View view) {
        int id = Constants.twoLinePrimary;
        AppCompatTextView primaryText = ViewBindings.findChildViewById(view, id);
        if (primaryText != null) {
            id = Constants.twoLineSecondary;
            AppCompatTextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText != null) {
                return new ItemDeleteAccountDescBinding((LinearLayout)view, primaryText, secondaryText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
