/*
 * Binds the toolbar_tab_pager layout, whose root is a LinearLayout, and exposes two image views,
 * two relative layouts, a card, a toolbar, a title text, a custom tab layout and a view pager. The
 * one-argument inflate delegates to the three-argument one with no parent and no attach, and both
 * paths finish in bind. bind resolves nine ids strictly in the listed order; the first null result
 * skips the rest and ends in a NullPointerException naming that id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import res.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTabPagerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  /**
   * The constructor is private, so instances only come from bind after every view was found; that
   * is what lets all fields be marked non-null.
   */
  private ToolbarTabPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull CardView cardView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText,
      @NonNull CustomTabLayout tabLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater does not turn the root's own layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than parent.
    // Attaching, when asked, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTabPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_image;
      // findChildViewById searches the views beneath rootView, not rootView itself. The cast
      // throws ClassCastException if the found view is not an AppCompatImageView.
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The tab_layout view must be a CustomTabLayout or a subclass of it, or this cast throws.
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ToolbarTabPagerBinding((LinearLayout) rootView, firstImage, secondImage,
          firstLayout, secondLayout, cardView, toolbar, titleText, tabLayout, pager);
    }
    // For example, if first_image through card_view are found but toolbar is missing, id holds
    // toolbar here and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
