/*
 * Binds a large profile-style layout rooted at a ConstraintLayout and exposes the text views,
 * image views, linear rows, relative and constraint layouts and drawee image found under it.
 * inflate creates the tree from a layout id and passes it to bind. bind does one id lookup per
 * child in a fixed sequence inside a labeled block. The first null lookup breaks out, and the
 * method throws naming that id. Only when every lookup succeeds does it call the constructor,
 * which copies each view into a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, where every looked-up field has
 * already passed a null check.
 */
public final class FragmentProfileLiveBinding {
  /**
   * Holds the view that bind was given and is returned by getRoot(). contentLayout refers to the
   * same object.
   */
  private final ConstraintLayout rootLayout;

  public final AppCompatTextView nameText;

  public final AppCompatTextView handleText;

  public final AppCompatImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final LinearLayout statsRow;

  public final LinearLayout followRow;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView followersText;

  public final AppCompatTextView followingText;

  public final AppCompatTextView postsText;

  public final AppCompatTextView likesText;

  public final AppCompatTextView bioText;

  public final AppCompatTextView locationText;

  public final AppCompatTextView websiteText;

  public final AppCompatImageView verifiedIcon;

  public final AppCompatImageView settingsIcon;

  public final LinearLayout tabsRow;

  public final LinearLayout tabPhotosRow;

  public final LinearLayout tabVideosRow;

  public final LinearLayout tabLikesRow;

  public final LinearLayout tabTagsRow;

  public final LinearLayout tabMapRow;

  public final AppCompatTextView emptyText;

