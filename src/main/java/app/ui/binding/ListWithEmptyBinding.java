/*
 * Binds a layout that has a RecyclerView and an AppCompatTextView under a ConstraintLayout root.
 * inflate builds the tree from LayoutIds.listWithEmpty and passes it to bind. bind finds both
 * children by ID and throws NullPointerException, naming the resource, if either one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListWithEmptyBinding {
    private final ConstraintLayout root;

    public final RecyclerView itemList;
    public final AppCompatTextView emptyText;

    private ListWithEmptyBinding(
            ConstraintLayout root,
            RecyclerView itemList,
            AppCompatTextView emptyText
    ) {
        this.root = root;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    /**
     * attachToParent true with a null parent fails at addView. With false, the returned root is
     * detached and the caller must add getRoot() to a hierarchy.
     */
    public static ListWithEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listWithEmpty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The list is looked up before the text view, so if both are missing only the list's ID
     * appears in the error.
     */
    public static ListWithEmptyBinding bind(View rootView) {
        int id = Constants.itemList;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.emptyText;
        AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        return new ListWithEmptyBinding((ConstraintLayout) rootView, itemList, emptyText);
    }

    /**
     * Returns the same view that was passed to bind, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
