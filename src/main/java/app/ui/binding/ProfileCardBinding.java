/*
 * Binds a profile card layout with a LinearLayout root to eleven typed view fields: avatar and
 * icon images, name, bio, count and footer texts, a Fresco SimpleDraweeView photo and three rows.
 * inflate creates the layout and hands its root to bind, and bind can also be called alone on a
 * root inflated elsewhere. bind resolves the views one by one in declaration order and throws at
 * the first one that is absent, so a returned instance has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
  /**
   * This is the same object that was passed to bind. It is exposed only through getRoot, so
   * callers get it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView avatar;

  public final AppCompatTextView name;

  public final AppCompatTextView bio;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare that view class under this id.
   * A plain ImageView there fails the cast in bind.
   */
  public final SimpleDraweeView photo;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final AppCompatTextView count1;

  public final AppCompatTextView count2;

  public final AppCompatImageView icon;

  public final AppCompatTextView footer;

  private ProfileCardBinding(LinearLayout rootView, AppCompatImageView avatar,
      AppCompatTextView name, AppCompatTextView bio, SimpleDraweeView photo, LinearLayout row1,
      LinearLayout row2, LinearLayout row3, AppCompatTextView count1, AppCompatTextView count2,
      AppCompatImageView icon, AppCompatTextView footer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.bio = bio;
    this.photo = photo;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.count1 = count1;
    this.count2 = count2;
    this.icon = icon;
    this.footer = footer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.profileCard, parent, false);
    // addView runs only after inflating with attachToRoot false, so the binding's root is the
    // inflated card itself, not the parent. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = Constants.profileAvatar;
      // findChildViewById searches beneath rootView, not rootView itself, so an id placed on the
      // root LinearLayout is not found.
      AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.profileName;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = Constants.profileBio;
      AppCompatTextView bio = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = Constants.profilePhoto;
      SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = Constants.profileRow1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = Constants.profileRow2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = Constants.profileRow3;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = Constants.profileCount1;
      AppCompatTextView count1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = Constants.profileCount2;
      AppCompatTextView count2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = Constants.profileIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.profileFooter;
      AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new ProfileCardBinding((LinearLayout) rootView, avatar, name, bio, photo, row1, row2,
          row3, count1, count2, icon, footer);
    }
    // Reached only via break, with id holding the lookup that failed. For example, if bio and
    // footer are both absent, id is profileBio and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
