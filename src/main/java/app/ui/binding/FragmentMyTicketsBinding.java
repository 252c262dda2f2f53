/*
 * Binds a layout whose root is a RelativeLayout and which holds a nested header bound through
 * FrameItemBinding. inflate creates the view from LayoutIds.recyclerListBinding9 and calls bind.
 * bind walks the required ids in order inside a labeled block and leaves the block at the first
 * missing view. A successful bind returns from inside the block. Only a failure reaches the code
 * after it, which turns the last id tried into the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyTicketsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameItemBinding header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentMyTicketsBinding(@NonNull RelativeLayout rootView, @NonNull FrameItemBinding header,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull LinearLayout emptyState,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyState = emptyState;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself. parent may be null only when
    // attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(LayoutIds.recyclerListBinding9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands just after this block, with id holding the id of the lookup that failed.
    missingId: {
      id = Constants.headerId;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header child is found as a plain View with no cast and handed to
      // FrameItemBinding.bind. Anything that call throws propagates out of this bind, and the
      // remaining lookups never run.
      FrameItemBinding header = FrameItemBinding.bind(headerView);

      id = Constants.containerId;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Constants.listTitleId;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.listSubtitleId;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.emptyStateId;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = Constants.listId;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Constants.refreshLayoutId;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout raises a
      // ClassCastException only after all seven children were found.
      return new FragmentMyTicketsBinding((RelativeLayout) rootView, header, container, titleText,
          subtitleText, emptyState, list, refreshLayout);
    }
    // For example, with subtitleText absent, id equals Constants.listSubtitleId here, and
    // emptyState, list and refreshLayout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
