/*
 * Binds the ranking page layout: inflate creates the view and passes it to bind, which finds the
 * one required RecyclerView and wraps it together with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class RankingPageBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    private RankingPageBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RankingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand, so the returned view
        // is the new layout itself rather than the parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.K3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankingPageBinding bind(View rootView) {
        int id = Constants.iO;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the lookup succeeds; a root that is not a ConstraintLayout
        // throws ClassCastException.
        return new RankingPageBinding((ConstraintLayout) rootView, recyclerView);
    }
}
