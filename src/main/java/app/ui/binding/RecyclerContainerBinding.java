/*
 * Wraps an already inflated LinearLayout root and its RecyclerView child; there is no inflate
 * method, so bind is the only way to obtain an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;

public final class RecyclerContainerBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  private RecyclerContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }
    @NonNull
      public static RecyclerContainerBinding bind(@NonNull View rootView) {
    // The container field is the root itself, cast before any lookup, so a root that is not a
    // LinearLayout fails here before the RecyclerView check runs.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId: {
      id = Constants.containerRecycler;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }
      return new RecyclerContainerBinding((LinearLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
