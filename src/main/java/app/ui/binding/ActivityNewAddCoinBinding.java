/*
 * Holds the views of a loading-list layout rooted in a LoadingLayout. These include a list
 * container with its RecyclerView, title and subtitle texts, two images, a content area, bottom
 * and relative containers, the toolbar, a text view and a divider. inflate creates the layout and
 * passes its root to bind, which checks twelve child ids in order and reuses the root as
 * loadingView. It constructs the holder only when all twelve views are found. A missing view
 * raises a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewAddCoinBinding {
  /**
   * Same object as loadingView; getRoot returns it.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Looked up under Constants.container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up: bind assigns the root itself to this field.
   */
  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order above. Several
   * parameters share a type, so swapping two of them would compile and wire the wrong views.
   */
  private ActivityNewAddCoinBinding(@NonNull LoadingLayout rootView, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatImageView actionImage, @NonNull LoadingLayout loadingView,
      @NonNull RelativeLayout relativeContainer, @NonNull Toolbar toolbar, @NonNull TextView textView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.bottomContainer = bottomContainer;
    this.actionImage = actionImage;
    this.loadingView = loadingView;
    this.relativeContainer = relativeContainer;
    this.toolbar = toolbar;
    this.textView = textView;
    this.divider = divider;
  }

  /**
   * Returns the root passed to bind, cast to LoadingLayout.
   */
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAddCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAddCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(LayoutIds.loadingList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityNewAddCoinBinding.bind(root);
  }

  @NonNull
  public static ActivityNewAddCoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = Constants.listContainer;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = Constants.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.container;
      // The content area is found under the generic Constants.container id.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = Constants.actionImage;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LoadingLayout. id keeps its
      // previous value because nothing is looked up at this step.
      LoadingLayout loadingView = (LoadingLayout) rootView;

      id = Constants.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Constants.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView and loadingView receive the same object.
      return new ActivityNewAddCoinBinding((LoadingLayout) rootView, listContainer, recyclerView,
          titleText, subtitleText, imageView, contentLayout, bottomContainer, actionImage,
          loadingView, relativeContainer, toolbar, textView, divider);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
