/*
 * Looks up fifteen child views of a card item layout by resource id and holds them in public final
 * fields, so callers reach each view without repeating the lookups. Callers either inflate the
 * layout through inflateWithParent, which then binds it, or pass an already inflated root straight
 * to bind. bind checks each id in a fixed order and stops at the first one it cannot find,
 * throwing with that resource's name, so a binding object exists only when every view was present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Instances come only from bind, since the constructor is private; every field is set once there
 * and never reassigned.
 */
public final class DraweeCardItemBinding {
  @NonNull
  private final CardView rootView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final LinearLayout infoRow;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView thumbnail;
  @NonNull
  public final LinearLayout tagRow;
  @NonNull
  public final AppCompatImageView iconStart;
  @NonNull
  public final AppCompatImageView iconEnd;
  @NonNull
  public final RelativeLayout imageContainer;
  @NonNull
  public final SimpleDraweeView draweeImage;
  @NonNull
  public final RelativeLayout actionContainer;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatImageView badgeIcon;
  @NonNull
  public final AppCompatTextView priceText;
  @NonNull
  public final AppCompatTextView dateText;
  @NonNull
  public final View divider;
  /**
   * Stores views that are already resolved; it does no lookup or null check of its own and relies
   * on bind to pass only views it found.
   */
  private DraweeCardItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout infoRow, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView thumbnail, @NonNull LinearLayout tagRow,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull RelativeLayout imageContainer, @NonNull SimpleDraweeView draweeImage,
      @NonNull RelativeLayout actionContainer, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView dateText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoRow = infoRow;
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.tagRow = tagRow;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.imageContainer = imageContainer;
    this.draweeImage = draweeImage;
    this.actionContainer = actionContainer;
    this.subtitleText = subtitleText;
    this.badgeIcon = badgeIcon;
    this.priceText = priceText;
    this.dateText = dateText;
    this.divider = divider;
  }
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DraweeCardItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with the parent but with attachToParent false lets the inflater build layout
      // params from the parent without adding the view; the explicit addView below then attaches
      // it only when asked.
      View root = inflater.inflate(LayoutIds.draweeCardItem, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
      return bind(root);
  }
    @NonNull
      public static DraweeCardItemBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so after a break it still names the view that was
      // missing.
      int id;
      // Any break out of this labeled block skips the constructor call and falls through to the
      // throw after it; the block is left normally only by the return.
      missingId: {
      id = Constants.cardTitleText;
          // Lookups run in field order, so when several views are absent the error names the first
          // one in this sequence; with both the thumbnail and the divider missing, for example,
          // the message reports the thumbnail's id.
          AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }
      id = Constants.cardInfoRow;
          LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
        if (infoRow == null) {
          break missingId;
        }
      id = Constants.cardContentLayout;
          ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }
      id = Constants.cardThumbnail;
          ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
          break missingId;
        }
      id = Constants.cardTagRow;
          LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
        if (tagRow == null) {
          break missingId;
        }
      id = Constants.cardIconStart;
          AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
          break missingId;
        }
      id = Constants.cardIconEnd;
          AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
          break missingId;
        }
      id = Constants.cardImageContainer;
          RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer == null) {
          break missingId;
        }
      id = Constants.cardDraweeImage;
          SimpleDraweeView draweeImage = ViewBindings.findChildViewById(rootView, id);
        if (draweeImage == null) {
          break missingId;
        }
      id = Constants.cardActionContainer;
          RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
        if (actionContainer == null) {
          break missingId;
        }
      id = Constants.cardSubtitleText;
          AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }
      id = Constants.cardBadgeIcon;
          AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
        if (badgeIcon == null) {
          break missingId;
        }
      id = Constants.cardPriceText;
          AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }
      id = Constants.cardDateText;
          AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
          break missingId;
        }
      id = Constants.cardDivider;
          View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }
      // The cast to CardView happens only after all fifteen children were found, so a root of
      // another type surfaces here as a ClassCastException rather than as the missing-view error.
      return new DraweeCardItemBinding((CardView) rootView, titleText, infoRow, contentLayout,
          thumbnail, tagRow, iconStart, iconEnd, imageContainer, draweeImage, actionContainer,
          subtitleText, badgeIcon, priceText, dateText, divider);
          }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
