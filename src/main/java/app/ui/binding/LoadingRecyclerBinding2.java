/*
 * Binds the loading_recycler2 layout, whose root is a LoadingLayout containing a RecyclerView.
 * bind casts the root to LoadingLayout and looks up the list by id, and inflate feeds bind a
 * freshly inflated root; the holder exposes both views as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.R;

public final class LoadingRecyclerBinding2 {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LoadingRecyclerBinding2(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LoadingLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LoadingRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.loading_recycler2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as loadingLayout, so it and rootView are one object; only the
      // RecyclerView is looked up, making its absence the sole route to the exception below.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.loading_recycler2_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LoadingRecyclerBinding2((LoadingLayout) rootView, loadingLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
