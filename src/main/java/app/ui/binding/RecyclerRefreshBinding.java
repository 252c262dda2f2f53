/*
 * Holds typed references to a list screen whose root is a LoadingLayout containing a linear
 * layout, a text, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree from
 * LayoutIds.layout_recycler_refresh and passes it to bind. bind casts the root, looks up the four
 * children by id, and throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding {
    private final LoadingLayout rootView;

    /**
     * Same object as rootView. bind passes the root for both constructor arguments.
     */
    public final LoadingLayout loadingLayout;

    public final LinearLayout firstLinearLayout;

    public final AppCompatTextView textView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerRefreshBinding(LoadingLayout rootView, LoadingLayout loadingLayout,
            LinearLayout firstLinearLayout, AppCompatTextView textView,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * The root is added to the parent only when attachToParent is true, and the parent must then
     * be non-null. Inflating with false still lets the parent supply layout parameters.
     */
    public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_recycler_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerRefreshBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before id is ever assigned, and it never breaks out of the block, so
            // the error path cannot see an unset id. A root that is not a LoadingLayout throws
            // ClassCastException before any child lookup.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            // Children are checked in field order: linear layout, text, recycler view, then swipe
            // layout. The first one absent is the one reported.
            id = Constants.refresh_linear_layout;
            LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = Constants.refresh_text;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = Constants.refresh_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.refresh_swipe_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // loadingLayout is passed twice, once as the root and once as the public field.
            return new RecyclerRefreshBinding(loadingLayout, loadingLayout, firstLinearLayout, textView, recyclerView,
                    swipeRefreshLayout);
        }
        // Reached only by a break from a child lookup, so id always names a real lookup at this
        // point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
