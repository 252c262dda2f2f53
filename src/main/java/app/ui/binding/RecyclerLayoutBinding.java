/*
 * Gives typed access to a layout whose ConstraintLayout root contains a single RecyclerView, found
 * once at bind time. inflate creates the view tree and hands it to bind, which callers can also
 * use directly on a view that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class RecyclerLayoutBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout root;

    private RecyclerLayoutBinding(@NonNull ConstraintLayout root2, @NonNull RecyclerView recyclerView2) {
        this.root = root2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater but attachToRoot is false, so the root gets the
        // parent's layout params while the addView below does the attaching. A null parent with
        // attachToParent true fails at that addView.
        View root2 = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id = Constants.recyclerView;
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView2 != null) {
            // A root that is not a ConstraintLayout fails at this cast, after the id check has
            // already passed.
            return new RecyclerLayoutBinding((ConstraintLayout) rootView, recyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
