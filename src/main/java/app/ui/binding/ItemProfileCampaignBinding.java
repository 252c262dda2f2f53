/*
 * Binds a layout whose root is itself a CardView to thirteen required children: a cover image, an
 * info LinearLayout, an avatar SimpleDraweeView, a badge image, two plain Views and seven text
 * views. inflate creates the layout and forwards its root to bind. bind searches for each child in
 * a fixed order, stops at the first one absent and throws with its resource name. On success the
 * root is stored twice, as rootView behind getRoot and as the public cardView field, so both refer
 * to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileCampaignBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final CardView cardView;

  private ItemProfileCampaignBinding(@NonNull CardView rootView, @NonNull AppCompatImageView coverImage,
      @NonNull LinearLayout infoContainer, @NonNull SimpleDraweeView avatar,
      @NonNull AppCompatImageView badge, @NonNull View divider, @NonNull View separator,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView locationText, @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView descriptionText, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.infoContainer = infoContainer;
    this.avatar = avatar;
    this.badge = badge;
    this.divider = divider;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.ratingText = ratingText;
    this.descriptionText = descriptionText;
    this.cardView = cardView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is nullable here; attachToRoot false makes the inflater return the new root rather
    // than parent, and a true attachToParent needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.cardDetailBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCampaignBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere inside this block skips the return and reaches the throw with id still set
    // to the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported; with both priceId and ratingId
      // absent, only priceId is named.
      id = Constants.coverImageId;
      AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.infoContainerId;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = Constants.cardAvatarId;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.badgeId;
      AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = Constants.dividerId;
      // divider and separator are kept as plain Views, so any view class under these ids is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.separatorId;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = Constants.cardTitleId;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.cardSubtitleId;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.priceId;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Constants.dateId;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Constants.locationId;
      AppCompatTextView locationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = Constants.ratingId;
      AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = Constants.descriptionId;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // cardView is not looked up by id; it is the root itself, cast only after all thirteen
      // lookups pass, so a root that is not a CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      // The same CardView goes in first as the root and last as the public cardView field.
      return new ItemProfileCampaignBinding(cardView, coverImage, infoContainer, avatar, badge,
          divider, separator, titleText, subtitleText, priceText, dateText, locationText, ratingText,
          descriptionText, cardView);
    }
    // Only reached by a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
