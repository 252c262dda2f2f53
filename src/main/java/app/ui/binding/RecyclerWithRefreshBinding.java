/*
 * Binds a layout made of a RecyclerView, a SwipeRefreshLayout and an included sub-layout that is
 * wrapped in its own ImageOverlayBinding. Only the three-argument inflate exists, so callers
 * always supply a parent and the attach flag. bind checks the three children in order and throws a
 * NullPointerException naming the first missing id. The root is a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerWithRefreshBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * Holds the binding for the included layout, not a view. Its own fields give access to that
     * layout's children.
     */
    public final ImageOverlayBinding includedBar;

    public final SwipeRefreshLayout swipeRefresh;

    private RecyclerWithRefreshBinding(FrameLayout frameLayout, RecyclerView recyclerView, ImageOverlayBinding imageOverlayBinding, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
        this.includedBar = imageOverlayBinding;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public static RecyclerWithRefreshBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.recyclerWithRefresh, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static RecyclerWithRefreshBinding bind(View view) {
        // The RecyclerView's lookup id is Constants.contentRecyclerView, yet it is stored in the
        // recyclerView field.
        int id = Constants.contentRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = Constants.includedBar;
            View viewFind = ViewBindings.findChildViewById(view, id);
            if (viewFind != null) {
                // The included layout gets its own binding.
                ImageOverlayBinding imageOverlayBinding = ImageOverlayBinding.bind(viewFind);
                // Any exception thrown by ImageOverlayBinding.bind propagates before this lookup
                // runs, so the swipe layout is checked only after the included layout binds.
                id = Constants.swipeRefresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    // Throws ClassCastException if the root view is not a FrameLayout.
                    return new RecyclerWithRefreshBinding((FrameLayout) view, recyclerView, imageOverlayBinding, swipeRefreshLayout);
                }
            }
        }
        // id is the last one assigned, which is the first child that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
