/*
 * Holds typed references to the sixteen required child views of one inflated row whose root is a
 * RelativeLayout. inflate creates the tree from LayoutIds.t9 and passes it to bind. bind looks up
 * each child id in turn; it throws at the first absent one and otherwise calls the private
 * constructor. Because the constructor is reachable only from bind, each public field is non-null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemShowTicketBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to RelativeLayout, so any other top-level
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Eleven fields of the same text view type start here. Their order in the constructor call
   * inside bind must match the parameter list, because a swap compiles without complaint.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Only assigns fields; all lookups and null checks are done by bind beforehand.
   */
  private ItemShowTicketBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView iconImage, @NonNull CardView cardView,
      @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout detailsLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView badgeText) {
    this.root = rootView;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.badgeText = badgeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. When
    // attachToParent is true the view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.t9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen after any attach, so a failure leaves the new view inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemShowTicketBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    missingId: {
      // Each step sets id before searching, so the value left on break names the failed view. For
      // example, if the header and icon are found but the card is not, id ends as Constants.vX.
      id = Constants.aR;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.rX;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Constants.vX;
      // The result is cast to the declared local type, so a view with this id that is not a
      // CardView raises ClassCastException instead of reaching the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.wX;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.xX;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = Constants.yX;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.zX;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.BX;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Constants.CX;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = Constants.DX;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = Constants.EX;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Constants.FX;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Constants.GX;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Constants.HX;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = Constants.JX;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Constants.bf0;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast of rootView is the last check before construction.
      return new ItemShowTicketBinding((RelativeLayout) rootView, headerLayout, iconImage, cardView,
          avatarImage, detailsLayout, titleText, subtitleText, dateText, authorText, summaryText,
          priceText, countText, statusText, actionText, footerText, badgeText);
    }
    // Callers that want to handle a missing view must catch NullPointerException, since that is
    // the type thrown here; the message ends with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
