/*
 * Binds an inflated layout whose root is a LoadingLayout to a header RelativeLayout, two text
 * views, a LinearLayout, a RecyclerView and a SwipeRefreshLayout. It also exposes the root again
 * as a public field. The inflate method creates the tree and calls bind. Bind resolves the
 * children in order and builds the binding only if each exists, otherwise it throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshBinding {
    /**
     * Returned by getRoot; loadingLayout refers to the same object.
     */
    private final LoadingLayout rootView;

    public final RelativeLayout relativeLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final LinearLayout linearLayout;

    /**
     * Not a child: bind fills it with the root view cast to LoadingLayout.
     */
    public final LoadingLayout loadingLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private SwipeRefreshBinding(LoadingLayout rootView,
                                RelativeLayout relativeLayout,
                                AppCompatTextView titleView,
                                AppCompatTextView subtitleView,
                                LinearLayout linearLayout,
                                LoadingLayout loadingLayout,
                                RecyclerView recyclerView,
                                SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.linearLayout = linearLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public LoadingLayout getRoot() {
        return rootView;
    }

    public static SwipeRefreshBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to LayoutInflater; with attachToParent true the parent
        // must be non-null for the addView below.
        View view = inflater.inflate(LayoutIds.swipeRefresh, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SwipeRefreshBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.swipeRefreshHeader;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = Constants.swipeRefreshTitle;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Constants.swipeRefreshSubtitle;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = Constants.swipeRefreshContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The cast comes after four lookups, so a wrong root type throws only once the header,
            // texts and container have been found.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = Constants.swipeRefreshList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.swipeRefreshLayout;
            // This id is looked up under the root like the others; the SwipeRefreshLayout is a
            // child, not the root.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached after all six child lookups have passed; the root is passed twice, as
            // rootView and as loadingLayout.
            return new SwipeRefreshBinding((LoadingLayout) rootView, relativeLayout, titleView,
                    subtitleView, linearLayout, loadingLayout, recyclerView, swipeRefreshLayout);
        }
        // If the header, texts, container and list resolve but the refresh layout does not, id is
        // Constants.swipeRefreshLayout and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
