/*
 * Holds typed references to the four child views of an inflated card layout: a Lottie animation, a
 * Fresco drawee image and two text views. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind finds each child in a fixed order and builds the holder
 * through the private constructor, so every instance it returns has all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AnimatedCardBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final SimpleDraweeView badgeImage;

  public final TextView titleText;

  public final TextView descriptionText;

  private AnimatedCardBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, SimpleDraweeView badgeImage,
      TextView titleText, TextView descriptionText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static AnimatedCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // layout file. Attaching is done separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.animated_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnimatedCardBinding bind(View rootView) {
    int id;
    // id always holds the resource currently being looked up, so a null result breaks out to the
    // message code with that id. Only the first missing child in order is reported; later ones are
    // never checked.
    missingId: {
      id = Constants.animated_card_animation;
      // findChildViewById searches the root's descendants, not the root itself.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = Constants.animated_card_badge;
      SimpleDraweeView badgeImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Constants.animated_card_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.animated_card_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after all four children were found.
      return new AnimatedCardBinding((ConstraintLayout) rootView, animationView, badgeImage,
          titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
