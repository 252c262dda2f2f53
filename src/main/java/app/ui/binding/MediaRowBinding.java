/*
 * Holds direct references to the views of the media-row layout, so callers read fields instead of
 * searching the tree each time. inflate builds the tree from LayoutIds.mediaRow and hands its root
 * to bind. bind looks up twenty-three child views by id in a fixed order and calls the private
 * constructor only when every lookup succeeds; the constructor stores them in final fields. If any
 * view is absent, bind throws at the first gap and no binding is made, so the fields are never
 * null once an instance is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class MediaRowBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it so a caller can attach or
   * display the whole row.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final SimpleDraweeView photoLeft;

  @NonNull
  public final SimpleDraweeView photoRight;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final ConstraintLayout constraintFooter;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  /**
   * Kept as a plain View because its lookup in bind is not cast, so its layout element may be any
   * view type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearExtra;

  @NonNull
  public final AppCompatImageView extraImage;

  /**
   * Likewise untyped, so changing its element type in the layout needs no change here.
   */
  @NonNull
  public final View separator;

  /**
   * Parameter order must match the argument order of the one call in bind: many arguments share a
   * type, so a swap would still compile but store the wrong views in the fields.
   */
  private MediaRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
      @NonNull LinearLayout linearBody, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatButton actionButton, @NonNull SimpleDraweeView photoLeft,
      @NonNull SimpleDraweeView photoRight, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout linearFooter, @NonNull ConstraintLayout constraintFooter,
      @NonNull AppCompatImageView badgeImage, @NonNull RelativeLayout rowLayout,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull View divider,
      @NonNull LinearLayout linearExtra, @NonNull AppCompatImageView extraImage,
      @NonNull View separator) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.linearBody = linearBody;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.photoLeft = photoLeft;
    this.photoRight = photoRight;
    this.contentLayout = contentLayout;
    this.linearFooter = linearFooter;
    this.constraintFooter = constraintFooter;
    this.badgeImage = badgeImage;
    this.rowLayout = rowLayout;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.divider = divider;
    this.linearExtra = linearExtra;
    this.extraImage = extraImage;
    this.separator = separator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand when asked; passing false keeps
   * inflate returning the new row itself rather than the parent, while the parent still supplies
   * layout parameters for the root.
   */
  @NonNull
  public static MediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mediaRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a RelativeLayout; any
   * other root type makes the cast on the return line throw ClassCastException.
   */
  @NonNull
  public static MediaRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores the id before searching, so breaking out of this block leaves id naming the
    // first missing view. For example, if the first eleven lookups succeed and the badge image is
    // absent, id equals Constants.mediaBadgeImage, the remaining lookups are skipped, and only
    // that view is reported even if later ones are also missing.
    missingId: {
      id = Constants.mediaImageLeft;
      // findChildViewById returns null when no child has the id; a child with the id but a
      // different class fails the cast with ClassCastException instead of reaching the null check.
      AppCompatImageView imageLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      // Lookups run in a fixed order that the failure report depends on; reordering these steps
      // changes which view is named when several are missing.
      id = Constants.mediaImageRight;
      AppCompatImageView imageRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = Constants.mediaLinearBody;
      LinearLayout linearBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = Constants.mediaTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.mediaActionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.mediaPhotoLeft;
      SimpleDraweeView photoLeft = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoLeft == null) {
        break missingId;
      }

      id = Constants.mediaPhotoRight;
      SimpleDraweeView photoRight = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoRight == null) {
        break missingId;
      }

      id = Constants.mediaContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.mediaLinearFooter;
      LinearLayout linearFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = Constants.mediaConstraintFooter;
      ConstraintLayout constraintFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintFooter == null) {
        break missingId;
      }

      id = Constants.mediaBadgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Constants.mediaRowLayout;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = Constants.mediaIconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Constants.mediaTextOne;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = Constants.mediaTextTwo;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = Constants.mediaTextThree;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = Constants.mediaTextFour;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = Constants.mediaTextFive;
      AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = Constants.mediaTextSix;
      AppCompatTextView textSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = Constants.mediaDivider;
      // Not cast, so any view class with this id is accepted; only its absence can fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.mediaLinearExtra;
      LinearLayout linearExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearExtra == null) {
        break missingId;
      }

      id = Constants.mediaExtraImage;
      AppCompatImageView extraImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = Constants.mediaSeparator;
      // Last lookup; passing it means every required view exists and the block can return.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only on the path where no break fired, so every argument is non-null, matching the
      // NonNull fields.
      return new MediaRowBinding((RelativeLayout) rootView, imageLeft, imageRight, linearBody,
          titleText, actionButton, photoLeft, photoRight, contentLayout, linearFooter,
          constraintFooter, badgeImage, rowLayout, iconImage, textOne, textTwo, textThree, textFour,
          textFive, textSix, divider, linearExtra, extraImage, separator);
    }
    // Control arrives here only through a break; getResourceName turns the numeric id into its
    // resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
