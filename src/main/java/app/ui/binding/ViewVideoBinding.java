/*
 * Collects typed references to the views of one layout with a ConstraintLayout root, including a
 * nested ChatInputBinding for an included section. inflate inflates the layout detached,
 * optionally adds it to the given parent, then hands the root to bind. bind looks up nineteen
 * children by ID in a fixed order and delegates the controls container to ChatInputBinding.bind.
 * On the first absent ID it skips the constructor and throws a NullPointerException that names
 * that ID. Only bind calls the private constructor, so each public field is set once from a lookup
 * that succeeded.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor; instances come only from bind, either directly or through
 * inflate.
 */
public final class ViewVideoBinding {
  /**
   * Private root, reached through getRootView. bind casts the passed view to ConstraintLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the same app_bar ID that ActivityTabsBinding uses. Lookups stay below this
   * binding's own root.
   */
  @NonNull
  public final BaseAppBar appBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Unlike the other fields this is a binding, not a view. It wraps the hierarchy found under
   * video_controls, and the views inside that section are reached through it.
   */
  @NonNull
  public final ChatInputBinding controls;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatTextView remainingTimeText;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Receives the controls as an already built ChatInputBinding, so the nested views were resolved
   * before this object exists.
   */
  private ViewVideoBinding(@NonNull ConstraintLayout rootView, @NonNull BaseAppBar appBar,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout infoLayout,
      @NonNull SimpleDraweeView posterImage, @NonNull AppCompatTextView descriptionText,
      @NonNull ChatInputBinding controls, @NonNull VideoView videoView,
      @NonNull AppCompatImageView fullscreenButton, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView currentTimeText,
      @NonNull AppCompatTextView remainingTimeText, @NonNull AppCompatTextView speedText,
      @NonNull AppCompatImageView playButton, @NonNull RelativeLayout overlayLayout,
      @NonNull AppCompatImageView muteButton, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.posterImage = posterImage;
    this.descriptionText = descriptionText;
    this.controls = controls;
    this.videoView = videoView;
    this.fullscreenButton = fullscreenButton;
    this.timeText = timeText;
    this.durationText = durationText;
    this.currentTimeText = currentTimeText;
    this.remainingTimeText = remainingTimeText;
    this.speedText = speedText;
    this.playButton = playButton;
    this.overlayLayout = overlayLayout;
    this.muteButton = muteButton;
    this.captionText = captionText;
  }

  /**
   * Returns the view given to bind, which after inflate is the inflated root that the caller must
   * show or attach.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @return A new instance of ViewVideoBinding.
   */
  @NonNull
  public static ViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-specific LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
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
   * @return A new instance of ViewVideoBinding.
   */
  @NonNull
  public static ViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose. LayoutInflater returns the parent rather than the layout root
    // when it attaches, and bind needs the root itself for its lookups and its ConstraintLayout
    // cast.
    View root = inflater.inflate(LayoutIds.view_video, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ViewVideoBinding}.
   *
   * @param rootView The view to bind.
   * @return A new instance of ViewVideoBinding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ViewVideoBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, once the block is left by a break, it names the view that
    // was missing.
    int id;
    // Labeled block whose only normal exit is the return inside it. Each failed null check breaks
    // out to the error code below.
    missingId: {
      id = Constants.app_bar;
      // Every lookup searches the descendants of rootView by ID. A found view of the wrong type
      // throws ClassCastException at its cast rather than the missing-view error.
      BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.video_card;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.video_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.video_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.video_info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Constants.video_poster;
      SimpleDraweeView posterImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = Constants.video_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The controls container is kept as a plain View, because only its children are used,
      // through ChatInputBinding.
      id = Constants.video_controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, before videoView and the later
      // views are checked. Any exception from it is not caught here and leaves this method
      // unchanged.
      ChatInputBinding binding_controls = ChatInputBinding.bind(controls);

      id = Constants.video_view;
      // The cast targets the imported VideoView widget, not android.widget.VideoView, so a
      // platform VideoView with this ID fails with ClassCastException.
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = Constants.video_fullscreen;
      AppCompatImageView fullscreenButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = Constants.video_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Constants.video_duration;
      AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = Constants.video_current_time;
      AppCompatTextView currentTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = Constants.video_remaining_time;
      // Example of ordering: if both video_remaining_time and video_caption are missing, the
      // exception names video_remaining_time, because the lookups stop at the first null.
      AppCompatTextView remainingTimeText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = Constants.video_speed;
      AppCompatTextView speedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = Constants.video_play;
      AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = Constants.video_overlay;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = Constants.video_mute;
      AppCompatImageView muteButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = Constants.video_caption;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast happens only here, after all nineteen children are found. A root of another
      // type therefore surfaces as ClassCastException, not as the missing-view error.
      return new ViewVideoBinding((ConstraintLayout) rootView, appBar, cardView, contentLayout,
          titleText, infoLayout, posterImage, descriptionText, binding_controls, videoView,
          fullscreenButton, timeText, durationText, currentTimeText, remainingTimeText, speedText,
          playButton, overlayLayout, muteButton, captionText);
    }
    // getResourceName converts the stored numeric ID into its package:type/entry name. It throws
    // Resources.NotFoundException instead if rootView's Resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type matches the bind Javadoc, so callers catching NullPointerException see every
    // missing-view failure from this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
