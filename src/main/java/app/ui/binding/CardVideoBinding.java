/*
 * Wraps the inflated video-card layout and holds its title, card, description, image, player and
 * overlay views as public final fields. inflate inflates the layout and passes its root to bind.
 * bind looks up all six children by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardVideoBinding {
  /**
   * Root cast from the view passed to bind. It stays private, while the child views are public for
   * callers to use directly.
   */
  private final FrameLayout rootLayout;

  public final AppCompatTextView titleText;

  public final CardView cardView;

  public final AppCompatTextView descriptionText;

  public final SimpleDraweeView imageView;

  public final PlayerView playerView;

  public final View overlayView;

  private CardVideoBinding(FrameLayout rootLayout, AppCompatTextView titleText, CardView cardView,
      AppCompatTextView descriptionText, SimpleDraweeView imageView, PlayerView playerView,
      View overlayView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.cardView = cardView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.playerView = playerView;
    this.overlayView = overlayView;
  }

  public static CardVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the returned
    // view is the layout root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View view = inflater.inflate(LayoutIds.cardVideo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CardVideoBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported. With the title
      // and card present but no description, the block breaks holding
      // Constants.cardVideoDescription.
      id = Constants.cardVideoTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.cardVideoCard;
      CardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.cardVideoDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Constants.cardVideoImage;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.cardVideoPlayer;
      PlayerView playerView = ViewBindings.findChildViewById(view, id);
      if (playerView == null) {
        break missingId;
      }

      id = Constants.cardVideoOverlay;
      View overlayView = ViewBindings.findChildViewById(view, id);
      if (overlayView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not itself a FrameLayout.
      return new CardVideoBinding((FrameLayout) view, titleText, cardView, descriptionText, imageView, playerView, overlayView);
    }
    // getResourceName turns the id into its full resource name for the message. An id unknown to
    // the view's resources makes it throw Resources.NotFoundException instead.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
