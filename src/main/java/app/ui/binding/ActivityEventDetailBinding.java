/*
 * Binds a layout whose root is a LoadingLayout to typed fields for a content area, two buttons, a
 * heading, two SimpleDraweeView images, six info texts, a list, an empty view and a toolbar.
 * inflate builds the tree from LayoutIds.loadingScreenBinding2 and hands it to bind, which looks
 * up nineteen children by id in a fixed order inside a labeled block. The first lookup that
 * returns null breaks to a shared path that throws with the resource name of that id. Otherwise
 * all the views go to the private constructor, so every field of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityEventDetailBinding {
  /**
   * Returned by getRoot; bind stores this same LoadingLayout in loading too.
   */
  private final LoadingLayout rootView;

  public final ConstraintLayout content;

  public final LinearLayout actions;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatTextView heading;

  public final AppCompatImageView badge;

  public final SimpleDraweeView banner;

  public final SimpleDraweeView thumbnail;

  public final RelativeLayout overlay;

  public final ConstraintLayout details;

  public final RecyclerView list;

  public final AppCompatTextView infoOne;

  public final AppCompatTextView infoTwo;

  public final AppCompatTextView infoThree;

  public final AppCompatTextView infoFour;

  public final AppCompatTextView infoFive;

  public final AppCompatTextView infoSix;

  /**
   * Not looked up by id. bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  public final LoadingLayout loading;

  public final RelativeLayout emptyView;

  public final Toolbar toolbar;

  /**
   * Private, so bind, having checked every view, is the only way to build an instance.
   */
  private ActivityEventDetailBinding(LoadingLayout rootView, ConstraintLayout content,
      LinearLayout actions, AppCompatButton primaryButton, AppCompatButton secondaryButton,
      AppCompatTextView heading, AppCompatImageView badge, SimpleDraweeView banner,
      SimpleDraweeView thumbnail, RelativeLayout overlay, ConstraintLayout details,
      RecyclerView list, AppCompatTextView infoOne, AppCompatTextView infoTwo,
      AppCompatTextView infoThree, AppCompatTextView infoFour, AppCompatTextView infoFive,
      AppCompatTextView infoSix, LoadingLayout loading, RelativeLayout emptyView, Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.actions = actions;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.heading = heading;
    this.badge = badge;
    this.banner = banner;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.details = details;
    this.list = list;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.infoFour = infoFour;
    this.infoFive = infoFive;
    this.infoSix = infoSix;
    this.loading = loading;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  public static ActivityEventDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.loadingScreenBinding2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LoadingLayout. The cast for loading happens only after infoSix is found, so
   * a root of another type that also lacks an earlier view reports that missing view, not a
   * ClassCastException.
   */
  public static ActivityEventDetailBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are absent; with
      // both infoTwo and toolbar missing, the message names infoTwo.
      id = Constants.contentLayout;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Constants.loadingActions;
      LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = Constants.loadingPrimaryButton;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Constants.loadingSecondaryButton;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Constants.loadingHeading;
      AppCompatTextView heading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = Constants.loadingBadge;
      AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = Constants.loadingBanner;
      // The two image views use the SimpleDraweeView type, so the layout must declare them with
      // that class or the cast fails.
      SimpleDraweeView banner = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = Constants.loadingThumbnail;
      SimpleDraweeView thumbnail = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = Constants.loadingOverlay;
      RelativeLayout overlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = Constants.loadingDetails;
      ConstraintLayout details = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = Constants.loadingList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Constants.loadingInfoOne;
      AppCompatTextView infoOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = Constants.loadingInfoTwo;
      AppCompatTextView infoTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      id = Constants.loadingInfoThree;
      AppCompatTextView infoThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoThree == null) {
        break missingId;
      }

      id = Constants.loadingInfoFour;
      AppCompatTextView infoFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoFour == null) {
        break missingId;
      }

      id = Constants.loadingInfoFive;
      AppCompatTextView infoFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoFive == null) {
        break missingId;
      }

      id = Constants.loadingInfoSix;
      AppCompatTextView infoSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoSix == null) {
        break missingId;
      }

      // This cast leaves id unchanged and cannot take the missing-view path; a root of the wrong
      // type throws ClassCastException here.
      LoadingLayout loading = (LoadingLayout) rootView;

      id = Constants.loadingEmpty;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as loading, both referring to the same
      // view.
      return new ActivityEventDetailBinding((LoadingLayout) rootView, content, actions, primaryButton,
          secondaryButton, heading, badge, banner, thumbnail, overlay, details, list, infoOne,
          infoTwo, infoThree, infoFour, infoFive, infoSix, loading, emptyView, toolbar);
    }
    // Reached only after a break; getResourceName gives the resource name of the id that failed,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
