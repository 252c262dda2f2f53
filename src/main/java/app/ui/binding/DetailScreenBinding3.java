/*
 * Holds typed references to the twenty-three child views of a detail screen layout: text views, an
 * action button, three images, a Fresco avatar, nested layouts, five labels, a toolbar, a status
 * text and four dividers. inflate creates the view tree and delegates to bind. bind resolves each
 * child by id, in the same order as the constructor's parameters, and stops at the first one
 * absent. The resulting holder exposes each view as a final public field and the root through
 * getRootView, so callers never repeat the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3 {
  /**
   * Kept private and exposed only through getRootView, unlike the children, which are public
   * fields.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final Button actionButton;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final AppCompatImageView thirdImage;

  public final SimpleDraweeView avatarImage;

  public final RelativeLayout headerLayout;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final ConstraintLayout bodyLayout;

  /**
   * This is the AppCompat Toolbar, so a framework android.widget.Toolbar carrying this id would
   * fail the cast in bind.
   */
  public final Toolbar toolbar;

  public final TextView statusText;

  /**
   * The four dividers are plain Views, so any view type with their ids is accepted.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed a null check. The parameter order must match the argument list in bind; many
   * parameters share a type, so a swap would still compile but bind views to the wrong fields.
   */
  private DetailScreenBinding3(ConstraintLayout rootView,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView descriptionText, Button actionButton,
      AppCompatImageView firstImage, AppCompatImageView secondImage,
      AppCompatImageView thirdImage, SimpleDraweeView avatarImage,
      RelativeLayout headerLayout, LinearLayout leftLayout,
      LinearLayout rightLayout, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive,
      ConstraintLayout bodyLayout, Toolbar toolbar, TextView statusText,
      View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.bodyLayout = bodyLayout;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's layout params from the layout file are not
   * built. A caller that will add the view to a container should use the three-argument overload
   * with that container.
   */
  public static DetailScreenBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailScreenBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The container is given only for layout params; it is attached by hand below. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.detailScreenBinding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding3 bind(View rootView) {
    int id;
    // Each lookup first stores its id in id and then breaks out on null. When the block is left
    // early, id names exactly the child that was missing, and the lookups after it are skipped.
    // For example, if the title, subtitle and description are found but the action button is not,
    // the exception names the action button's id.
    missingId: {
      id = Constants.detail_title;
      // findChildViewById looks only among the root's descendants, so an id placed on the root
      // itself would count as missing.
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.detail_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.detail_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Constants.detail_action_button;
      // The cast accepts Button or any subclass of it; a view of an unrelated type with this id
      // throws ClassCastException rather than being reported as missing.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.detail_first_image;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = Constants.detail_second_image;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = Constants.detail_third_image;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = Constants.detail_avatar;
      // The avatar is a Fresco drawee view. Any other type with this id fails the cast.
      SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.detail_header;
      // The header, left and right containers are found as descendants like any other child. Their
      // own children, such as the labels, are still reachable because the search goes through the
      // whole subtree.
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.detail_left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = Constants.detail_right_layout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = Constants.detail_label_one;
      AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = Constants.detail_label_two;
      AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = Constants.detail_label_three;
      AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = Constants.detail_label_four;
      AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = Constants.detail_label_five;
      AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = Constants.detail_body;
      // This ConstraintLayout is a descendant found by id and is distinct from the root, which is
      // cast to the same type below.
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = Constants.detail_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.detail_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Constants.detail_divider_one;
      // No cast here; a null check alone decides whether the divider is present.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = Constants.detail_divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = Constants.detail_divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = Constants.detail_divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three children were found. A root of another type
      // therefore throws ClassCastException, not the missing-view exception.
      return new DetailScreenBinding3((ConstraintLayout) rootView, titleText, subtitleText,
          descriptionText, actionButton, firstImage, secondImage, thirdImage, avatarImage,
          headerLayout, leftLayout, rightLayout, labelOne, labelTwo, labelThree, labelFour,
          labelFive, bodyLayout, toolbar, statusText, dividerOne, dividerTwo, dividerThree,
          dividerFour);
    }
    // This is reached only by a break, with id holding the failed lookup. getResourceName turns it
    // into the full resource name for the message, and it throws Resources.NotFoundException if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