  public final AppCompatTextView errorText;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  /**
   * Not looked up by id. bind sets it to the root cast to ConstraintLayout, so it is the same
   * object that getRoot() returns.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bottomLayout;

  public final SimpleDraweeView coverImage;

  public final RelativeLayout overlayLayout;

  /**
   * Parameters follow the field declaration order. The last five use shorter names (footer,
   * content, bottom, cover, overlay) than the fields they fill.
   */
  private FragmentProfileLiveBinding(ConstraintLayout rootLayout, AppCompatTextView nameText,
      AppCompatTextView handleText, AppCompatImageView avatarImage, AppCompatImageView badgeImage,
      LinearLayout statsRow, LinearLayout followRow, AppCompatImageView iconImage,
      AppCompatTextView followersText, AppCompatTextView followingText,
      AppCompatTextView postsText, AppCompatTextView likesText, AppCompatTextView bioText,
      AppCompatTextView locationText, AppCompatTextView websiteText,
      AppCompatImageView verifiedIcon, AppCompatImageView settingsIcon, LinearLayout tabsRow,
      LinearLayout tabPhotosRow, LinearLayout tabVideosRow, LinearLayout tabLikesRow,
      LinearLayout tabTagsRow, LinearLayout tabMapRow, AppCompatTextView emptyText,
      AppCompatTextView errorText, RelativeLayout headerLayout, RelativeLayout footer,
      ConstraintLayout content, ConstraintLayout bottom, SimpleDraweeView cover,
      RelativeLayout overlay) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.handleText = handleText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.statsRow = statsRow;
    this.followRow = followRow;
    this.iconImage = iconImage;
    this.followersText = followersText;
    this.followingText = followingText;
    this.postsText = postsText;
    this.likesText = likesText;
    this.bioText = bioText;
    this.locationText = locationText;
    this.websiteText = websiteText;
    this.verifiedIcon = verifiedIcon;
    this.settingsIcon = settingsIcon;
    this.tabsRow = tabsRow;
    this.tabPhotosRow = tabPhotosRow;
    this.tabVideosRow = tabVideosRow;
    this.tabLikesRow = tabLikesRow;
    this.tabTagsRow = tabTagsRow;
    this.tabMapRow = tabMapRow;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.headerLayout = headerLayout;
    // From here on the assignments drop "this." because the parameter names no longer shadow the
    // fields.
    footerLayout = footer;
    contentLayout = content;
    bottomLayout = bottom;
    coverImage = cover;
    overlayLayout = overlay;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * A null parent works only when attachToParent is false, because the attach step calls addView
   * on it.
   */
  public static FragmentProfileLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from it without adding the view yet.
    View view = inflater.inflate(LayoutIds.profileHeaderBinding6, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Takes an already inflated tree, so it can also be used on a view inflated elsewhere. The view
   * must be a ConstraintLayout for the cast further down.
   */
  public static FragmentProfileLiveBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // The generic lookup result is cast to each local's type at assignment. A view of another
      // class under one of these ids therefore raises ClassCastException rather than the
      // missing-view exception.
      id = Constants.profileName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.profileHandle;
      AppCompatTextView handleText = ViewBindings.findChildViewById(view, id);
      if (handleText == null) {
        break missingId;
      }

      id = Constants.profileAvatar;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.profileBadge;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Rows, images and texts are checked in the same order the fields are declared. This order
      // alone decides which id is named when several views are absent.
      id = Constants.profileStats;
      LinearLayout statsRow = ViewBindings.findChildViewById(view, id);
      if (statsRow == null) {
        break missingId;
      }

      id = Constants.profileFollow;
      LinearLayout followRow = ViewBindings.findChildViewById(view, id);
      if (followRow == null) {
        break missingId;
      }

      id = Constants.profileIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Constants.profileFollowers;
      AppCompatTextView followersText = ViewBindings.findChildViewById(view, id);
      if (followersText == null) {
        break missingId;
      }

      id = Constants.profileFollowing;
      AppCompatTextView followingText = ViewBindings.findChildViewById(view, id);
      if (followingText == null) {
        break missingId;
      }

      id = Constants.profilePosts;
      AppCompatTextView postsText = ViewBindings.findChildViewById(view, id);
      if (postsText == null) {
        break missingId;
      }

      // Example: if both the likes and bio views are missing, the break happens here with
      // Constants.profileLikes in id. The bio id is never reached or reported.
      id = Constants.profileLikes;
      AppCompatTextView likesText = ViewBindings.findChildViewById(view, id);
      if (likesText == null) {
        break missingId;
      }

      id = Constants.profileBio;
      AppCompatTextView bioText = ViewBindings.findChildViewById(view, id);
      if (bioText == null) {
        break missingId;
      }

      id = Constants.profileLocation;
      AppCompatTextView locationText = ViewBindings.findChildViewById(view, id);
      if (locationText == null) {
        break missingId;
      }

      id = Constants.profileWebsite;
      AppCompatTextView websiteText = ViewBindings.findChildViewById(view, id);
      if (websiteText == null) {
        break missingId;
      }

      id = Constants.profileVerified;
      AppCompatImageView verifiedIcon = ViewBindings.findChildViewById(view, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = Constants.profileSettings;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(view, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // The tabs row comes first, then five more rows, each required like the rest.
      id = Constants.profileTabs;
      LinearLayout tabsRow = ViewBindings.findChildViewById(view, id);
      if (tabsRow == null) {
        break missingId;
      }

      id = Constants.profileTabPhotos;
      LinearLayout tabPhotosRow = ViewBindings.findChildViewById(view, id);
      if (tabPhotosRow == null) {
        break missingId;
      }

      id = Constants.profileTabVideos;
      LinearLayout tabVideosRow = ViewBindings.findChildViewById(view, id);
      if (tabVideosRow == null) {
        break missingId;
      }

      id = Constants.profileTabLikes;
      LinearLayout tabLikesRow = ViewBindings.findChildViewById(view, id);
      if (tabLikesRow == null) {
        break missingId;
      }

      id = Constants.profileTabTags;
      LinearLayout tabTagsRow = ViewBindings.findChildViewById(view, id);
      if (tabTagsRow == null) {
        break missingId;
      }

      id = Constants.profileTabMap;
      LinearLayout tabMapRow = ViewBindings.findChildViewById(view, id);
      if (tabMapRow == null) {
        break missingId;
      }

      id = Constants.profileEmpty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Constants.profileError;
      AppCompatTextView errorText = ViewBindings.findChildViewById(view, id);
      if (errorText == null) {
        break missingId;
      }

      // The header and footer layouts are also required. The footer is the last lookup before the
      // root cast below.
      id = Constants.profileHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.profileFooter;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This cast runs after the footer lookup. A root that is not a ConstraintLayout therefore
      // passes the earlier lookups and fails here with ClassCastException. The same cast is
      // repeated in the constructor call.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = Constants.profileBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cover is a drawee view from the Fresco library and is looked up the same way as the
      // platform views.
      id = Constants.profileCover;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.profileOverlay;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The arguments follow the constructor's
      // parameter order, and contentLayout is the root again.
      return new FragmentProfileLiveBinding((ConstraintLayout) view, nameText, handleText, avatarImage, badgeImage, statsRow, followRow, iconImage, followersText, followingText, postsText, likesText, bioText, locationText, websiteText, verifiedIcon, settingsIcon, tabsRow, tabPhotosRow, tabVideosRow, tabLikesRow, tabTagsRow, tabMapRow, emptyText, errorText, headerLayout, footerLayout, contentLayout, bottomLayout, coverImage, overlayLayout);
    }
    // id still holds the constant of the failed lookup. getResourceName turns it into its
    // package:type/entry name; an id unknown to the resources would raise
    // Resources.NotFoundException instead.
    String resourceName = view.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers see a runtime exception with the
    // resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
