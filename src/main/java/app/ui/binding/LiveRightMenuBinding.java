/*
 * Binds a LinearLayout-rooted menu layout to twenty required children of several view types:
 * linear, relative and frame layouts, drawee images, image views and text views. There is no
 * inflate method; bind takes a root view the caller built elsewhere. bind looks up each child in
 * turn inside a labelled block and, once all are present, hands them and the root to a private
 * constructor. The first missing child breaks out of the block, and its id is turned into a
 * resource name and thrown in a NullPointerException. The holder's fields are final and set once,
 * so they keep pointing at the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are listed alphabetically, and bind checks the children in that same order.
 */
public final class LiveRightMenuBinding {
  /**
   * Private and read through getRoot; bind casts it from the view it is given, so it is the same
   * object the caller passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final LinearLayout coverContainer;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * A second drawee view for the cover; both cover fields are required, so the layout must contain
   * both ids.
   */
  @NonNull
  public final SimpleDraweeView coverImageFullWidth;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final RelativeLayout inlineVoucher;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final AppCompatImageView labelIcon;

  /**
   * The voucher views span several types: a RelativeLayout, a LinearLayout, a plain ImageView and
   * a FrameLayout, as well as a text view.
   */
  @NonNull
  public final LinearLayout linearVoucherInfo;

  @NonNull
  public final ImageView linearVoucherLogo;

  @NonNull
  public final AppCompatTextView linearVoucherTitle;

  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final AppCompatTextView participantCount;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final FrameLayout voucherFrame;

  /**
   * Private, so bind is the only way to make an instance, and it passes only views it has found
   * non-null.
   */
  private LiveRightMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avatarContainer,
      @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout badgeContainer,
      @NonNull AppCompatImageView badgeIcon, @NonNull LinearLayout coverContainer,
      @NonNull SimpleDraweeView coverImage, @NonNull SimpleDraweeView coverImageFullWidth,
      @NonNull LinearLayout iconContainer, @NonNull SimpleDraweeView iconImage,
      @NonNull RelativeLayout inlineVoucher, @NonNull LinearLayout labelContainer,
      @NonNull AppCompatImageView labelIcon, @NonNull LinearLayout linearVoucherInfo,
      @NonNull ImageView linearVoucherLogo, @NonNull AppCompatTextView linearVoucherTitle,
      @NonNull AppCompatTextView packageName, @NonNull AppCompatTextView participantCount,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView quantityText,
      @NonNull FrameLayout voucherFrame) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.badgeContainer = badgeContainer;
    this.badgeIcon = badgeIcon;
    this.coverContainer = coverContainer;
    this.coverImage = coverImage;
    this.coverImageFullWidth = coverImageFullWidth;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.inlineVoucher = inlineVoucher;
    this.labelContainer = labelContainer;
    this.labelIcon = labelIcon;
    this.linearVoucherInfo = linearVoucherInfo;
    this.linearVoucherLogo = linearVoucherLogo;
    this.linearVoucherTitle = linearVoucherTitle;
    this.packageName = packageName;
    this.participantCount = participantCount;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.voucherFrame = voucherFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the menu's LinearLayout root with all twenty child ids among its descendants;
   * an extra view is ignored, a missing one throws.
   */
  @NonNull
  public static LiveRightMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so on a break id names the view that was not found.
    missingId: {
      id = Constants.avatarContainer;
      // findChildViewById is generic, so the result is typed by the variable it is assigned to,
      // with no explicit cast here.
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = Constants.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.badgeContainer;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = Constants.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = Constants.coverContainer;
      LinearLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = Constants.coverImage;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.coverImageFullWidth;
      SimpleDraweeView coverImageFullWidth = ViewBindings.findChildViewById(rootView, id);
      if (coverImageFullWidth == null) {
        break missingId;
      }

      id = Constants.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = Constants.iconImage;
      SimpleDraweeView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Declared as RelativeLayout, so the view at this id must be a RelativeLayout or a subclass,
      // or assigning it throws ClassCastException.
      id = Constants.inlineVoucher;
      RelativeLayout inlineVoucher = ViewBindings.findChildViewById(rootView, id);
      if (inlineVoucher == null) {
        break missingId;
      }

      id = Constants.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = Constants.labelIcon;
      AppCompatImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = Constants.linearVoucherInfo;
      LinearLayout linearVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearVoucherInfo == null) {
        break missingId;
      }

      // Typed as a plain ImageView, unlike the AppCompatImageView fields, so any ImageView
      // subclass at this id is accepted.
      id = Constants.linearVoucherLogo;
      ImageView linearVoucherLogo = ViewBindings.findChildViewById(rootView, id);
      if (linearVoucherLogo == null) {
        break missingId;
      }

      id = Constants.linearVoucherTitle;
      AppCompatTextView linearVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearVoucherTitle == null) {
        break missingId;
      }

      id = Constants.packageName;
      AppCompatTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = Constants.participantCount;
      AppCompatTextView participantCount = ViewBindings.findChildViewById(rootView, id);
      if (participantCount == null) {
        break missingId;
      }

      id = Constants.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Constants.quantityText;
      AppCompatTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = Constants.voucherFrame;
      // Last of the twenty lookups; reaching the return below means none of them broke out.
      FrameLayout voucherFrame = ViewBindings.findChildViewById(rootView, id);
      if (voucherFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException even when every child is found.
      return new LiveRightMenuBinding((LinearLayout) rootView, avatarContainer, avatarImage,
          badgeContainer, badgeIcon, coverContainer, coverImage, coverImageFullWidth, iconContainer,
          iconImage, inlineVoucher, labelContainer, labelIcon, linearVoucherInfo, linearVoucherLogo,
          linearVoucherTitle, packageName, participantCount, priceText, quantityText, voucherFrame);
    }
    // Runs only after a break; if, say, the price text is missing, the seventeen views before it
    // were found and id is Constants.priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
