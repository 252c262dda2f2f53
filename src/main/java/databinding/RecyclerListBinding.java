/*
 * Binds the recycler list layout to an object exposing its RecyclerView and two LinearLayouts
 * under a FrameLayout root. Either inflate overload creates the tree and funnels it into bind,
 * which resolves the three ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Instances are created only through bind, and their fields never
 * change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_recycler_list layout, looked up by id.
 */
public final class RecyclerListBinding {

    public final LinearLayout searchActivityEmptyLayout;

    public final LinearLayout searchActivityNoResultLayout;

    public final RecyclerView searchActivityRecyclerView;

    public final FrameLayout rootView;

    private RecyclerListBinding(FrameLayout rootView, LinearLayout searchActivityEmptyLayout, LinearLayout searchActivityNoResultLayout, RecyclerView searchActivityRecyclerView) {
        this.rootView = rootView;
        this.searchActivityEmptyLayout = searchActivityEmptyLayout;
        this.searchActivityNoResultLayout = searchActivityNoResultLayout;
        this.searchActivityRecyclerView = searchActivityRecyclerView;
    }

    /**
     * Inflates without a parent, so the inflater drops the root's own layout attributes, and the
     * root stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_recycler_list, parent, false);
        // A true attachToParent needs a non-null parent, since parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break the variable holds the first
            // id that failed; for example, if the empty layout is found but the no-result layout
            // is not, id ends as R.id.searchActivityNoResultLayout and the RecyclerView lookup
            // never runs.
            id = R.id.searchActivityEmptyLayout;
            LinearLayout searchActivityEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchActivityEmptyLayout == null) {
                break missingId;
            }
            id = R.id.searchActivityNoResultLayout;
            LinearLayout searchActivityNoResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchActivityNoResultLayout == null) {
                break missingId;
            }
            id = R.id.searchActivityRecyclerView;
            RecyclerView searchActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchActivityRecyclerView == null) {
                break missingId;
            }
            return new RecyclerListBinding((FrameLayout) rootView, searchActivityEmptyLayout, searchActivityNoResultLayout, searchActivityRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
