/*
 * Binds a CardView-rooted layout to six required children: a LottieAnimationView, a badge image, a
 * ConstraintLayout, two text views and a SimpleDraweeView. It takes its layout and view ids
 * straight from R, while the other bindings here use LayoutIds, Constants or ViewIds. inflate
 * creates the layout and passes its root to bind, which resolves the children in a fixed order and
 * throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class ItemRankTopFansHeaderBinding {
  private final CardView rootView;

  public final LottieAnimationView animationView;

  public final AppCompatImageView badgeImage;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView descriptionText;

  public final SimpleDraweeView heroImage;

  public final AppCompatTextView titleText;

  private ItemRankTopFansHeaderBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView descriptionText,
      @NonNull SimpleDraweeView heroImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.heroImage = heroImage;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTopFansHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new card itself; it is added to parent by hand
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTopFansHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A break from any lookup skips the return and reaches the throw with id still naming the
    // failed lookup.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The view with id cardImage is stored in the field heroImage, so trace it in the layout by
      // its id, not by the field name.
      id = R.id.cardImage;
      SimpleDraweeView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to CardView only once all six children are found; a root of another type
      // throws ClassCastException here.
      return new ItemRankTopFansHeaderBinding((CardView) rootView, animationView, badgeImage, contentLayout,
          descriptionText, heroImage, titleText);
    }
    // Reached only through a break, so the message names the first child in lookup order that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
