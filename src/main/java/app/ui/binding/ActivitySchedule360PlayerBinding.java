/*
 * Binds a layout whose root is a ConstraintLayout to 57 public fields, one of which is a nested
 * SearchBarBinding for an included toolbar. inflate forwards to inflateInto, which inflates the
 * layout without attaching it, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each child id in a fixed sequence and throws NullPointerException with the id's
 * resource name at the first one missing. Only after every lookup succeeds does it construct the
 * object. The root is stored twice, as the private root and as playerLayout, so both refer to one
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

 public final class ActivitySchedule360PlayerBinding {
 /**
  * The same object as playerLayout. It is kept private and returned by getRoot.
  */
 private final ConstraintLayout root;

 /**
  * Holds a binding object rather than a view. bind finds the included view and passes it to
  * SearchBarBinding.bind, so the included layout must also satisfy that class's bind.
  */
 public final SearchBarBinding includedToolbar;

 public final LinearLayout topPanel;

 public final AppCompatTextView titleText;

 public final LinearLayout middlePanel;

 public final AppCompatTextView subtitleText;

 /**
  * Returned exactly as inflated. bind sets no adapter or layout manager, so the caller must supply
  * both before the list shows items.
  */
 public final RecyclerView listView;

 public final RelativeLayout headerLayout;

 public final LinearLayout infoPanel;

 public final AppCompatImageView iconImage;

 public final ConstraintLayout contentLayout;

 public final LinearLayout buttonPanel;

 public final LinearLayout footerPanel;

 public final AppCompatImageView closeImage;

 public final LinearLayout progressPanel;

 /**
  * bind sets no listener or range on this seek bar; any progress handling is left to the caller.
  */
 public final AppCompatSeekBar seekBar;

 /**
  * Not found by a child lookup. bind assigns the root here, so this field and getRoot() return the
  * same ConstraintLayout.
  */
 public final ConstraintLayout playerLayout;

 /**
  * bind neither sets nor starts an animation on this view.
  */
 public final LottieAnimationView animationView;

 public final LinearLayout statusPanel;

 public final LinearLayout tagPanel;

 public final LinearLayout actionPanel;

 public final AppCompatImageView shareImage;

 public final LinearLayout ratingPanel;

 public final AppCompatImageView likeImage;

 public final AppCompatTextView countText;

 public final AppCompatTextView dateText;

 public final AppCompatTextView authorText;

 public final AppCompatTextView durationText;

 public final AppCompatTextView viewsText;

 public final LinearLayout extraPanel;

 public final AppCompatTextView noteText;

 public final AppCompatTextView priceText;

 public final AppCompatTextView labelText;

 public final AppCompatImageView badgeImage;

 public final AppCompatTextView categoryText;

 public final AppCompatImageView thumbImage;

 /**
  * A second RecyclerView, distinct from listView. Like listView, bind leaves its adapter and
  * layout manager unset.
  */
 public final RecyclerView gridView;

 public final ConstraintLayout bottomLayout;

 public final AppCompatImageView arrowImage;

 public final AppCompatImageView menuImage;

 public final RelativeLayout overlayLayout;

 public final AppCompatTextView hintText;

 public final AppCompatTextView errorText;

 public final AppCompatImageView flagImage;

 public final AppCompatImageView starImage;

 public final AppCompatImageView heartImage;

 public final FrameLayout frameLayout;

 public final AppCompatTextView captionText;

 public final RelativeLayout badgeLayout;

 public final AppCompatTextView timeText;

 public final AppCompatTextView dateLabelText;

 public final AppCompatTextView idText;

 public final AppCompatTextView nameText;

 /**
  * Typed as a plain View, so the element under Constants.divider may be any view class.
  */
 public final View divider;

 /**
  * bind attaches no player to this view, so the caller must set one before anything plays in it.
  */
 public final PlayerView playerView;

 public final AppCompatImageView backButton;

 public final AppCompatImageView optionButton;

 public final AppCompatTextView descriptionText;

 /**
  * Private and called only from bind. All 58 arguments are positional, and many share a type,
  * including nineteen AppCompatTextView and thirteen AppCompatImageView. A reordering here or at
  * the call in bind still compiles but silently swaps views between fields. root and playerLayout
  * both receive the same object.
  */
 private ActivitySchedule360PlayerBinding(
 ConstraintLayout root,
 SearchBarBinding includedToolbar,
 LinearLayout topPanel,
 AppCompatTextView titleText,
 LinearLayout middlePanel,
 AppCompatTextView subtitleText,
 RecyclerView listView,
 RelativeLayout headerLayout,
 LinearLayout infoPanel,
 AppCompatImageView iconImage,
 ConstraintLayout contentLayout,
 LinearLayout buttonPanel,
 LinearLayout footerPanel,
 AppCompatImageView closeImage,
 LinearLayout progressPanel,
 AppCompatSeekBar seekBar,
 ConstraintLayout playerLayout,
 LottieAnimationView animationView,
 LinearLayout statusPanel,
 LinearLayout tagPanel,
 LinearLayout actionPanel,
 AppCompatImageView shareImage,
 LinearLayout ratingPanel,
 AppCompatImageView likeImage,
 AppCompatTextView countText,
 AppCompatTextView dateText,
 AppCompatTextView authorText,
 AppCompatTextView durationText,
 AppCompatTextView viewsText,
 LinearLayout extraPanel,
 AppCompatTextView noteText,
 AppCompatTextView priceText,
 AppCompatTextView labelText,
 AppCompatImageView badgeImage,
 AppCompatTextView categoryText,
 AppCompatImageView thumbImage,
 RecyclerView gridView,
 ConstraintLayout bottomLayout,
 AppCompatImageView arrowImage,
 AppCompatImageView menuImage,
 RelativeLayout overlayLayout,
 AppCompatTextView hintText,
 AppCompatTextView errorText,
 AppCompatImageView flagImage,
 AppCompatImageView starImage,
 AppCompatImageView heartImage,
 FrameLayout frameLayout,
 AppCompatTextView captionText,
 RelativeLayout badgeLayout,
 AppCompatTextView timeText,
 AppCompatTextView dateLabelText,
 AppCompatTextView idText,
 AppCompatTextView nameText,
 View divider,
 PlayerView playerView,
 AppCompatImageView backButton,
 AppCompatImageView optionButton,
 AppCompatTextView descriptionText
 ) {
 this.root = root;
 this.includedToolbar = includedToolbar;
 this.topPanel = topPanel;
 this.titleText = titleText;
 this.middlePanel = middlePanel;
 this.subtitleText = subtitleText;
 this.listView = listView;
 this.headerLayout = headerLayout;
 this.infoPanel = infoPanel;
 this.iconImage = iconImage;
 this.contentLayout = contentLayout;
 this.buttonPanel = buttonPanel;
 this.footerPanel = footerPanel;
 this.closeImage = closeImage;
 this.progressPanel = progressPanel;
 this.seekBar = seekBar;
 this.playerLayout = playerLayout;
 this.animationView = animationView;
 this.statusPanel = statusPanel;
 this.tagPanel = tagPanel;
 this.actionPanel = actionPanel;
 this.shareImage = shareImage;
 this.ratingPanel = ratingPanel;
 this.likeImage = likeImage;
 this.countText = countText;
 this.dateText = dateText;
 this.authorText = authorText;
 this.durationText = durationText;
 this.viewsText = viewsText;
 this.extraPanel = extraPanel;
 this.noteText = noteText;
 this.priceText = priceText;
 this.labelText = labelText;
 this.badgeImage = badgeImage;
 this.categoryText = categoryText;
 this.thumbImage = thumbImage;
 this.gridView = gridView;
 this.bottomLayout = bottomLayout;
 this.arrowImage = arrowImage;
 this.menuImage = menuImage;
 this.overlayLayout = overlayLayout;
 this.hintText = hintText;
 this.errorText = errorText;
 this.flagImage = flagImage;
 this.starImage = starImage;
 this.heartImage = heartImage;
 this.frameLayout = frameLayout;
 this.captionText = captionText;
 this.badgeLayout = badgeLayout;
 this.timeText = timeText;
 this.dateLabelText = dateLabelText;
 this.idText = idText;
 this.nameText = nameText;
 this.divider = divider;
 this.playerView = playerView;
 this.backButton = backButton;
 this.optionButton = optionButton;
 this.descriptionText = descriptionText;
 }

 /**
  * Typed ConstraintLayout because bind casts the root to that class before storing it.
  */
 public ConstraintLayout getRoot() {
 return root;
 }

 
 /**
  * Shortcut with no parent and no attaching. Unlike the other bindings in this package, the
  * three-argument form here is named inflateInto rather than inflate.
  */
 public static ActivitySchedule360PlayerBinding inflate(LayoutInflater inflater) {
 return inflateInto(inflater, null, false);
 }

 
 /**
  * Passes attachToRoot false to the inflater even when attach is true, and adds the view
  * afterwards. This way root is the layout's own top element, which bind expects. When attach is
  * true, parent must be non-null, since addView is called on it.
  */
 public static ActivitySchedule360PlayerBinding inflateInto(LayoutInflater inflater,
 ViewGroup parent, boolean attach) {
 // The ids looked up in bind must all exist inside list_item_4, or bind throws.
 View root = inflater.inflate(LayoutIds.list_item_4, parent, false);
 // When a parent was given to inflate, the root already carries layout params generated from that
 // parent, and addView keeps them.
 if (attach) {
 parent.addView(root);
 }
 return bind(root);
 }

 
 /**
  * Each lookup is followed by its own check that throws at once, so no shared id variable is
  * needed and every error branch declares its own local id. findChildViewById searches the root's
  * descendants rather than the root itself, so the root's role as player layout is filled by
  * casting root instead of by a lookup. When several views are missing, only the earliest in this
  * sequence is reported.
  */
 public static ActivitySchedule360PlayerBinding bind(View root) {
 // Fetched as a plain View first, because the field holds a binding built from this view rather
 // than the view itself.
 View _includedToolbar = ViewBindings.findChildViewById(root, Constants.included_toolbar);
 // Each branch builds its message from the same constant it just looked up. For a missing include,
 // the text ends with the resource name of Constants.included_toolbar.
 if (_includedToolbar == null) {
 int id = Constants.included_toolbar;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // Runs before any of the lookups below, and nothing here catches exceptions. A failure inside
 // SearchBarBinding.bind therefore propagates out before topPanel or any later id is checked.
 SearchBarBinding includedToolbar = SearchBarBinding.bind(_includedToolbar);
 // From here on, each lookup names its constant twice, once in the call and once in the error
 // branch. Changing one without the other would make a missing view report the wrong name.
 LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.top_panel);
 if (topPanel == null) {
 int id = Constants.top_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.title_text);
 if (titleText == null) {
 int id = Constants.title_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout middlePanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.middle_panel);
 if (middlePanel == null) {
 int id = Constants.middle_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.subtitle_text);
 if (subtitleText == null) {
 int id = Constants.subtitle_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The cast requires a RecyclerView or a subclass under Constants.list_view. Any other class there
 // fails with ClassCastException, not the NullPointerException used for missing views.
 RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, Constants.list_view);
 if (listView == null) {
 int id = Constants.list_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, Constants.header_layout);
 if (headerLayout == null) {
 int id = Constants.header_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout infoPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.info_panel);
 if (infoPanel == null) {
 int id = Constants.info_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.icon_image);
 if (iconImage == null) {
 int id = Constants.icon_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // A separate ConstraintLayout descendant under Constants.content_layout, distinct from the root
 // even though it has the same type.
 ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, Constants.content_layout);
 if (contentLayout == null) {
 int id = Constants.content_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.button_panel);
 if (buttonPanel == null) {
 int id = Constants.button_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.footer_panel);
 if (footerPanel == null) {
 int id = Constants.footer_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.close_image);
 if (closeImage == null) {
 int id = Constants.close_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout progressPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.progress_panel);
 if (progressPanel == null) {
 int id = Constants.progress_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // This is the last lookup before the root cast. If the root is not a ConstraintLayout,
 // ClassCastException comes only after these fifteen lookups have passed.
 AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, Constants.seek_bar);
 if (seekBar == null) {
 int id = Constants.seek_bar;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The root view itself serves as the player layout.
 ConstraintLayout playerLayout = (ConstraintLayout) root;
 // Lookups resume against root after the cast. playerLayout has no check of its own, so a missing
 // id is never reported for it.
 LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, Constants.animation_view);
 if (animationView == null) {
 int id = Constants.animation_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // A missing view from here on is reported only if everything from includedToolbar through
 // animationView was found.
 LinearLayout statusPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.status_panel);
 if (statusPanel == null) {
 int id = Constants.status_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout tagPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.tag_panel);
 if (tagPanel == null) {
 int id = Constants.tag_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.action_panel);
 if (actionPanel == null) {
 int id = Constants.action_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.share_image);
 if (shareImage == null) {
 int id = Constants.share_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout ratingPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.rating_panel);
 if (ratingPanel == null) {
 int id = Constants.rating_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView likeImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.like_image);
 if (likeImage == null) {
 int id = Constants.like_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The cast needs an actual AppCompatTextView instance. A plain TextView tag in the layout yields
 // one only when the inflater uses AppCompat's view factory.
 AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.count_text);
 if (countText == null) {
 int id = Constants.count_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.date_text);
 if (dateText == null) {
 int id = Constants.date_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView authorText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.author_text);
 if (authorText == null) {
 int id = Constants.author_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.duration_text);
 if (durationText == null) {
 int id = Constants.duration_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView viewsText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.views_text);
 if (viewsText == null) {
 int id = Constants.views_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 LinearLayout extraPanel = (LinearLayout) ViewBindings.findChildViewById(root, Constants.extra_panel);
 if (extraPanel == null) {
 int id = Constants.extra_panel;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // Beyond the null check, bind validates neither text nor visibility. Views come back in whatever
 // state the layout inflated them.
 AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.note_text);
 if (noteText == null) {
 int id = Constants.note_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.price_text);
 if (priceText == null) {
 int id = Constants.price_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.label_text);
 if (labelText == null) {
 int id = Constants.label_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.badge_image);
 if (badgeImage == null) {
 int id = Constants.badge_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView categoryText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.category_text);
 if (categoryText == null) {
 int id = Constants.category_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView thumbImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.thumb_image);
 if (thumbImage == null) {
 int id = Constants.thumb_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(root, Constants.grid_view);
 if (gridView == null) {
 int id = Constants.grid_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // The second ConstraintLayout descendant after contentLayout; both are distinct from the root.
 ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, Constants.bottom_layout);
 if (bottomLayout == null) {
 int id = Constants.bottom_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.arrow_image);
 if (arrowImage == null) {
 int id = Constants.arrow_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView menuImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.menu_image);
 if (menuImage == null) {
 int id = Constants.menu_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // header_layout, overlay_layout and badge_layout are each cast to android.widget.RelativeLayout,
 // so their elements must be that class or a subclass.
 RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(root, Constants.overlay_layout);
 if (overlayLayout == null) {
 int id = Constants.overlay_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.hint_text);
 if (hintText == null) {
 int id = Constants.hint_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.error_text);
 if (errorText == null) {
 int id = Constants.error_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // flag_image, star_image and heart_image are three separate required ids. None of them is
 // optional, so a layout variant that lacks any one of them cannot be bound.
 AppCompatImageView flagImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.flag_image);
 if (flagImage == null) {
 int id = Constants.flag_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView starImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.star_image);
 if (starImage == null) {
 int id = Constants.star_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView heartImage = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.heart_image);
 if (heartImage == null) {
 int id = Constants.heart_image;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // Cast to android.widget.FrameLayout; a subclass of it also passes.
 FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, Constants.frame_layout);
 if (frameLayout == null) {
 int id = Constants.frame_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.caption_text);
 if (captionText == null) {
 int id = Constants.caption_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, Constants.badge_layout);
 if (badgeLayout == null) {
 int id = Constants.badge_layout;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.time_text);
 if (timeText == null) {
 int id = Constants.time_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // Separate from dateText and timeText: date_label_text, date_text and time_text are three
 // distinct ids, and all three views must exist.
 AppCompatTextView dateLabelText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.date_label_text);
 if (dateLabelText == null) {
 int id = Constants.date_label_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // idText is the text view under Constants.id_text. It is unrelated to the local int id declared
 // in each error branch.
 AppCompatTextView idText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.id_text);
 if (idText == null) {
 int id = Constants.id_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.name_text);
 if (nameText == null) {
 int id = Constants.name_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 View divider = ViewBindings.findChildViewById(root, Constants.divider);
 if (divider == null) {
 int id = Constants.divider;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // Cast to the ExoPlayer PlayerView class, so the layout element must be that class or a subclass.
 PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, Constants.player_view);
 if (playerView == null) {
 int id = Constants.player_view;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // backButton and optionButton are both cast to AppCompatImageView, so their layout elements must
 // be image views.
 AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.back_button);
 if (backButton == null) {
 int id = Constants.back_button;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 AppCompatImageView optionButton = (AppCompatImageView) ViewBindings.findChildViewById(root, Constants.option_button);
 if (optionButton == null) {
 int id = Constants.option_button;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // This is the last lookup; the binding is built only after all 56 of them succeed.
 AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(root, Constants.description_text);
 if (descriptionText == null) {
 int id = Constants.description_text;
 String missingId = root.getResources().getResourceName(id);
 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
 // root is passed as both the first and the seventeenth argument, filling root and playerLayout in
 // the constructor with the same ConstraintLayout.
 return new ActivitySchedule360PlayerBinding(playerLayout, includedToolbar, topPanel, titleText, middlePanel, subtitleText, listView, headerLayout, infoPanel, iconImage, contentLayout, buttonPanel, footerPanel, closeImage, progressPanel, seekBar, playerLayout, animationView, statusPanel, tagPanel, actionPanel, shareImage, ratingPanel, likeImage, countText, dateText, authorText, durationText, viewsText, extraPanel, noteText, priceText, labelText, badgeImage, categoryText, thumbImage, gridView, bottomLayout, arrowImage, menuImage, overlayLayout, hintText, errorText, flagImage, starImage, heartImage, frameLayout, captionText, badgeLayout, timeText, dateLabelText, idText, nameText, divider, playerView, backButton, optionButton, descriptionText
 );
 }
 }
