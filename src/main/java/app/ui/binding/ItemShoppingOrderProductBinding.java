package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of LayoutIds.item_card3, resolved once in bind. The only constructor
 * is private and bind checks every lookup first, so no public field is ever null on an existing
 * instance.
 */
public final class ItemShoppingOrderProductBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView countText;

  private ItemShoppingOrderProductBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CardView cardView, @NonNull AppCompatTextView titleText,
      @NonNull SimpleDraweeView coverImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull LinearLayout infoLayout,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.container = container;
    this.cardView = cardView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.infoLayout = infoLayout;
    this.countText = countText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to
   * the parent parameter. If false, parent is only used to create
   * the correct subclass of LayoutParams for the root view in the XML.
   * @return A new instance of ItemShoppingOrderProductBinding.
   */
  @NonNull
  public static ItemShoppingOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view, which bind needs; passing true
    // would return the parent instead. parent is still passed so the root gets matching
    // LayoutParams, and attaching is done below when asked.
    View root = inflater.inflate(LayoutIds.item_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ItemShoppingOrderProductBinding}.
   *
   * @param rootView The view to bind.
   * @return A new instance of ItemShoppingOrderProductBinding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ItemShoppingOrderProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id naming the
    // absent view. A new lookup must assign id first or the message will name the wrong view.
    missingId: {
      // container is the root itself, not a child lookup. A root that is not a RelativeLayout
      // fails here with ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = Constants.item_card_card_view;
      // A view found under the id but of another class throws ClassCastException rather than
      // taking the missing-view path. Casting null is allowed, so the null test after the cast
      // still works.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.item_card_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.item_card_cover;
      SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.item_card_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.item_card_date;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Constants.item_card_icon_one;
      AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = Constants.item_card_icon_two;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = Constants.item_card_info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Constants.item_card_count;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ItemShoppingOrderProductBinding((RelativeLayout) rootView, container, cardView, titleText,
          coverImage, subtitleText, dateText, iconOne, iconTwo, infoLayout, countText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
