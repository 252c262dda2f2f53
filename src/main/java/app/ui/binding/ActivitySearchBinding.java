/*
 * Inflates the layout resource LayoutIds.tab_pager_3 and keeps typed, final references to the
 * views inside it, so callers need no repeated id lookups. Both inflate overloads end in bind.
 * bind casts the root to LoadingLayout, looks up each child by its Constants id in a fixed order,
 * and only then calls the private constructor. Every field is final, so a binding stays tied to
 * the one view tree it was built from, and a new tree needs a new bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final View dividerView;

  /**
   * Only reached from bind after every lookup has returned non-null, so no checks are repeated
   * here.
   */
  private ActivitySearchBinding(@NonNull LoadingLayout rootView, @NonNull LoadingLayout loadingLayout,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull AppCompatEditText searchInput, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout firstPanel, @NonNull RelativeLayout secondPanel,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView recyclerList, @NonNull CustomTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull LinearLayout emptyStateLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.emptyStateLayout = emptyStateLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public LoadingLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.tab_pager_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed; the
    // block is left normally only through the return below.
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a LoadingLayout.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = Constants.tab_pager_3_left_image;
      // findChildViewById returns null when no matching view is found, and that null is what
      // triggers the break.
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_right_image;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // For example, if leftImage and rightImage are found but this lookup returns null, id still
      // equals Constants.tab_pager_3_search_input at the break. The error then names that view,
      // and no later view is looked up.
      id = Constants.tab_pager_3_search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_first_panel;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_second_panel;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_tab_layout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = Constants.tab_pager_3_divider_view;
      // Declared as a plain View, so any view type carrying this id passes the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LoadingLayout) rootView, loadingLayout, leftImage, rightImage,
          searchInput, headerLayout, firstPanel, secondPanel, footerLayout, bottomLayout,
          recyclerList, tabLayout, viewPager, emptyStateLayout, dividerView);
    }
    // Turns the numeric id into its full resource name for the message; this throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
