/*
 * Binds a layout whose ConstraintLayout root holds a single RecyclerView. inflate creates the tree
 * detached, adds it to the parent when asked and passes it to bind, which throws a
 * NullPointerException naming the list id when the RecyclerView is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerViewBinding {

    /**
     * Held under the name root2 and returned by getRoot.
     */
    private final ConstraintLayout root2;

    public final RecyclerView recyclerView;

    private RecyclerViewBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.root2 = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.recyclerViewBinding, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerViewBinding bind(View view) {
        int id = Constants.recyclerListView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new RecyclerViewBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.root2;
    }
}
