/*
 * Holds typed references to the views of one layout whose root is a CoordinatorLayout, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up twenty
 * required children by ID in a fixed order, stops at the first one that is absent, and reports it
 * by resource name in a NullPointerException. Instances are built only inside bind, after every
 * lookup has succeeded, so each public field is set once and holds a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so the only way to get an instance is through bind, directly
 * or via inflate.
 */
public final class ActivityTabsBinding {
  /**
   * Kept private and exposed through getRootView. bind casts the passed view to CoordinatorLayout
   * only after all child lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the same app_bar ID that ViewVideoBinding also uses. Each binding searches only
   * below its own root.
   */
  @NonNull
  public final BaseAppBar appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout tabsContainer;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Only bind calls this, and only with views that already passed their null checks; that is what
   * makes the NonNull annotations on the fields hold.
   */
  private ActivityTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull BaseAppBar appBar,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout headerLayout, @NonNull AppCompatImageView backgroundImage,
      @NonNull CardView avatarCard, @NonNull RelativeLayout bannerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull RelativeLayout tabsContainer, @NonNull RelativeLayout footerLayout,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView closeButton,
      @NonNull ViewPager viewPager, @NonNull CustomTabLayout tabLayout,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.backgroundImage = backgroundImage;
    this.avatarCard = avatarCard;
    this.bannerLayout = bannerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.tabsContainer = tabsContainer;
    this.footerLayout = footerLayout;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Returns the view given to bind. After inflate this is the freshly inflated layout root, which
   * the caller shows or adds to a container.
   */
  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @return A new instance of ActivityTabsBinding.
   */
  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-specific LayoutParams, so
    // the caller must place getRootView() itself.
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
   * @return A new instance of ActivityTabsBinding.
   */
  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the returned View is the layout root. When
    // LayoutInflater attaches, it returns the parent instead, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(LayoutIds.activity_tabs, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so when a child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ActivityTabsBinding}.
   *
   * @param rootView The view to bind.
   * @return A new instance of ActivityTabsBinding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ActivityTabsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block used as the single failure exit. Every null check breaks out of it, while
    // success returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = Constants.app_bar;
      // Each lookup searches the descendants of rootView by ID, and the cast throws
      // ClassCastException if the view found has another type. The order of lookups decides which
      // ID is reported. For example, with both tabs_header and tabs_toolbar absent, only
      // tabs_header is named because it is checked first.
      BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.tabs_app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = Constants.tabs_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = Constants.tabs_header;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.tabs_background;
      AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = Constants.tabs_avatar_card;
      CardView avatarCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = Constants.tabs_banner;
      RelativeLayout bannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = Constants.tabs_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.tabs_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.tabs_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Constants.tabs_container;
      RelativeLayout tabsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = Constants.tabs_footer;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.tabs_share;
      AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = Constants.tabs_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Constants.tabs_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = Constants.tabs_tab_layout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Constants.tabs_content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = Constants.tabs_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.tabs_divider_top;
      // No cast here: both dividers are stored as plain View, so a view of any type with this ID
      // is accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = Constants.tabs_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root is cast only after all twenty children are found, so a root that is not a
      // CoordinatorLayout surfaces as ClassCastException rather than as the missing-view error.
      return new ActivityTabsBinding((CoordinatorLayout) rootView, appBar, appBarLayout,
          collapsingToolbar, headerLayout, backgroundImage, avatarCard, bannerLayout, titleText,
          subtitleText, countText, tabsContainer, footerLayout, shareButton, closeButton, viewPager,
          tabLayout, contentFrame, toolbar, dividerTop, dividerBottom);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if rootView's Resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type matches the bind Javadoc, so callers see every missing-view failure from
    // this method as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
