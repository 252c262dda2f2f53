/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes nine of its descendants,
 * including a SimpleDraweeView and a Toolbar, as final fields. The inflate overloads inflate
 * LayoutIds.profileHeader, optionally add it to a parent, and pass it to bind. bind checks each
 * required id in a fixed order inside a labeled block. The first miss breaks out to a throw naming
 * that id, and only a full set of matches reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewPhotoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull RelativeLayout headerLayout, @NonNull TextView nameText,
      @NonNull LinearLayout linearBody, @NonNull AppCompatImageView menuImage,
      @NonNull SimpleDraweeView photoView, @NonNull AppCompatImageView closeImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.linearBody = linearBody;
    this.menuImage = menuImage;
    this.photoView = photoView;
    this.closeImage = closeImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every break missingId jumps to the statement after this block. The label and the String
    // local declared after it share a name, but labels and variables live in separate namespaces,
    // so the two do not clash.
    missingId: {
      // Same container id that ActivityDeleteAccountBinding reads as a CardView. Here the layout must
      // give it a ConstraintLayout, or the cast throws ClassCastException.
      id = Constants.container;
      ConstraintLayout bannerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = Constants.profileAvatarImage;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.profileHeaderLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.profileNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.profileLinearBody;
      LinearLayout linearBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = Constants.profileMenuImage;
      AppCompatImageView menuImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = Constants.profilePhotoView;
      // Cast explicitly, so the layout must place a SimpleDraweeView or a subclass under
      // Constants.profilePhotoView; another image view type throws ClassCastException here, not
      // the missing-view exception.
      SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = Constants.profileCloseImage;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Constants.toolbar is also read by ActivityNewAddressBinding; each lookup stays within its
      // own root's descendants, so both layouts can hold a view with that id.
      id = Constants.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all nine child lookups succeeded, so a
      // different root type fails here with ClassCastException.
      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, bannerLayout, avatarImage,
          headerLayout, nameText, linearBody, menuImage, photoView, closeImage, toolbar);
    }
    // Reached only through a break, since a successful pass returns inside the block; lookups
    // after the failing one never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
