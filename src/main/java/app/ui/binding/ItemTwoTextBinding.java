/*
 * Binds a layout holding two text views. inflate builds the view tree from LayoutIds.itemTwoText
 * and passes its root to bind, which finds both text views by ID and stores them with the
 * RelativeLayout root. bind can also be called on its own with a view inflated elsewhere, provided
 * that view is a RelativeLayout containing both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTwoTextBinding {
    private final RelativeLayout root;

    public final AppCompatTextView secondText;
    public final AppCompatTextView firstText;

    private ItemTwoTextBinding(
            RelativeLayout root,
            AppCompatTextView firstText,
            AppCompatTextView secondText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The inflater never attaches the view itself. When attachToParent is true, the view is added
     * with addView afterwards, so in that case parent must not be null.
     */
    public static ItemTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemTwoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTwoTextBinding bind(View rootView) {
        int id = Constants.firstText;
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // Lookups stop at the first absent view, so the second ID is never checked on that call.
        // The message reports the resource name of the ID that failed.
        if (firstText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.secondText;
        AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        return new ItemTwoTextBinding((RelativeLayout) rootView, firstText, secondText);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
