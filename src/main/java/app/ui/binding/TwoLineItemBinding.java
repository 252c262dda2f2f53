/*
 * Binds a two-line item layout: inflate builds it, and bind finds the primary and secondary text
 * views by ID under a ConstraintLayout root, throwing with the missing ID if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TwoLineItemBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    private TwoLineItemBinding(ConstraintLayout rootView, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because the root is added to it
     * before bind runs.
     */
    public static TwoLineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.two_line_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static TwoLineItemBinding bind(View view) {
        int i = Constants.two_line_primary;
        AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (primaryText != null) {
            i = Constants.two_line_secondary;
            AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (secondaryText != null) {
                // The root is cast only after both texts are found; a root that is not a
                // ConstraintLayout throws ClassCastException.
                return new TwoLineItemBinding((ConstraintLayout) view, primaryText, secondaryText);
            }
        }
        // i names the first text view whose lookup returned null: the primary ID if neither
        // exists, and the secondary ID only when the primary was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
