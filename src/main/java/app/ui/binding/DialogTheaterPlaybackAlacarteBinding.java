/*
 * Binds a profile-card layout, taken directly from R.layout.profile_card, to its images, text
 * values, follow button, divider and container layouts. inflate creates the tree and passes it to
 * bind. bind checks eleven children in a fixed order and returns a binding only when all of them
 * exist, and otherwise throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class DialogTheaterPlaybackAlacarteBinding {
  private final RelativeLayout rootView;

  public final SimpleDraweeView avatarImage;

  public final AppCompatTextView bioText;

  public final AppCompatTextView followingValue;

  public final FrameLayout frameLayout;

  public final AppCompatButton followButton;

  public final AppCompatTextView followersValue;

  public final ConstraintLayout headerLayout;

  /**
   * This is held as a plain View, so any view type with this id satisfies the lookup.
   */
  public final View infoDivider;

  public final SimpleDraweeView coverImage;

  /**
   * This is the same RelativeLayout as rootView, taken from the cast root rather than from a child
   * lookup.
   */
  public final RelativeLayout profileCardRoot;

  public final AppCompatTextView usernameText;

  public final AppCompatTextView usernameValue;

  /**
   * The constructor argument order differs from the order bind looks the views up. Keep the two in
   * sync by name, not by position.
   */
  private DialogTheaterPlaybackAlacarteBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatarImage, @NonNull AppCompatTextView bioText,
      @NonNull AppCompatTextView followingValue, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatButton followButton, @NonNull AppCompatTextView followersValue,
      @NonNull ConstraintLayout headerLayout, @NonNull View infoDivider,
      @NonNull SimpleDraweeView coverImage, @NonNull RelativeLayout profileCardRoot,
      @NonNull AppCompatTextView usernameText, @NonNull AppCompatTextView usernameValue) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bioText = bioText;
    this.followingValue = followingValue;
    this.frameLayout = frameLayout;
    this.followButton = followButton;
    this.followersValue = followersValue;
    this.headerLayout = headerLayout;
    this.infoDivider = infoDivider;
    this.coverImage = coverImage;
    this.profileCardRoot = profileCardRoot;
    this.usernameText = usernameText;
    this.usernameValue = usernameValue;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params only; the tree is attached separately, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static DialogTheaterPlaybackAlacarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTheaterPlaybackAlacarteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frameLayout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of the wrong class under this id throws ClassCastException instead of breaking out
      // as missing.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.followButton;
      AppCompatButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.bioText;
      AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.followingValue;
      AppCompatTextView followingValue = ViewBindings.findChildViewById(rootView, id);
      if (followingValue == null) {
        break missingId;
      }

      id = R.id.followersValue;
      AppCompatTextView followersValue = ViewBindings.findChildViewById(rootView, id);
      if (followersValue == null) {
        break missingId;
      }

      id = R.id.usernameText;
      AppCompatTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      // Because the target type is View, this lookup can fail only by being absent, never by type.
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.usernameValue;
      AppCompatTextView usernameValue = ViewBindings.findChildViewById(rootView, id);
      if (usernameValue == null) {
        break missingId;
      }

      // The root is cast because findChildViewById only searches its descendants. A
      // non-RelativeLayout root throws ClassCastException here, after all eleven lookups have
      // passed.
      RelativeLayout profileCardRoot = (RelativeLayout) rootView;

      return new DialogTheaterPlaybackAlacarteBinding((RelativeLayout) rootView, avatarImage, bioText,
          followingValue, frameLayout, followButton, followersValue, headerLayout, infoDivider,
          coverImage, profileCardRoot, usernameText, usernameValue);
    }
    // Example: if every view up to usernameText is found but infoDivider is not, id equals
    // R.id.infoDivider and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
