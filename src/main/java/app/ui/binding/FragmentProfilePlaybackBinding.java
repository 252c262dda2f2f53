/*
 * Binds a RelativeLayout-rooted layout that holds an image, a linear container, a recycler list
 * and a label. inflate creates the tree and passes it to bind. bind checks the four children in
 * that order inside a labeled block. Any null breaks out to a NullPointerException naming the
 * missing id, and only a full set reaches the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfilePlaybackBinding {
  /**
   * bind fills this field by casting the view it was given, and getRoot() hands it back.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView label;

  private FragmentProfilePlaybackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull RecyclerView recycler, @NonNull TextView label) {
    this.root = rootView;
    this.image = image;
    this.container = container;
    this.recycler = recycler;
    this.label = label;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProfilePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done separately below. Passing
    // attachToParent true with a null parent therefore throws from addView.
    View root = inflater.inflate(LayoutIds.recyclerList4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Lookups run image, container, recycler, label. If several views are absent, only the first
    // in that order is named.
    missingId: {
      id = Constants.recyclerList4Image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Constants.recyclerList4Container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Constants.recyclerList4Recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = Constants.recyclerList4Label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups. A root of another type therefore fails
      // here with ClassCastException, not with the missing-view exception.
      return new FragmentProfilePlaybackBinding((RelativeLayout) rootView, image, container, recycler,
          label);
    }
    // getResourceName turns the numeric id still held in id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
