/*
 * Binds the views of the databinding_loading_list layout: a FrameLayout root holding two
 * LinearLayouts, a LoadingLayout, two RecyclerViews and two SwipeRefreshLayouts. inflate creates
 * the tree and hands its root to bind. bind requires every one of these child ids, in a fixed
 * order, and throws a NullPointerException naming the first one absent. A returned binding
 * therefore holds all seven views non-null, and getRoot gives the FrameLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.R;

/**
 * Views of the databinding_loading_list layout, looked up by id.
 */
public final class LoadingListBinding {

    public final LinearLayout linearLayout;

    public final LoadingLayout loadingLayout;

    public final RecyclerView recyclerView;

    /**
     * Both RecyclerViews and both SwipeRefreshLayouts are required, so a layout holding only one
     * of a pair cannot be bound here.
     */
    public final RecyclerView recyclerViewMyLibrary;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Typed LinearLayout; a view of another class under this id makes bind throw
     * ClassCastException at its lookup.
     */
    public final LinearLayout relativeLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout rootView;

    /**
     * Private; bind calls it only once all seven lookups have succeeded.
     */
    private LoadingListBinding(FrameLayout rootView, LinearLayout linearLayout, LoadingLayout loadingLayout, RecyclerView recyclerView, RecyclerView recyclerViewMyLibrary, SwipeRefreshLayout refreshLayout, LinearLayout relativeLayout, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewMyLibrary = recyclerViewMyLibrary;
        this.refreshLayout = refreshLayout;
        this.relativeLayout = relativeLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_loading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it holds the id of the first view found
        // null.
        missingId: {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.recyclerViewMyLibrary;
            RecyclerView recyclerViewMyLibrary = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMyLibrary == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.relativeLayout;
            LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            // Looked up last; a layout missing this and any earlier view reports the earlier one.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // The root cast to FrameLayout happens only after all child lookups pass, and fails
            // with ClassCastException for any other root type.
            return new LoadingListBinding((FrameLayout) rootView, linearLayout, loadingLayout, recyclerView, recyclerViewMyLibrary, refreshLayout, relativeLayout, swipeRefresh);
        }
        // Turns the numeric id into its resource name for the message; only a break reaches this
        // line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same FrameLayout stored in rootView.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
