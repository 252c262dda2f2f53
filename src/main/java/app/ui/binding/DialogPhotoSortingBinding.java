/*
 * Binds a LinearLayout root to its one required RecyclerView. There is only bind, so the caller
 * must already have the inflated view. A missing list throws a NullPointerException naming it, and
 * content is the same object as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class DialogPhotoSortingBinding {
  private final LinearLayout root;

  public final LinearLayout content;

  public final RecyclerView list;

  private DialogPhotoSortingBinding(LinearLayout root, LinearLayout content, RecyclerView list) {
    this.root = root;
    this.content = content;
    this.list = list;
  }

  public static DialogPhotoSortingBinding bind(View view) {
    // The root is cast before the lookup, so a root that is not a LinearLayout fails first with
    // ClassCastException.
    LinearLayout content = (LinearLayout) view;
    int id = Constants.recycler_list;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
    if (list == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogPhotoSortingBinding((LinearLayout) view, content, list);
  }
}
