/*
 * Holds typed references to the views of one inflated layout whose root is a LoadingLayout, so
 * callers reach its pager, page indicator, title, image and containers without repeated lookups.
 * The inflate overloads create the layout and hand it to bind, which resolves each required child
 * by id and builds the instance through the private constructor; bind is the only place that
 * constructor is called. A child that cannot be found makes bind throw a NullPointerException
 * naming its resource, and a root of another type fails the cast to LoadingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.melnevex.core.bnkcore.views.LoadingLayout;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityShowTicketBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * This is the same object as rootView: bind casts the root to LoadingLayout and stores it in
   * both places, so this field and getRoot return one view.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LoopingViewPager viewPager;

  private ActivityShowTicketBinding(@NonNull LoadingLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imageView,
      @NonNull PageIndicatorView pageIndicator, @NonNull RelativeLayout relativeLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull AppCompatTextView titleView,
      @NonNull LoopingViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.pageIndicator = pageIndicator;
    this.relativeLayout = relativeLayout;
    this.loadingLayout = loadingLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned value as the inflated
    // root rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(LayoutIds.bannerPagerBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowTicketBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so the code after the block reads the id of whichever
      // lookup broke out.
      id = Constants.bannerConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Constants.bannerImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.bannerPageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = Constants.bannerRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root itself serves as loadingLayout, with no lookup. A root of another type throws
      // ClassCastException here, after the first four lookups have succeeded.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = Constants.bannerTitleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Constants.bannerViewPager;
      LoopingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityShowTicketBinding((LoadingLayout) rootView, constraintLayout, imageView,
          pageIndicator, relativeLayout, loadingLayout, titleView, viewPager);
    }
    // This line is reached only through a break. For example, if the bannerTitleView child is
    // absent, id still equals Constants.bannerTitleView and the message carries that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
