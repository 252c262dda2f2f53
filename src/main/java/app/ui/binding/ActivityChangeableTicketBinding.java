/*
 * Holds typed references to the views of the refresh_list layout so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id and stops at the first one that is absent. When all nine are
 * found, it builds the holder, whose fields are set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeableTicketBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView backButton;

  public final AppCompatTextView emptyText;

  public final RelativeLayout bottomBar;

  public final RelativeLayout searchBar;

  public final ConstraintLayout emptyStateLayout;

  public final LinearLayout loadingContainer;

  public final Toolbar toolbar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so none of the
   * public fields can be null.
   */
  private ActivityChangeableTicketBinding(RelativeLayout rootView,
      AppCompatImageView backButton, RelativeLayout searchBar,
      ConstraintLayout emptyStateLayout, RecyclerView recyclerView,
      LinearLayout loadingContainer, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar, AppCompatTextView emptyText,
      RelativeLayout bottomBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.emptyStateLayout = emptyStateLayout;
    this.recyclerView = recyclerView;
    this.loadingContainer = loadingContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.bottomBar = bottomBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityChangeableTicketBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  public static ActivityChangeableTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate would
    // otherwise return the parent instead of the layout root, and bind needs the layout root. The
    // view is then added by hand. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangeableTicketBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and reaches the throw below. Lookups run
    // in the order shown and stop at the first null, so only one missing id is reported. For
    // example, if the search bar is absent, id still holds refresh_list_search_bar and the
    // remaining seven lookups never run.
    missingId: {
      id = Constants.refresh_list_back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Constants.refresh_list_search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = Constants.refresh_list_empty_state_layout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = Constants.refresh_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.refresh_list_loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = Constants.refresh_list_refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Constants.refresh_list_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.refresh_list_empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Constants.refresh_list_bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityChangeableTicketBinding((RelativeLayout) rootView, backButton, searchBar,
          emptyStateLayout, recyclerView, loadingContainer, refreshLayout, toolbar, emptyText,
          bottomBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
