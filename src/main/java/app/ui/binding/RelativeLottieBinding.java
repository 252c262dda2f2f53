/*
 * Binds the relative_lottie layout, the largest holder here with thirteen required views plus the
 * root. inflate builds the tree and hands its root to bind, which looks up each view by id in a
 * fixed order and builds an immutable holder only when all are found. The views include a
 * LottieAnimationView, three Fresco SimpleDraweeView images, three image icons, three containers
 * and three text views. Doing every lookup once in bind lets callers reuse the fields instead of
 * searching the tree again, and a missing id throws an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.R;

public final class RelativeLottieBinding {
  /**
   * Returned by getRootView; bind casts its argument to RelativeLayout only when constructing the
   * holder, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view found under this id must be that class or a
   * subclass, since the generic lookup result is cast on assignment.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * One of three SimpleDraweeView fields; avatarImage, thumbnail and coverImage are separate views
   * with distinct ids.
   */
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * A RelativeLayout found by id below the root, not the root itself, so it and rootView are
   * different objects.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Private and called only from bind after all thirteen lookups succeed, so each field is
   * non-null and never reassigned.
   */
  private RelativeLottieBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull SimpleDraweeView avatarImage,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView statusIcon,
      @NonNull SimpleDraweeView thumbnail, @NonNull AppCompatImageView playIcon,
      @NonNull SimpleDraweeView coverImage, @NonNull FrameLayout overlayLayout,
      @NonNull RelativeLayout bodyLayout, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.statusIcon = statusIcon;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.coverImage = coverImage;
    this.overlayLayout = overlayLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RelativeLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the layout root for bind while a parent, when given, still
    // provides layout params; attachToParent true requires a non-null parent because addView is
    // then called.
    View root = inflater.inflate(R.layout.relative_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeLottieBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root's descendants; the first null breaks out with id holding that
    // view's id, so later views are not searched and the message names the earliest missing one.
    missingId: {
      id = R.id.relative_lottie_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.relative_lottie_avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.relative_lottie_badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.relative_lottie_status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.relative_lottie_thumbnail;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.relative_lottie_play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.relative_lottie_cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.relative_lottie_overlay_layout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.relative_lottie_body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.relative_lottie_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.relative_lottie_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.relative_lottie_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.relative_lottie_time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is why the constructor can
      // take every argument as non-null.
      return new RelativeLottieBinding((RelativeLayout) rootView, animationView, avatarImage,
          badgeIcon, statusIcon, thumbnail, playIcon, coverImage, overlayLayout, bodyLayout,
          footerLayout, titleText, subtitleText, timeText);
    }
    // The numeric id is turned into its package:type/entry name so the failure message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
