/*
 * Binds the refresh-list layout, exposing a header linear layout, a recycler view and a
 * swipe-refresh layout under a relative-layout root. inflate inflates detached, optionally appends
 * the view to the parent, and hands it to bind. bind looks up the three children in a fixed order
 * and throws on the first one that is missing, so a binding is only returned when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding8 {
    public final LinearLayout headerLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    private final RelativeLayout rootLayout;

    private RefreshListBinding8(final RelativeLayout rootLayout, final LinearLayout linearLayout,
                                final RecyclerView recyclerView,
                                final SwipeRefreshLayout recyclerView1) {
        this.rootLayout = rootLayout;
        this.headerLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = recyclerView1;
    }

    public static RefreshListBinding8 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                              final boolean z) {
        // Inflated unattached so that adding it is controlled only by z; when z is true, viewGroup
        // must be non-null.
        final View  inflater  = layoutInflater.inflate(LayoutIds.refresh_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    public static RefreshListBinding8 bind(final View view) {
        // id is overwritten just before each lookup, so when a lookup fails it still holds the ID
        // of that missing view. For example, if the header is found but the recycler view is not,
        // the exception names refresh_list_recycler_view.
        int id = Constants.refresh_list_header;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Constants.refresh_list_recycler_view;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = Constants.refresh_list_refresh_layout;
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    // The root must be a RelativeLayout, otherwise this cast throws a
                    // ClassCastException.
                    return new RefreshListBinding8((RelativeLayout) view, linearLayout, recyclerView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
