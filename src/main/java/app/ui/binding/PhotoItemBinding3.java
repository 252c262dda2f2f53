/*
 * Holds a typed reference to the single Fresco drawee image inside a photo item layout. inflate
 * creates the view tree and passes its root to bind. bind finds the image, casts the root to
 * RelativeLayout and returns the holder, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding3 {
  private final RelativeLayout rootView;

  public final SimpleDraweeView photoImage;

  private PhotoItemBinding3(RelativeLayout rootView, SimpleDraweeView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static PhotoItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the item itself. It is
    // added to the parent only when the caller asks.
    View root = inflater.inflate(LayoutIds.photoItemBinding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoItemBinding3 bind(View rootView) {
    int id;
    // With a single child, the labelled block still keeps the shared shape: a null lookup breaks
    // out with id set, so the message names the image id.
    missingId: {
      id = Constants.photo_item_image;
      SimpleDraweeView photoImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PhotoItemBinding3((RelativeLayout) rootView, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
