/*
 * Binds an already inflated grid of three images and three row layouts under a ConstraintLayout
 * root. bind is the only public entry point. It looks up all six children in order and returns a
 * binding that holds them, or throws naming the first id that was missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailGridBinding {
  private final ConstraintLayout rootLayout;

  public final SimpleDraweeView imageOne;

  public final SimpleDraweeView imageTwo;

  public final SimpleDraweeView imageThree;

  public final ConstraintLayout rowOne;

  public final ConstraintLayout rowTwo;

  public final ConstraintLayout rowThree;

  private ThumbnailGridBinding(ConstraintLayout rootLayout, SimpleDraweeView imageOne,
      SimpleDraweeView imageTwo, SimpleDraweeView imageThree, ConstraintLayout rowOne,
      ConstraintLayout rowTwo, ConstraintLayout rowThree) {
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
  }

  public static ThumbnailGridBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // Images are checked before rows. When both imageThree and rowOne are absent, the exception
      // names Constants.thumbnailThree.
      id = Constants.thumbnailOne;
      SimpleDraweeView imageOne = ViewBindings.findChildViewById(view, id);
      if (imageOne == null) {
        break missingId;
      }

      id = Constants.thumbnailTwo;
      SimpleDraweeView imageTwo = ViewBindings.findChildViewById(view, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = Constants.thumbnailThree;
      SimpleDraweeView imageThree = ViewBindings.findChildViewById(view, id);
      if (imageThree == null) {
        break missingId;
      }

      id = Constants.thumbnailRowOne;
      ConstraintLayout rowOne = ViewBindings.findChildViewById(view, id);
      if (rowOne == null) {
        break missingId;
      }

      id = Constants.thumbnailRowTwo;
      ConstraintLayout rowTwo = ViewBindings.findChildViewById(view, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = Constants.thumbnailRowThree;
      ConstraintLayout rowThree = ViewBindings.findChildViewById(view, id);
      if (rowThree == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the passed view, never the view itself.
      // This cast then fails with ClassCastException unless that view is a ConstraintLayout.
      return new ThumbnailGridBinding((ConstraintLayout) view, imageOne, imageTwo, imageThree, rowOne, rowTwo, rowThree);
    }
    // getResourceName throws Resources.NotFoundException if the id is not defined in the view's
    // resources.
    String resourceName = view.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, the same exception type every binding
    // here throws.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
