/*
 * Gives typed access to every required view in the layout identified by LayoutIds.player_panel, so
 * callers avoid repeated ID lookups. inflate builds the view tree with a LayoutInflater, adds it
 * to a parent when asked, and passes the new root to bind. bind can also be called on a tree that
 * was inflated elsewhere. bind fetches each child by its Constants ID in a fixed order, casts it
 * to the declared type, and stops at the first null with a NullPointerException that names that
 * resource. The root itself fills both rootView and playerContainer, and the controls include is
 * wrapped in its own SearchBarBinding, built before the other lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every view of the player_panel layout. Instances come only from bind
 * or inflate, so every field is non-null once an instance exists. The private constructor only
 * stores what bind found.
 */
public final class ActivityScheduleTheaterPlaybackBinding {
  /**
   * Kept private and handed out through getRoot. It is the same object as playerContainer.
   */
  private final ConstraintLayout rootView;

  /**
   * Wraps the included controls layout rather than a single view, so its children are reached
   * through this nested binding.
   */
  public final SearchBarBinding controls;

  public final LinearLayout topBar;

  /**
   * Bound from Constants.title_text. It is separate from titleLabel, which comes from
   * Constants.title_label, so the two fields can point at different views and are not
   * interchangeable.
   */
  public final AppCompatTextView titleText;

  public final LinearLayout centerBar;

  public final AppCompatTextView subtitleText;

  /**
   * One of two RecyclerViews held here, the other being commentList. This class sets no adapter or
   * layout manager on either, so both arrive in whatever state the layout gives them.
   */
  public final RecyclerView playlist;

  public final RelativeLayout headerPanel;

  public final LinearLayout footerBar;

  public final AppCompatImageView menuIcon;

  /**
   * Besides the root, this is one of three ConstraintLayout children, with commentPanel and
   * replyPanel. All are found by ID, unlike playerContainer.
   */
  public final ConstraintLayout overlay;

  public final LinearLayout controlRow;

  public final LinearLayout progressRow;

  public final AppCompatImageView fullscreenIcon;

  public final LinearLayout seekRow;

  public final AppCompatSeekBar seekBar;

  /**
   * This is not a looked-up child. bind assigns the root view itself here.
   */
  public final ConstraintLayout playerContainer;

  public final LottieAnimationView loadingAnimation;

  public final LinearLayout volumeRow;

  public final LinearLayout speedRow;

  public final LinearLayout qualityRow;

  public final AppCompatImageView captionIcon;

  public final LinearLayout castRow;

  public final AppCompatImageView shareIcon;

  public final AppCompatTextView timeText;

  public final AppCompatTextView durationText;

  /**
   * Bound from Constants.duration_text. durationLabel comes from Constants.duration_label, a
   * different ID, so updating one leaves the other unchanged.
   */
  public final AppCompatTextView elapsedText;

  public final AppCompatTextView remainingText;

  public final AppCompatTextView bufferText;

  public final LinearLayout chapterRow;

  public final AppCompatTextView titleLabel;

  public final AppCompatTextView authorText;

  public final AppCompatTextView dateText;

  public final AppCompatImageView likeIcon;

  public final AppCompatTextView viewsText;

  public final AppCompatImageView dislikeIcon;

  public final RecyclerView commentList;

  public final ConstraintLayout commentPanel;

  public final ConstraintLayout replyPanel;

  public final AppCompatImageView sendIcon;

  public final AppCompatImageView emojiIcon;

  public final RelativeLayout toolbarLayout;

  public final AppCompatTextView nextText;

  public final AppCompatTextView previousText;

  public final AppCompatImageView rewindIcon;

  public final AppCompatImageView forwardIcon;

  public final AppCompatImageView pauseIcon;

  public final FrameLayout thumbnailFrame;

  public final AppCompatTextView durationLabel;

  public final RelativeLayout infoLayout;

  public final AppCompatTextView tagText;

  public final AppCompatTextView categoryText;

  public final AppCompatTextView ratingText;

  public final AppCompatTextView ownerText;

  /**
   * A PlayerView from the ExoPlayer UI library. This class only stores the reference, and
   * attaching a player to it is left to the caller.
   */
  public final PlayerView player;

  /**
   * Declared as View, so a caller that needs a specific subtype must cast it. This matches bind,
   * which accepts any view type under this ID.
   */
  public final View divider;

  /**
   * A child found through Constants.body_root. It is not the object returned by getRoot, which is
   * the ConstraintLayout root.
   */
  public final LinearLayout bodyRoot;

