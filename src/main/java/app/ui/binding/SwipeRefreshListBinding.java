/*
 * Binds the swipe_refresh_list layout, whose root is itself a LoadingLayout, and collects a card,
 * an image, a relative layout, a recycler list, a swipe-refresh container, a toolbar and two text
 * views. Both inflate overloads end in bind, and the one-argument form creates a tree with no
 * parent. bind resolves seven children by id in sequence and aborts with a NullPointerException
 * naming the first absent one. The loadingLayout field is not looked up: it is the root view
 * itself, so it and getRootView return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import res.R;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding {
  /**
   * This is the same object as loadingLayout, kept as the value getRootView returns.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  private SwipeRefreshListBinding(@NonNull LoadingLayout rootView, @NonNull CardView cardView,
      @NonNull LoadingLayout loadingLayout, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.loadingLayout = loadingLayout;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LoadingLayout getRootView() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's layout_
   * attributes in the layout are not applied.
   */
  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast needs no lookup because the binding treats the root itself as the loading
      // layout. A root of another type fails here with ClassCastException before any later id is
      // checked.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // titleText comes from the title_text_list id, and subtitleText below comes from title_text.
      // Changing either id in the layout changes which field is filled.
      id = R.id.title_text_list;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SwipeRefreshListBinding((LoadingLayout) rootView, cardView, loadingLayout,
          imageView, relativeLayout, recyclerView, refreshLayout, titleText, toolbar, subtitleText);
    }
    // Example: if card_view and image_view exist but list_layout does not, id holds list_layout
    // here and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
