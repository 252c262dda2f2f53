/*
 * Wraps a layout whose root is itself a RecyclerView, so getRootView and the recyclerView field
 * return the same object. inflate creates the view without attaching it and adds it to parent only
 * when asked. bind does no child lookups: it checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public final class RecyclerViewBinding2 {
    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private RecyclerViewBinding2(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRootView() {
        return rootView;
    }

    public static RecyclerViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.singleRecyclerView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerViewBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerViewBinding2(recyclerView, recyclerView);
    }
}
