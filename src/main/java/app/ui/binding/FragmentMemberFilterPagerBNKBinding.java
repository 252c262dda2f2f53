/*
 * Binds a RelativeLayout-rooted panel to its one RecyclerView. inflate builds the tree and passes
 * it to bind, which returns the binding or throws when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentMemberFilterPagerBNKBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMemberFilterPagerBNKBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated without attaching, then added only when asked. parent is nullable in
   * general but must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMemberFilterPagerBNKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recyclerPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberFilterPagerBNKBinding bind(@NonNull View rootView) {
    // The single required child is the list. findChildViewById searches below the root and casts
    // the result through its generic return type, so a view of the wrong class throws
    // ClassCastException.
    int id = Constants.recyclerPanelList;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself is cast, not looked up; a root that is not a RelativeLayout throws
    // ClassCastException after the list was found.
    return new FragmentMemberFilterPagerBNKBinding((RelativeLayout) rootView, recyclerView);
  }
}
