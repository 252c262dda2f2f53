/*
 * Gives typed access to the views of one inflated layout: an avatar image, a photo, top and bottom
 * RelativeLayouts, two dividers, title and subtitle texts, and a ConstraintLayout footer. inflate
 * creates LayoutIds.postItem, attaches it to parent only on request, then calls bind. bind looks
 * up all nine views in a fixed order and throws on the first one absent, so a returned binding has
 * every field non-null. The root is cast to LinearLayout at construction and exposed by getRoot.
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

public final class DialogChooseTicketTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final RelativeLayout relativeBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout constraintFooter;

  /**
   * Private, so bind is the only way to build an instance, and only after all nine lookups pass.
   */
  private DialogChooseTicketTypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageAvatar,
      @NonNull SimpleDraweeView photoView, @NonNull RelativeLayout relativeTop,
      @NonNull RelativeLayout relativeBottom, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout constraintFooter) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.photoView = photoView;
    this.relativeTop = relativeTop;
    this.relativeBottom = relativeBottom;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.constraintFooter = constraintFooter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the addView below attaches it instead, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.postItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogChooseTicketTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null check breaks out of this labelled block to the throw below, skipping the remaining
    // lookups.
    missingId: {
      id = Constants.postImageAvatar;
      // Explicit cast: a view with this id but another type throws ClassCastException instead of
      // the missing-view exception.
      AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = Constants.postPhotoView;
      SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = Constants.postRelativeTop;
      RelativeLayout relativeTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = Constants.postRelativeBottom;
      RelativeLayout relativeBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = Constants.postDividerTop;
      // Dividers are kept as plain View, so any view type with these ids is accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = Constants.postDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = Constants.postTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.postSubtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.postConstraintFooter;
      ConstraintLayout constraintFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintFooter == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup; a root of another type throws
      // ClassCastException at this point.
      return new DialogChooseTicketTypeBinding((LinearLayout) rootView, imageAvatar, photoView, relativeTop,
          relativeBottom, dividerTop, dividerBottom, titleText, subtitleText, constraintFooter);
    }
    // In a layout missing only postTitleText, id is postTitleText here, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
