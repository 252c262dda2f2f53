/*
 * Binds a list layout whose top-level view is itself a SwipeRefreshLayout holding two
 * LinearLayouts and a RecyclerView. inflate creates the layout and passes it to bind. bind looks
 * up the three children in order and throws a NullPointerException naming the first missing one.
 * No getRoot method is declared; the root is available through the public root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding6 {
    /**
     * Refers to the same object as root, since bind passes one view for both.
     */
    private final SwipeRefreshLayout rootView;

    public final LinearLayout topList;

    public final LinearLayout bottomList;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout root;

    private RefreshListBinding6(SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.topList = linearLayout;
        this.bottomList = linearLayout2;
        this.recyclerView = recyclerView;
        this.root = swipeRefreshLayout2;
    }

    public static RefreshListBinding6 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RefreshListBinding6 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.refreshListBinding6, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Only three lookups are needed, because the SwipeRefreshLayout is the view passed in rather
     * than a child.
     */
    public static RefreshListBinding6 bind(View view) {
        int id = Constants.topList;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Constants.bottomList;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout2 != null) {
                // The RecyclerView is found under Constants.listRecyclerView.
                id = Constants.listRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // findChildViewById never returns the view it is searching from, so the root
                    // is cast directly. This throws ClassCastException if the layout's root is not
                    // a SwipeRefreshLayout.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    return new RefreshListBinding6(swipeRefreshLayout, linearLayout, linearLayout2, recyclerView, swipeRefreshLayout);
                }
            }
        }
        // id holds the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