  /**
   * Also a looked-up child, found through Constants.root_layout, and a RelativeLayout. The
   * binding's actual root is rootView, a ConstraintLayout.
   */
  public final RelativeLayout rootLayout;

  /**
   * Stored exactly as the layout creates it. No settings, client or content are applied here, so
   * any WebView setup has to happen after binding.
   */
  public final WebView webView;

  /**
   * Looked up by Constants.chat_button. Of all the ID-bound fields, it is the only one whose name
   * is not the camel-case form of its ID constant, so search for that constant when tracing it.
   */
  public final AppCompatImageView btnChat;

  /**
   * Arguments must arrive in field order. Many neighbouring parameters share a type, so a swapped
   * pair would still compile and would silently mix up views.
   */
  private ActivityScheduleTheaterPlaybackBinding(ConstraintLayout rootView,
      SearchBarBinding controls, LinearLayout topBar,
      AppCompatTextView titleText, LinearLayout centerBar,
      AppCompatTextView subtitleText, RecyclerView playlist,
      RelativeLayout headerPanel, LinearLayout footerBar,
      AppCompatImageView menuIcon, ConstraintLayout overlay,
      LinearLayout controlRow, LinearLayout progressRow,
      AppCompatImageView fullscreenIcon, LinearLayout seekRow,
      AppCompatSeekBar seekBar, ConstraintLayout playerContainer,
      LottieAnimationView loadingAnimation, LinearLayout volumeRow,
      LinearLayout speedRow, LinearLayout qualityRow,
      AppCompatImageView captionIcon, LinearLayout castRow,
      AppCompatImageView shareIcon, AppCompatTextView timeText,
      AppCompatTextView durationText, AppCompatTextView elapsedText,
      AppCompatTextView remainingText, AppCompatTextView bufferText,
      LinearLayout chapterRow, AppCompatTextView titleLabel,
      AppCompatTextView authorText, AppCompatTextView dateText,
      AppCompatImageView likeIcon, AppCompatTextView viewsText,
      AppCompatImageView dislikeIcon, RecyclerView commentList,
      ConstraintLayout commentPanel, ConstraintLayout replyPanel,
      AppCompatImageView sendIcon, AppCompatImageView emojiIcon,
      RelativeLayout toolbarLayout, AppCompatTextView nextText,
      AppCompatTextView previousText, AppCompatImageView rewindIcon,
      AppCompatImageView forwardIcon, AppCompatImageView pauseIcon,
      FrameLayout thumbnailFrame, AppCompatTextView durationLabel,
      RelativeLayout infoLayout, AppCompatTextView tagText,
      AppCompatTextView categoryText, AppCompatTextView ratingText,
      AppCompatTextView ownerText, PlayerView player, View divider, LinearLayout bodyRoot,
      RelativeLayout rootLayout, WebView webView, AppCompatImageView btnChat) {
    // bind passes the same object for rootView and playerContainer. Anything done to the root
    // through one field is therefore visible through the other.
    this.rootView = rootView;
    // Unlike every other parameter except rootView and playerContainer, this is a binding object
    // rather than a View. The included layout's views are reached through it.
    this.controls = controls;
    this.topBar = topBar;
    this.titleText = titleText;
    this.centerBar = centerBar;
    this.subtitleText = subtitleText;
    this.playlist = playlist;
    this.headerPanel = headerPanel;
    this.footerBar = footerBar;
    this.menuIcon = menuIcon;
    this.overlay = overlay;
    this.controlRow = controlRow;
    this.progressRow = progressRow;
    this.fullscreenIcon = fullscreenIcon;
    this.seekRow = seekRow;
    this.seekBar = seekBar;
    this.playerContainer = playerContainer;
    this.loadingAnimation = loadingAnimation;
    this.volumeRow = volumeRow;
    this.speedRow = speedRow;
    this.qualityRow = qualityRow;
    this.captionIcon = captionIcon;
    this.castRow = castRow;
    this.shareIcon = shareIcon;
    this.timeText = timeText;
    this.durationText = durationText;
    this.elapsedText = elapsedText;
    this.remainingText = remainingText;
    this.bufferText = bufferText;
    this.chapterRow = chapterRow;
    this.titleLabel = titleLabel;
    this.authorText = authorText;
    this.dateText = dateText;
    this.likeIcon = likeIcon;
    this.viewsText = viewsText;
    this.dislikeIcon = dislikeIcon;
    this.commentList = commentList;
    this.commentPanel = commentPanel;
    this.replyPanel = replyPanel;
    this.sendIcon = sendIcon;
    this.emojiIcon = emojiIcon;
    this.toolbarLayout = toolbarLayout;
    this.nextText = nextText;
    this.previousText = previousText;
    this.rewindIcon = rewindIcon;
    this.forwardIcon = forwardIcon;
    this.pauseIcon = pauseIcon;
    this.thumbnailFrame = thumbnailFrame;
    this.durationLabel = durationLabel;
    this.infoLayout = infoLayout;
    this.tagText = tagText;
    this.categoryText = categoryText;
    this.ratingText = ratingText;
    this.ownerText = ownerText;
    this.player = player;
    this.divider = divider;
    this.bodyRoot = bodyRoot;
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.btnChat = btnChat;
  }

