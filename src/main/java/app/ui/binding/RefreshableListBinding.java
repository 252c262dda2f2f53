/*
 * Binds a list screen whose root is a LoadingLayout holding a header, a swipe-to-refresh
 * RecyclerView, a footer, an empty-state text and several text and icon views. inflate builds the
 * tree and bind resolves ten children by ID in a fixed order. It stops at the first absent child
 * and throws with that child's resource name. The finished holder exposes each view, plus the root
 * again as loadingLayout, as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class RefreshableListBinding {
    /**
     * Root of the inflated tree; the loadingLayout field refers to this same object.
     */
    private final LoadingLayout rootView;

    public final AppCompatTextView emptyText, titleText, subtitleText;
    public final AppCompatImageView iconView, actionIcon;
    public final RelativeLayout headerLayout;
    /**
     * This is set from a cast of the root view, not from a child lookup, so it is the instance
     * getRootView returns.
     */
    public final LoadingLayout loadingLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    private RefreshableListBinding(LoadingLayout rootView, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatImageView iconView, LoadingLayout loadingLayout, AppCompatTextView subtitleText, AppCompatImageView actionIcon, RelativeLayout headerLayout, LinearLayout footerLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.loadingLayout = loadingLayout;
        this.subtitleText = subtitleText;
        this.actionIcon = actionIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }

    public LoadingLayout getRootView() { return rootView; }

    /**
     * This form passes no parent, so the view gets no parent layout parameters and is never
     * attached.
     */
    public static RefreshableListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.refreshableList, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    /**
     * Each lookup assigns id before searching, so the final exception names the view that failed.
     * For example, if recyclerView is missing, id holds refreshableListRecyclerView and the
     * swipeRefresh and emptyText lookups never run. ViewBindings.findChildViewById searches the
     * root's descendants, so a match on the root's own ID does not count.
     */
    public static RefreshableListBinding bind(View rootView) {
        int id;
        id = Constants.refreshableListContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = Constants.refreshableListTitleText;
            AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.refreshableListIconView;
                AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    // The root view is itself the loading layout.
                    LoadingLayout loadingLayout = (LoadingLayout) rootView;
                    // The root cast just above runs only after the first three lookups succeed. A
                    // root that is not a LoadingLayout throws ClassCastException there, not the
                    // missing-view exception.
                    id = Constants.refreshableListSubtitleText;
                    AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = Constants.refreshableListActionIcon;
                        AppCompatImageView actionIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                        if (actionIcon != null) {
                            id = Constants.refreshableListHeaderLayout;
                            RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                            if (headerLayout != null) {
                                id = Constants.refreshableListFooterLayout;
                                LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = Constants.refreshableListRecyclerView;
                                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = Constants.refreshableListSwipeRefresh;
                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (swipeRefresh != null) {
                                            id = Constants.refreshableListEmptyText;
                                            AppCompatTextView emptyText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                            if (emptyText != null) {
                                                // rootView is cast again here; it is the same object
                                                // already stored as loadingLayout.
                                                return new RefreshableListBinding((LoadingLayout) rootView, contentLayout, titleText, iconView, loadingLayout, subtitleText, actionIcon, headerLayout, footerLayout, recyclerView, swipeRefresh, emptyText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the ID left in
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
