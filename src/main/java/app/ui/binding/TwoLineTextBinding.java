/*
 * Binds a two-text layout. inflate creates the tree, and bind resolves the views under
 * ViewIds.title and ViewIds.value. bind returns them as titleText and valueText, or throws with
 * the name of whichever one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TwoLineTextBinding {
    private final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;

    private TwoLineTextBinding(ConstraintLayout root, TextView title,
                               TextView value) {
        this.root = root;
        this.titleText = title;
        this.valueText = value;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoLineTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attach) {
        View view = inflater.inflate(LayoutIds.twoLineText, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * If title is found but value is not, id already equals ViewIds.value when the chain falls
     * through, so the exception names that view. A missing title stops the chain before value is
     * tried.
     */
    public static TwoLineTextBinding bind(View rootView) {
        int id = ViewIds.title;
        TextView title = (TextView)
                ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.value;
            TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value != null) {
                // Requires a ConstraintLayout root, or ClassCastException is thrown.
                return new TwoLineTextBinding((ConstraintLayout) rootView, title, value);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
