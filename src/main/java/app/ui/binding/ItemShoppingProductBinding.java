/*
 * Holds typed references to the nine required child views of one inflated card, so callers reach
 * them without repeated lookups. inflate builds the view tree from LayoutIds.avatar_card_2 and
 * hands it to bind. bind finds each child by id, throws on the first one absent, and only then
 * calls the private constructor. As a result every public field is set once and is non-null, and
 * the root is reached through getRootView.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingProductBinding {
  /**
   * Root of the tree; bind casts the incoming view to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final View profileView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   * badgeImage and statusImage share a type, as do the three text views, so swapping arguments
   * still compiles but wires the wrong view.
   */
  private ItemShoppingProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatarImage, @NonNull LinearLayout actionLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView statusImage,
      @NonNull RelativeLayout profileLayout, @NonNull View profileView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.actionLayout = actionLayout;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.profileLayout = profileLayout;
    this.profileView = profileView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.avatar_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so when a required child is missing the exception is thrown with
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemShoppingProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order, not constructor order, decides which id is reported: if both the profile
      // layout and the avatar image are absent, the message names the profile layout.
      id = Constants.avatar_card_2_profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_profile_view;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Constants.avatar_card_2_action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ItemShoppingProductBinding((ConstraintLayout) rootView, avatarImage, actionLayout,
          badgeImage, statusImage, profileLayout, profileView, nameText, subtitleText, timeText);
    }
    // id still holds the id that failed, and getResourceName turns it into the package:type/entry
    // form for the message. The local missingId does not clash with the label, since labels live
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
