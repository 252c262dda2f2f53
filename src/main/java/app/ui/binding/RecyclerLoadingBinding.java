/*
 * Holds typed references to the recycler loading layout, whose root is a LoadingLayout that
 * contains a content row, a title, a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * tree and passes it to bind. bind casts the root and then checks the four children in order. Only
 * bind creates instances, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * View binding for the recycler loading layout; the root is a LoadingLayout.
 */
public final class RecyclerLoadingBinding {

    // === Constructor ===
    private RecyclerLoadingBinding(LoadingLayout loadingLayout,
                                   LoadingLayout rootLayout,
                                   LinearLayout contentLayout,
                                   AppCompatTextView titleText,
                                   RecyclerView recyclerView,
                                   SwipeRefreshLayout refreshLayout) {
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    // === Fields ===
    private final LoadingLayout loadingLayout;
    /**
     * The same object as the private loadingLayout field, because bind passes the cast root for
     * both parameters.
     */
    public final LoadingLayout rootLayout;
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    // === Inflate ===
    public static RecyclerLoadingBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the parent only gives the root its layout params; the view is attached only when
        // attachToParent is true, so a null parent requires false.
        View root = inflater.inflate(LayoutIds.recyclerLoading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // === Bind ===
    public static RecyclerLoadingBinding bind(View view) {
        // Cast before any lookup: a root of the wrong type fails with ClassCastException before
        // any missing child can be reported.
        LoadingLayout loadingLayout = (LoadingLayout) view;

        int id;
        // Any null lookup breaks to the throw below, and id then names the view that was missing.
        missingId: {
            id = Constants.recyclerLoadingContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missingId;

            id = Constants.recyclerLoadingTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = Constants.recyclerLoadingRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;

            id = Constants.recyclerLoadingRefreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) break missingId;

            // Both the private and the public root fields receive the same cast root.
            return new RecyclerLoadingBinding(
                    loadingLayout,
                    loadingLayout,
                    contentLayout,
                    titleText,
                    recyclerView,
                    refreshLayout
            );
        }

        // For example, if the content layout and title are found but the RecyclerView is not, id
        // holds the RecyclerView id and the message names it.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the same object as the public rootLayout field.
     */
    public LoadingLayout getRootLayout() { return loadingLayout; }
}