  /**
   * Returns the root of the inflated layout, which is what a caller passes to setContentView or
   * adds to a parent.
   */
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout, so callers can use ConstraintLayout methods on the root
    // without casting. This holds because bind has already cast the root before constructing the
    // binding.
    return rootView;
  }

  /**
   * Produces a detached tree. The caller must attach it, for example with
   * setContentView(getRoot()), or nothing from this layout is shown.
   */
  public static ActivityScheduleTheaterPlaybackBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from, so they are ignored. Use the three-argument form when sizing from XML matters.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null and attachToParent is false, the parent only shapes the root's
   * LayoutParams and the caller attaches later. When both are set, the root is added to parent
   * before any child is checked.
   */
  public static ActivityScheduleTheaterPlaybackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, which is what
    // bind needs. Attaching is done by hand below. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(LayoutIds.player_panel, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      // addView appends the root as parent's last child and keeps the LayoutParams the inflater
      // generated from parent's attributes. This is why parent had to be passed to inflate even
      // though attaching was deferred.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the root has already been added
    // to the parent when the error is thrown.
    return bind(root);
  }

  /**
   * Works on any root, whether or not it came from inflate. A ViewGroup root whose children lack
   * an ID fails on the first missing one in lookup order. For example, if header_panel is absent
   * but everything before it exists, id still equals Constants.header_panel at the break, and the
   * message names that resource. Reordering lookups changes which ID is reported when several are
   * missing, but not whether bind succeeds. The label missingId and the later String of the same
   * name live in separate Java namespaces.
   */
  public static ActivityScheduleTheaterPlaybackBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside this block so that, after a break, it still holds the ID whose lookup
    // just failed.
    missingId: {
      // controls is looked up first. If the root has no matching children at all, or is not a
      // ViewGroup, the error reports this ID.
      id = Constants.controls;
      // The included layout's root is checked for null here, before SearchBarBinding binds its
      // children.
      View controls = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById searches only below the root, never the root itself. The
      // root's own ID can therefore never satisfy a lookup, which is why playerContainer is taken
      // from the root directly further down.
      if (controls == null) {
        break missingId;
      }
      // The nested binding is built before any other lookup. If a later ID is missing, this
      // SearchBarBinding has still been created, and it is then discarded when bind throws.
      SearchBarBinding binding$controls = SearchBarBinding.bind(controls);

      id = Constants.top_bar;
      // A child that has the right ID but a different view type throws ClassCastException at this
      // kind of cast, not the missing-view error.
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Casting a null result never throws, so a missing view reaches this null check rather than
      // failing at the cast above.
      if (topBar == null) {
        break missingId;
      }

      id = Constants.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.center_bar;
      LinearLayout centerBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerBar == null) {
        break missingId;
      }

      id = Constants.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.playlist;
      RecyclerView playlist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      id = Constants.header_panel;
      RelativeLayout headerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = Constants.footer_bar;
      LinearLayout footerBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = Constants.menu_icon;
      AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // If two views in the tree share one ID, the lookup returns the first match it reaches, and
      // the other view is never bound. Missing-view checks cannot detect such duplicates.
      id = Constants.overlay;
      ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = Constants.control_row;
      LinearLayout controlRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlRow == null) {
        break missingId;
      }

      id = Constants.progress_row;
      LinearLayout progressRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = Constants.fullscreen_icon;
      AppCompatImageView fullscreenIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = Constants.seek_row;
      LinearLayout seekRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekRow == null) {
        break missingId;
      }

      // seekBar must be an AppCompatSeekBar, not just a SeekBar. A plain framework SeekBar with
      // this ID fails the cast.
      id = Constants.seek_bar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root doubles as playerContainer, so there is no lookup and no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the earlier lookups have
      // already succeeded.
      ConstraintLayout playerContainer = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. A missing view from here on is therefore reported only
      // for a root that is already known to be a ConstraintLayout.
      id = Constants.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = Constants.volume_row;
      LinearLayout volumeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeRow == null) {
        break missingId;
      }

      id = Constants.speed_row;
      LinearLayout speedRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedRow == null) {
        break missingId;
      }

      id = Constants.quality_row;
      LinearLayout qualityRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qualityRow == null) {
        break missingId;
      }

      id = Constants.caption_icon;
      AppCompatImageView captionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (captionIcon == null) {
        break missingId;
      }

      id = Constants.cast_row;
      LinearLayout castRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (castRow == null) {
        break missingId;
      }

      id = Constants.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = Constants.time_text;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = Constants.duration_text;
      AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = Constants.elapsed_text;
      AppCompatTextView elapsedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = Constants.remaining_text;
      AppCompatTextView remainingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = Constants.buffer_text;
      AppCompatTextView bufferText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bufferText == null) {
        break missingId;
      }

      id = Constants.chapter_row;
      LinearLayout chapterRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chapterRow == null) {
        break missingId;
      }

      id = Constants.title_label;
      AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = Constants.author_text;
      AppCompatTextView authorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = Constants.date_text;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Constants.like_icon;
      AppCompatImageView likeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = Constants.views_text;
      AppCompatTextView viewsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      id = Constants.dislike_icon;
      AppCompatImageView dislikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = Constants.comment_list;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = Constants.comment_panel;
      ConstraintLayout commentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentPanel == null) {
        break missingId;
      }

      id = Constants.reply_panel;
      ConstraintLayout replyPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyPanel == null) {
        break missingId;
      }

      id = Constants.send_icon;
      AppCompatImageView sendIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = Constants.emoji_icon;
      AppCompatImageView emojiIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = Constants.toolbar_layout;
      RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = Constants.next_text;
      AppCompatTextView nextText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = Constants.previous_text;
      AppCompatTextView previousText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = Constants.rewind_icon;
      AppCompatImageView rewindIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewindIcon == null) {
        break missingId;
      }

      id = Constants.forward_icon;
      AppCompatImageView forwardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = Constants.pause_icon;
      AppCompatImageView pauseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = Constants.thumbnail_frame;
      FrameLayout thumbnailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      id = Constants.duration_label;
      AppCompatTextView durationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = Constants.info_layout;
      RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = Constants.tag_text;
      AppCompatTextView tagText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = Constants.category_text;
      AppCompatTextView categoryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = Constants.rating_text;
      AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = Constants.owner_text;
      AppCompatTextView ownerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ownerText == null) {
        break missingId;
      }

      // The cast needs a PlayerView or a subclass of it. A view of another type under
      // Constants.player throws ClassCastException rather than the missing-view error.
      id = Constants.player;
      PlayerView player = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = Constants.divider;
      // Kept as a plain View, so any view type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.body_root;
      LinearLayout bodyRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyRoot == null) {
        break missingId;
      }

      // The search covers the whole subtree below the root, not just direct children. A view
      // nested inside another bound container, such as one of the rows, is still found here by its
      // own ID.
      id = Constants.root_layout;
      RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A WebView cannot be replaced here by a wrapper such as a FrameLayout that contains one.
      // The cast needs the WebView itself under Constants.web_view.
      id = Constants.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is the last lookup. If every earlier ID resolved and only this one is absent, the
      // message names Constants.chat_button's resource, and the root may already sit in a parent
      // when inflate attached it.
      id = Constants.chat_button;
      AppCompatImageView btnChat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        // Breaking here skips the return below, so falling past the labeled block always means the
        // current id could not be found.
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // rootView field.
      return new ActivityScheduleTheaterPlaybackBinding((ConstraintLayout) rootView, binding$controls, topBar, titleText,
          centerBar, subtitleText, playlist, headerPanel, footerBar, menuIcon, overlay, controlRow,
          progressRow, fullscreenIcon, seekRow, seekBar, playerContainer, loadingAnimation,
          volumeRow, speedRow, qualityRow, captionIcon, castRow, shareIcon, timeText, durationText,
          elapsedText, remainingText, bufferText, chapterRow, titleLabel, authorText, dateText,
          likeIcon, viewsText, dislikeIcon, commentList, commentPanel, replyPanel, sendIcon,
          emojiIcon, toolbarLayout, nextText, previousText, rewindIcon, forwardIcon, pauseIcon,
          thumbnailFrame, durationLabel, infoLayout, tagText, categoryText, ratingText, ownerText,
          player, divider, bodyRoot, rootLayout, webView, btnChat);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the missing entry. It throws Resources.NotFoundException instead if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
