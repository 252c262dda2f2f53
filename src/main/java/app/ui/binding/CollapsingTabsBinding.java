/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes forty-one of its descendant
 * views as typed final fields, so callers reach each view without repeating lookups. An instance
 * comes either from inflate, which builds the tree from LayoutIds.collapsing_tabs and may append
 * it to a parent, or from bind on a tree inflated elsewhere; both paths end in bind. bind resolves
 * every required ID in a fixed order and calls the private constructor only when all are present.
 * The first absent ID aborts with a NullPointerException naming that resource, and no partial
 * binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CollapsingTabsBinding {
  /**
   * Root of the bound tree, the same object bind received, kept private and exposed through
   * getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field is filled from the bind lookup under the matching Constants ID; none is
   * null in a constructed instance, because bind throws before construction if any lookup fails.
   */
  public final AppCompatImageView backButton;

  public final SimpleDraweeView bannerImage;

  public final SimpleDraweeView avatarImage;

  public final FrameLayout contentFrame;

  public final LinearLayout actionContainer;

  public final AppCompatImageView coverImage;

  public final AppCompatImageView closeButton;

  public final AppCompatTextView countText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView leftLabel;

  public final LinearLayout bottomContainer;

  public final AppCompatImageView shareButton;

  public final View divider;

  public final FrameLayout headerFrame;

  public final LinearLayout statsContainer;

  public final RelativeLayout toolbarContainer;

  public final AppCompatImageView iconLeft;

  public final LottieAnimationView loadingAnimation;

  public final AppCompatImageView iconRight;

  public final ViewPager viewPager;

  public final RelativeLayout titleBar;

  public final AppCompatTextView subtitleText;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppCompatTextView nameText;

  public final LinearLayout tabsContainer;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  public final FrameLayout overlayFrame;

  public final AppCompatTextView statusText;

  public final AppCompatImageView menuButton;

  public final LinearLayout infoContainer;

  public final SimpleDraweeView thumbnailImage;

  public final AppCompatTextView descriptionText;

  public final LinearLayout footerContainer;

  public final LinearLayout sideContainer;

  public final View bottomDivider;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatImageView favoriteButton;

  public final CustomTabLayout tabLayout;

  public final AppCompatTextView rightLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters are positional and ordered differently from the field declarations, so the call in
   * bind must follow this parameter list, not the field list.
   */
  private CollapsingTabsBinding(RelativeLayout rootView,
      AppCompatImageView backButton, AppCompatImageView shareButton,
      LottieAnimationView loadingAnimation, AppCompatImageView coverImage,
      CollapsingToolbarLayout collapsingToolbar, AppCompatImageView closeButton,
      SimpleDraweeView avatarImage, FrameLayout headerFrame,
      LinearLayout infoContainer, LinearLayout statsContainer,
      FrameLayout contentFrame, AppCompatImageView favoriteButton,
      AppCompatImageView menuButton, RelativeLayout titleBar,
      SimpleDraweeView bannerImage, SimpleDraweeView thumbnailImage,
      LinearLayout tabsContainer, CoordinatorLayout coordinatorLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView nameText, AppCompatTextView descriptionText,
      AppCompatTextView dateText, AppCompatTextView countText,
      AppCompatTextView statusText, View divider,
      LinearLayout footerContainer, LinearLayout actionContainer,
      AppCompatImageView iconLeft, AppCompatImageView iconRight,
      RelativeLayout toolbarContainer, LinearLayout bottomContainer,
      LinearLayout sideContainer, FrameLayout overlayFrame,
      CustomTabLayout tabLayout, AppCompatTextView leftLabel,
      AppCompatTextView rightLabel, ViewPager viewPager,
      AppBarLayout appBar, Toolbar toolbar, View bottomDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.loadingAnimation = loadingAnimation;
    this.coverImage = coverImage;
    this.collapsingToolbar = collapsingToolbar;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.headerFrame = headerFrame;
    this.infoContainer = infoContainer;
    this.statsContainer = statsContainer;
    this.contentFrame = contentFrame;
    this.favoriteButton = favoriteButton;
    this.menuButton = menuButton;
    this.titleBar = titleBar;
    this.bannerImage = bannerImage;
    this.thumbnailImage = thumbnailImage;
    this.tabsContainer = tabsContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.countText = countText;
    this.statusText = statusText;
    this.divider = divider;
    this.footerContainer = footerContainer;
    this.actionContainer = actionContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.toolbarContainer = toolbarContainer;
    this.bottomContainer = bottomContainer;
    this.sideContainer = sideContainer;
    this.overlayFrame = overlayFrame;
    this.tabLayout = tabLayout;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.viewPager = viewPager;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the root view given to bind; every public field is a view inside this tree.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build the root's layout
   * parameters, and the view is left unattached for the caller to place.
   */
  public static CollapsingTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates LayoutIds.collapsing_tabs and binds it. A non-null parent lets the inflater build the
   * root's layout parameters for that container even though attachment is done separately; when
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static CollapsingTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with true it would
    // return parent, and bind would then search from and cast the wrong view.
    View root = inflater.inflate(LayoutIds.collapsing_tabs, parent, false);
    // Attaching by hand keeps root as the value passed to bind; addView with no index appends it
    // as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Finds each required child by ID with ViewBindings.findChildViewById, which searches the root's
   * descendants but not the root itself and yields null when nothing matches. Lookups run in the
   * fixed order below, and rootView must be a RelativeLayout or the cast at construction throws
   * ClassCastException.
   */
  public static CollapsingTabsBinding bind(View rootView) {
    // Declared outside the labelled block so the ID of the lookup that failed is still available
    // after a break.
    int id;
    // Labelled block serving as one shared exit for every failed lookup: each null check breaks to
    // the error path after the block, while full success leaves through the return inside it.
    missingId: {
      id = Constants.collapsing_tabs_back_button;
      // The result is assigned to a concrete view class; a view with this ID but of another class
      // makes the implicit cast throw ClassCastException instead of yielding null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      // Only the first failure is reported: if both the share button and toolbar IDs were absent,
      // this break skips every later lookup, so the message names only the share button's ID.
      if (shareButton == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_collapsing_toolbar;
      // CollapsingToolbarLayout, and later AppBarLayout, CoordinatorLayout and Toolbar, are looked
      // up like any other child; bind checks only their presence and class, not how they are
      // nested.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_favorite_button;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_menu_button;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_banner_image;
      SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_thumbnail_image;
      SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_tabs_container;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_divider;
      // Typed as plain View, so any view class under this ID is accepted and only absence makes
      // the bind fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_icon_left;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_icon_right;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_side_container;
      LinearLayout sideContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideContainer == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_tab_layout;
      // Must resolve to CustomTabLayout itself or a subclass; the same null check applies as for
      // the standard widgets.
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_left_label;
      AppCompatTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_right_label;
      AppCompatTextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_view_pager;
      // ViewPager is checked for presence only; bind sets no adapter, so the pager stays empty
      // until a caller provides one.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.collapsing_tabs_bottom_divider;
      // Last lookup; like divider it is typed as plain View, so any class passes, and once it
      // succeeds no required view is missing.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument is non-null; rootView is cast to
      // RelativeLayout only at this point, after its children have been checked.
      return new CollapsingTabsBinding((RelativeLayout) rootView, backButton, shareButton,
          loadingAnimation, coverImage, collapsingToolbar, closeButton, avatarImage, headerFrame,
          infoContainer, statsContainer, contentFrame, favoriteButton, menuButton, titleBar,
          bannerImage, thumbnailImage, tabsContainer, coordinatorLayout, titleText, subtitleText,
          nameText, descriptionText, dateText, countText, statusText, divider, footerContainer,
          actionContainer, iconLeft, iconRight, toolbarContainer, bottomContainer, sideContainer,
          overlayFrame, tabLayout, leftLabel, rightLabel, viewPager, appBar, toolbar, bottomDivider);
    }
    // Turns the last attempted ID into its full resource name, in package:type/entry form, for the
    // message; getResourceName throws Resources.NotFoundException if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it; the message ends with the first absent ID in
    // lookup order, e.g. the back button's name when that very first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
