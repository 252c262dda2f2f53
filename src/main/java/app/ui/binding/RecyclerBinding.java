/*
 * Binds the recycler layout: a ConstraintLayout root holding an empty-state text view, a
 * RecyclerView and a plain View used as a divider. inflate creates the layout and delegates to
 * bind, which fetches the three children in order and never returns a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so any widget placed under Constants.list_divider passes the lookup
     * without a cast.
     */
    @NonNull
    public final View divider;

    private RecyclerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView emptyText,
        @NonNull RecyclerView recyclerView,
        @NonNull View divider) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated unattached, so the returned view is this layout's root. A true attachToParent
        // then adds it by hand and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View view) {
        int id = Constants.empty_text;
        AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = Constants.list_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = Constants.list_divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    return new RecyclerBinding((ConstraintLayout) view, emptyText, recyclerView, divider);
                }
            }
        }
        // Reached only when a lookup returns null; id then names that lookup, for example
        // list_recycler_view if the empty text was found but the list was not.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
