/*
 * Builds one screen's view hierarchy, whose root is a SwipeRefreshLayout, and exposes each
 * required child view as a public final field. The inflate overloads inflate the layout resource,
 * optionally attach it to a parent, and pass the root to bind. bind looks up every child by id in
 * a fixed order and stops at the first one it cannot find. It then either builds the binding
 * through the private constructor or throws an exception that names the missing id. One child is
 * wrapped in its own HeaderBarBinding, and the root is kept twice: privately for getRoot and
 * publicly as swipeRefreshOuter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.core.bnkcore.views.AwesomeViewFlipper;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * All fields are final and set once by the private constructor, so a binding never changes after
 * bind returns. Each field filled from a view lookup is non-null, because bind gives up before
 * construction if any lookup returns null.
 */
public final class ScreenLayoutBinding {
  /**
   * The view passed to bind, cast to SwipeRefreshLayout. It is the same object as
   * swipeRefreshOuter and is returned by getRoot.
   */
  private final SwipeRefreshLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageButton backButton;

  public final RelativeLayout headerLayout;

  public final AppCompatImageView headerImage;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not a view but a nested binding, made by HeaderBarBinding.bind from the view found at
   * Constants.includedBar. Its children are reached through this object rather than through fields
   * of this class.
   */
  public final HeaderBarBinding includedBar;

  public final AppCompatImageView iconImage;

  public final LoadingLayout loadingLayout;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final LinearLayout contentRow;

  public final AppCompatImageView topImage;

  public final AppCompatImageView bottomImage;

  public final LinearLayout rowPanel;

  public final AppCompatImageView badgeImage;

  public final SimpleDraweeView avatarView;

  public final AppCompatImageView smallImage;

  public final LinearLayout infoRow;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final AppCompatTextView labelSeven;

  public final AppCompatTextView labelEight;

  public final RelativeLayout overlayLayout;

  public final FrameLayout frameContainer;

  public final RelativeLayout bannerLayout;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final SimpleDraweeView coverImage;

  public final RelativeLayout footerLayout;

  public final RelativeLayout actionLayout;

  public final LinearLayout bottomRow;

  public final ConstraintLayout rootConstraint;

  /**
   * Typed as plain View, so the lookup accepts whatever view class sits at this id. The same holds
   * for the other divider and spacer fields.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final RelativeLayout panelLayoutOne;

  public final RelativeLayout panelLayoutTwo;

  public final RecyclerView listView;

  public final AppCompatTextView captionText;

  public final AppCompatTextView detailText;

  public final AwesomeViewFlipper viewFlipper;

  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageButton menuButton;

  public final AppBarLayout appBar;

  public final LottieAnimationView animationView;

  public final LinearLayout statusRow;

  public final RelativeLayout statusPanel;

  public final ConstraintLayout detailConstraint;

  /**
   * Plain View, so any view class at Constants.spacerView satisfies the lookup.
   */
  public final View spacerView;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LinearLayout sectionFour;

  public final LinearLayout sectionFive;

  public final NestedScrollView scrollView;

  public final LinearLayout sectionSix;

  public final Toolbar toolbar;

  public final AppCompatTextView headerTitle;

  public final AppCompatTextView subheaderText;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is identical to
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshOuter;

  public final View dividerFive;

  public final View dividerSix;

