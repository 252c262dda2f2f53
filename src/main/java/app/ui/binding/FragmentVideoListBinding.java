/*
 * Binds a layout whose root is a LoadingLayout holding an AppCompatImageView, a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the view tree and passes its root to bind. bind checks the
 * three children one at a time and throws a NullPointerException naming the first absent id, so a
 * returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class FragmentVideoListBinding {

    private final LoadingLayout root;

    /**
     * Refers to the same LoadingLayout as root; it comes from casting the bound view, not from an
     * id lookup.
     */
    public final LoadingLayout loading;

    public final AppCompatImageView image;

    public final RecyclerView recycler;

    public final SwipeRefreshLayout refresh;

    private FragmentVideoListBinding(LoadingLayout root,
                                    LoadingLayout loading,
                                    AppCompatImageView image,
                                    RecyclerView recycler,
                                    SwipeRefreshLayout refresh) {
        this.root = root;
        this.loading = loading;
        this.image = image;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    public static FragmentVideoListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        // The third argument stays false so inflate returns the new layout root; attaching is done
        // by hand below, which needs a non-null container.
        View view = inflater.inflate(LayoutIds.recyclerRefresh, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static FragmentVideoListBinding bind(View view) {
        LoadingLayout loading = (LoadingLayout) view;

        int id;
        // The assignment inside the call records which id is being looked up, so the error message
        // can name it; the same pattern repeats for each lookup below.
        AppCompatImageView image = ViewBindings.findChildViewById(view, id = Constants.recyclerRefreshImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RecyclerView recycler = ViewBindings.findChildViewById(view, id = Constants.recyclerRefreshList);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id = Constants.recyclerRefreshSwipe);
        if (refresh == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new FragmentVideoListBinding(
               (LoadingLayout) view,
                loading,
                image,
                recycler,
                refresh);
    }

    public LoadingLayout getRoot() {
        return root;
    }
}
