/*
 * Binds the refresh list layout, exposing two LinearLayouts, a LoadingLayout, two RecyclerViews
 * and a SwipeRefreshLayout under a FrameLayout root. Control runs from either inflate overload
 * into bind, which resolves six ids one after another and builds the binding only when all six are
 * present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The root is cast to FrameLayout only after every lookup has succeeded.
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
 * Views of the databinding_refresh_list layout, looked up by id.
 */
public final class RefreshListBinding {

    public final LinearLayout headerLayout;

    public final LinearLayout listLayout;

    /**
     * Typed as LoadingLayout; the lookup result is cast to that class when assigned, so a view of
     * another class under this id makes bind throw ClassCastException.
     */
    public final LoadingLayout loadingView;

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerViewMyInventory;

    public final SwipeRefreshLayout refreshLayout;

    public final FrameLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so none of the view
     * fields is ever null.
     */
    private RefreshListBinding(FrameLayout rootView, LinearLayout headerLayout, LinearLayout listLayout, LoadingLayout loadingView, RecyclerView recyclerView, RecyclerView recyclerViewMyInventory, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.recyclerViewMyInventory = recyclerViewMyInventory;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_refresh_list, parent, false);
        // The inflate call itself never attaches, so this is the one place the root joins the
        // parent, and bind runs afterwards on the same root whether or not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below, while
        // the successful return stays inside the block.
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.listLayout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }
            id = R.id.loadingView;
            LoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.recyclerViewMyInventory;
            RecyclerView recyclerViewMyInventory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMyInventory == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            return new RefreshListBinding((FrameLayout) rootView, headerLayout, listLayout, loadingView, recyclerView, recyclerViewMyInventory, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
