/*
 * Binds a list item layout whose ConstraintLayout root holds a RecyclerView, an avatar image, an
 * info LinearLayout and a title TextView. inflateWithParent inflates the layout and hands it to
 * bind, which resolves the four views in order and throws with the first missing id; on success
 * the views are exposed as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ImageListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatImageView avatarImage;
  @NonNull
  public final LinearLayout infoLayout;
  @NonNull
  public final TextView titleText;
  private ImageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView avatarImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
  }
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
@NonNull
  public static ImageListItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params during inflation even though the view is not attached
      // here; attachment, if requested, happens through addView afterwards.
      View root = inflater.inflate(LayoutIds.imageListItem, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
      return bind(root);
  }
    @NonNull
      public static ImageListItemBinding bind(@NonNull View rootView) {
      int id;
      // A break leaves this block with id still holding the id of the failed lookup, so the throw
      // below reports exactly that view.
      missingId: {
      id = Constants.imageListRecycler;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }
      id = Constants.imageListAvatar;
          AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
          break missingId;
        }
      id = Constants.imageListInfo;
          LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
        if (infoLayout == null) {
          break missingId;
        }
      id = Constants.imageListTitle;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }
      // rootView is cast only here; a root that is not a ConstraintLayout fails with a
      // ClassCastException after all four lookups have succeeded.
      return new ImageListItemBinding((ConstraintLayout) rootView, recyclerView, avatarImage,
          infoLayout, titleText);
          }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
