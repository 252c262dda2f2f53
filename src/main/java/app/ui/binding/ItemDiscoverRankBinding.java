/*
 * Turns an inflated card layout into a holder with seventeen typed child views plus its
 * ConstraintLayout root. inflate builds LayoutIds.animatedCard2 without attaching it, adds it to
 * parent when asked, and hands it to bind. bind resolves every child by id in a fixed order and
 * throws on the first missing one. Because the constructor is private and only bind calls it, a
 * returned holder never has a null view. The fields are public and final, so callers read them
 * directly after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances come only from bind through the private constructor; inflate is a convenience that
 * delegates to bind.
 */
public final class ItemDiscoverRankBinding {
  /**
   * The root is held privately and exposed only through getRoot, unlike the public child views.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final RelativeLayout bannerPanel;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final SimpleDraweeView bannerPhoto;

  @NonNull
  public final SimpleDraweeView photo;

  /**
   * Declared as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView iconThree;

  /**
   * The parameter order follows neither the field order nor the lookup order in bind. A new view
   * must be added at the same position in both this signature and the bind call.
   */
  private ItemDiscoverRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout card,
      @NonNull RelativeLayout bannerPanel, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull ImageView iconOne, @NonNull TextView textThree, @NonNull LinearLayout row,
      @NonNull RelativeLayout panel, @NonNull TextView textFive, @NonNull TextView textFour,
      @NonNull ImageView iconTwo, @NonNull SimpleDraweeView bannerPhoto,
      @NonNull SimpleDraweeView photo, @NonNull View divider, @NonNull AppCompatImageView icon,
      @NonNull ImageView iconThree) {
    this.root = rootView;
    this.animation = animation;
    this.card = card;
    this.bannerPanel = bannerPanel;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.iconOne = iconOne;
    this.textThree = textThree;
    this.row = row;
    this.panel = panel;
    this.textFive = textFive;
    this.textFour = textFour;
    this.iconTwo = iconTwo;
    this.bannerPhoto = bannerPhoto;
    this.photo = photo;
    this.divider = divider;
    this.icon = icon;
    this.iconThree = iconThree;
  }

  /**
   * Returns the view that was inflated or passed to bind, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscoverRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root itself. addView then attaches it only
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.animatedCard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverRankBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Lookups run in this order: animation, card, the three icons, photo, panel, row, icon, banner
    // photo, banner panel, then texts one to five and the divider. If two views are missing, the
    // exception names whichever comes first here. For example, a missing iconTwo is reported even
    // when textOne is also gone.
    missingId: {
      id = Constants.animatedCard2Animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = Constants.animatedCard2Card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Constants.animatedCard2IconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = Constants.animatedCard2IconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = Constants.animatedCard2IconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = Constants.animatedCard2Photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = Constants.animatedCard2Panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = Constants.animatedCard2Row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = Constants.animatedCard2Icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.animatedCard2BannerPhoto;
      SimpleDraweeView bannerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bannerPhoto == null) {
        break missingId;
      }

      id = Constants.animatedCard2BannerPanel;
      RelativeLayout bannerPanel = ViewBindings.findChildViewById(rootView, id);
      if (bannerPanel == null) {
        break missingId;
      }

      id = Constants.animatedCard2TextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = Constants.animatedCard2TextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = Constants.animatedCard2TextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = Constants.animatedCard2TextFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = Constants.animatedCard2TextFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = Constants.animatedCard2Divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is cast to ConstraintLayout, so
      // a different top element throws ClassCastException. Arguments follow the constructor's
      // parameter order, not the lookup order above.
      return new ItemDiscoverRankBinding((ConstraintLayout) rootView, animation, card, bannerPanel,
          textOne, textTwo, iconOne, textThree, row, panel, textFive, textFour, iconTwo,
          bannerPhoto, photo, divider, icon, iconThree);
    }
    // id still holds the id whose lookup failed, because each block assigns it before searching
    // and breaks before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
