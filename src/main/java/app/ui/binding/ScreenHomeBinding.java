/*
 * Gives typed access to the twenty-five child views of the home screen layout and to its
 * RelativeLayout root, including the app bar, a looping view pager and a page indicator. Either
 * inflate overload builds the tree from the layout resource and passes its root to bind. bind
 * looks up every child by resource id in field order and constructs the holder only when all are
 * found. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException carrying that view's resource name. A layout edit that drops or renames any
 * of these ids therefore fails at bind time rather than on later use.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;
import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenHomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseAppBar appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LoopingViewPager viewPager;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final RelativeLayout containerFirst;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout containerSecond;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerThird;

  @NonNull
  public final TextView textView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  @NonNull
  public final RelativeLayout containerFourth;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  /**
   * Private: instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ScreenHomeBinding(@NonNull final RelativeLayout rootView, @NonNull final BaseAppBar appBar,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ConstraintLayout constraintLayout,
      @NonNull final LoopingViewPager viewPager, @NonNull final AppCompatImageView imageFirst,
      @NonNull final AppCompatImageView imageSecond, @NonNull final RelativeLayout containerFirst,
      @NonNull final AppCompatTextView titleText, @NonNull final RelativeLayout containerSecond,
      @NonNull final FrameLayout frameLayout, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView labelText, @NonNull final AppCompatImageView iconImage,
      @NonNull final CardView cardView, @NonNull final RelativeLayout containerThird,
      @NonNull final TextView textView, @NonNull final PageIndicatorView pageIndicator,
      @NonNull final AppCompatButton actionButton, @NonNull final NestedScrollView scrollView,
      @NonNull final AppCompatTextView textFirst, @NonNull final AppCompatTextView textSecond,
      @NonNull final AppCompatTextView textThird, @NonNull final RelativeLayout containerFourth,
      @NonNull final View dividerFirst, @NonNull final View dividerSecond) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.viewPager = viewPager;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.containerFirst = containerFirst;
    this.titleText = titleText;
    this.containerSecond = containerSecond;
    this.frameLayout = frameLayout;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.containerThird = containerThird;
    this.textView = textView;
    this.pageIndicator = pageIndicator;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.containerFourth = containerFourth;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the root has no parent to generate layout params from and is never
    // attached. Placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the inflater create the root's layout
    // params from the parent's type without adding the view. Attaching happens in the next step
    // instead.
    final View root = inflater.inflate(LayoutIds.screenHome, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenHomeBinding bind(@NonNull final View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // Every lookup below sets id first and breaks out as soon as a view is null, skipping the
    // constructor call. The code after the block therefore reports the first absent view in this
    // order. For example, with both homeTitleText and homeFrameLayout missing, the message names
    // the title view.
    missingId: {
      id = Constants.homeAppBar;
      // findChildViewById searches the views under rootView for the id. The cast then assumes the
      // layout declares the matching class; a mismatch throws ClassCastException rather than the
      // missing-view error.
      final BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.homeAppBarLayout;
      final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = Constants.homeConstraintLayout;
      final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This and the later PageIndicatorView are library view classes. The layout must declare
      // these classes, or subclasses of them, for the casts to pass.
      id = Constants.homeViewPager;
      final LoopingViewPager viewPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = Constants.homeImageFirst;
      final AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = Constants.homeImageSecond;
      final AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = Constants.homeContainerFirst;
      final RelativeLayout containerFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      id = Constants.homeTitleText;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.homeContainerSecond;
      final RelativeLayout containerSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = Constants.homeFrameLayout;
      final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Constants.homeSubtitleText;
      final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.homeLabelText;
      final AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = Constants.homeIconImage;
      final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Constants.homeCardView;
      final CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.homeContainerThird;
      final RelativeLayout containerThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerThird == null) {
        break missingId;
      }

      // Cast to plain TextView rather than AppCompatTextView, so this id accepts any TextView
      // subclass in the layout.
      id = Constants.homeTextView;
      final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Constants.homePageIndicator;
      final PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = Constants.homeActionButton;
      final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.homeScrollView;
      final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Constants.homeTextFirst;
      final AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = Constants.homeTextSecond;
      final AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = Constants.homeTextThird;
      final AppCompatTextView textThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = Constants.homeContainerFourth;
      final RelativeLayout containerFourth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFourth == null) {
        break missingId;
      }

      // No cast here or for dividerSecond: both fields are typed View, so the layout can use any
      // view class under these two ids.
      id = Constants.homeDividerFirst;
      final View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = Constants.homeDividerSecond;
      final View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views. Argument order must
      // match the constructor's parameter list, because several arguments share a type, such as
      // the four RelativeLayout containers, and a swap would still compile.
      return new ScreenHomeBinding((RelativeLayout) rootView, appBar, appBarLayout, constraintLayout, viewPager, imageFirst, imageSecond, containerFirst, titleText, containerSecond, frameLayout, subtitleText, labelText, iconImage, cardView, containerThird, textView, pageIndicator, actionButton, scrollView, textFirst, textSecond, textThird, containerFourth, dividerFirst, dividerSecond);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the exception text
    // names the absent view the way the resources declare it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