  public final View dividerSeven;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check. No checks are repeated here.
   */
  private ScreenLayoutBinding(SwipeRefreshLayout rootView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatImageButton backButton, RelativeLayout headerLayout,
      AppCompatImageView headerImage, CollapsingToolbarLayout collapsingToolbar,
      HeaderBarBinding includedBar, AppCompatImageView iconImage, LoadingLayout loadingLayout,
      TextView messageText, RecyclerView recyclerView, LinearLayout contentRow,
      AppCompatImageView topImage, AppCompatImageView bottomImage, LinearLayout rowPanel,
      AppCompatImageView badgeImage, SimpleDraweeView avatarView, AppCompatImageView smallImage,
      LinearLayout infoRow, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive,
      AppCompatTextView labelSix, AppCompatTextView labelSeven, AppCompatTextView labelEight,
      RelativeLayout overlayLayout, FrameLayout frameContainer, RelativeLayout bannerLayout,
      AppCompatImageView iconFirst, AppCompatImageView iconSecond, SimpleDraweeView coverImage,
      RelativeLayout footerLayout, RelativeLayout actionLayout, LinearLayout bottomRow,
      ConstraintLayout rootConstraint, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, RelativeLayout panelLayoutOne, RelativeLayout panelLayoutTwo,
      RecyclerView listView, AppCompatTextView captionText, AppCompatTextView detailText,
      AwesomeViewFlipper viewFlipper, AppCompatImageView closeImage,
      AppCompatImageButton menuButton, AppBarLayout appBar, LottieAnimationView animationView,
      LinearLayout statusRow, RelativeLayout statusPanel, ConstraintLayout detailConstraint,
      View spacerView, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
      LinearLayout sectionFour, LinearLayout sectionFive, NestedScrollView scrollView,
      LinearLayout sectionSix, Toolbar toolbar, AppCompatTextView headerTitle,
      AppCompatTextView subheaderText, CoordinatorLayout coordinatorLayout,
      SwipeRefreshLayout swipeRefreshOuter, View dividerFive, View dividerSix, View dividerSeven) {
    // The stores follow the parameter order, and the call in bind must match that order exactly.
    // Swapping two arguments of the same type, such as labelOne and labelTwo, would still compile
    // but would bind the wrong views.
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.includedBar = includedBar;
    this.iconImage = iconImage;
    this.loadingLayout = loadingLayout;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.contentRow = contentRow;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.rowPanel = rowPanel;
    this.badgeImage = badgeImage;
    this.avatarView = avatarView;
    this.smallImage = smallImage;
    this.infoRow = infoRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.overlayLayout = overlayLayout;
    this.frameContainer = frameContainer;
    this.bannerLayout = bannerLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.coverImage = coverImage;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.bottomRow = bottomRow;
    this.rootConstraint = rootConstraint;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.panelLayoutOne = panelLayoutOne;
    this.panelLayoutTwo = panelLayoutTwo;
    this.listView = listView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.viewFlipper = viewFlipper;
    this.closeImage = closeImage;
    this.menuButton = menuButton;
    this.appBar = appBar;
    this.animationView = animationView;
    this.statusRow = statusRow;
    this.statusPanel = statusPanel;
    this.detailConstraint = detailConstraint;
    this.spacerView = spacerView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.scrollView = scrollView;
    this.sectionSix = sectionSix;
    this.toolbar = toolbar;
    this.headerTitle = headerTitle;
    this.subheaderText = subheaderText;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefreshOuter = swipeRefreshOuter;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
  }

  /**
   * Convenience overload for a binding that is not placed under any parent, such as a root for
   * setContentView.
   */
  @NonNull
  @UiThread
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not resolve the layout's root layout parameters
    // against a parent; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise the addView call
   * fails with a NullPointerException.
   */
  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would then search the wrong
    // hierarchy.
    View root = inflater.inflate(LayoutIds.screenLayout, parent, false);
    // Attaching by hand after inflation keeps the layout parameters created from the parent while
    // still handing the layout root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required child fails the same way
    // whether or not it was attached.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a SwipeRefreshLayout; otherwise the cast further down throws
   * ClassCastException after all lookups succeed. The lookup order decides which id is reported
   * when several children are missing.
   */
  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported after the block.
    int id;
    // A labelled block instead of one exception per lookup. Each failed check breaks out with id
    // still holding the id just tried. For example, if titleText is found but subtitleText is not,
    // id equals Constants.subtitleText when control reaches the code after the block.
    missingId: {
      // id is updated before each lookup, so at any break it names the lookup that failed.
      id = Constants.titleText;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
      // generic result is cast to the declared type at this assignment, so a view of another class
      // at this id throws ClassCastException here instead of taking the missing-view path.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Constants.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = Constants.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Taken as a plain View because it only serves as the root for the nested binding.
      id = Constants.includedBar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Runs only after the null check passes. Any exception thrown inside HeaderBarBinding.bind
      // propagates straight out of this method and skips the missing-id message below.
      HeaderBarBinding includedBarBinding = HeaderBarBinding.bind(includedBar);

      id = Constants.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Constants.loadingLayout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = Constants.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This RecyclerView and listView are looked up under different ids, so each field refers to
      // its own list.
      id = Constants.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.contentRow;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = Constants.topImage;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = Constants.bottomImage;
      AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = Constants.rowPanel;
      LinearLayout rowPanel = ViewBindings.findChildViewById(rootView, id);
      if (rowPanel == null) {
        break missingId;
      }

      id = Constants.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Same pattern as the other lookups: the first null among avatarView and the remaining views
      // ends the block with id set to that view's id.
      id = Constants.avatarView;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Constants.smallImage;
      AppCompatImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = Constants.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = Constants.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = Constants.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = Constants.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = Constants.labelFour;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = Constants.labelFive;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = Constants.labelSix;
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = Constants.labelSeven;
      AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = Constants.labelEight;
      AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = Constants.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = Constants.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = Constants.bannerLayout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = Constants.iconFirst;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = Constants.iconSecond;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = Constants.coverImage;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = Constants.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = Constants.bottomRow;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = Constants.rootConstraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
        break missingId;
      }

      // Divider and spacer lookups still require the id to be present even though any view class
      // is accepted.
      id = Constants.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = Constants.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = Constants.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = Constants.dividerFour;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = Constants.panelLayoutOne;
      RelativeLayout panelLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (panelLayoutOne == null) {
        break missingId;
      }

      id = Constants.panelLayoutTwo;
      RelativeLayout panelLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelLayoutTwo == null) {
        break missingId;
      }

      id = Constants.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = Constants.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Constants.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = Constants.viewFlipper;
      AwesomeViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = Constants.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The @NonNull on the menuButton field depends on this check; removing it would let a null
      // reach the constructor.
      id = Constants.menuButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = Constants.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = Constants.statusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = Constants.statusPanel;
      RelativeLayout statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }

      id = Constants.detailConstraint;
      ConstraintLayout detailConstraint = ViewBindings.findChildViewById(rootView, id);
      if (detailConstraint == null) {
        break missingId;
      }

      id = Constants.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = Constants.sectionOne;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = Constants.sectionTwo;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = Constants.sectionThree;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = Constants.sectionFour;
      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = Constants.sectionFive;
      LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = Constants.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Constants.sectionSix;
      LinearLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = Constants.subheaderText;
      AppCompatTextView subheaderText = ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = Constants.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is not found by id, since findChildViewById never returns the root itself; it is
      // cast directly. This step leaves id unchanged and cannot take the break path.
      SwipeRefreshLayout swipeRefreshOuter = (SwipeRefreshLayout) rootView;

      // The lookups continue after the root cast, so a missing dividerFive, dividerSix or
      // dividerSeven is still reported by name.
      id = Constants.dividerFive;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = Constants.dividerSix;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = Constants.dividerSeven;
      View dividerSeven = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeven == null) {
        break missingId;
      }

      // Reached only when no break fired, so every looked-up view argument is non-null. The root
      // is cast again here for the private rootView field, giving the same object as
      // swipeRefreshOuter.
      return new ScreenLayoutBinding((SwipeRefreshLayout) rootView, titleText, subtitleText,
          backButton, headerLayout, headerImage, collapsingToolbar, includedBarBinding, iconImage,
          loadingLayout, messageText, recyclerView, contentRow, topImage, bottomImage, rowPanel,
          badgeImage, avatarView, smallImage, infoRow, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight, overlayLayout, frameContainer, bannerLayout,
          iconFirst, iconSecond, coverImage, footerLayout, actionLayout, bottomRow, rootConstraint,
          dividerOne, dividerTwo, dividerThree, dividerFour, panelLayoutOne, panelLayoutTwo,
          listView, captionText, detailText, viewFlipper, closeImage, menuButton, appBar,
          animationView, statusRow, statusPanel, detailConstraint, spacerView, sectionOne,
          sectionTwo, sectionThree, sectionFour, sectionFive, scrollView, sectionSix, toolbar,
          headerTitle, subheaderText, coordinatorLayout, swipeRefreshOuter, dividerFive, dividerSix,
          dividerSeven);
    }
    // Reached only through a break; id holds the id of the failed lookup. getResourceName turns it
    // into a full resource name of the form package:type/entry, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException that carries the resource
    // name, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same SwipeRefreshLayout instance as swipeRefreshOuter; use it to place the whole
   * screen in a window or parent.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Never reassigned after construction, so repeated calls return the same view.
    return rootView;
  }
}
