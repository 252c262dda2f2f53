/*
 * Binds a pager screen layout: the root RelativeLayout plus an image, two texts, a page indicator,
 * an inner RelativeLayout and a ViewPager, all declared non-null. inflate creates the layout from
 * LayoutIds.pagerScreenBinding2 and passes it to bind. bind resolves the six children in a fixed
 * order and builds the object only if each one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityIntroBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * Found by its own id under the root, so it is a different view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatTextView textFooter;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView,
      @NonNull PageIndicatorView pageIndicator, @NonNull RelativeLayout relativeLayout,
      @NonNull ViewPager viewPager, @NonNull AppCompatTextView textFooter) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.pageIndicator = pageIndicator;
    this.relativeLayout = relativeLayout;
    this.viewPager = viewPager;
    this.textFooter = textFooter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, but when attachToParent is true it must be set, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the root is added only once, by hand, and
    // parent only lends its layout params.
    View root = inflater.inflate(LayoutIds.pagerScreenBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast. Each child's type is inferred from the
   * declared type of its local variable, so a view of another class fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below names the missing one.
    int id;
    // Any failed lookup breaks out here, and the return at the block's end means the code after it
    // runs only on a failure.
    missingId: {
      id = Constants.pagerScreenImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.pagerScreenText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Constants.pagerScreenIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = Constants.pagerScreenLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = Constants.pagerScreenPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = Constants.pagerScreenFooter;
      AppCompatTextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, which keeps every @NonNull field non-null.
      return new ActivityIntroBinding((RelativeLayout) rootView, imageView, textView, pageIndicator,
          relativeLayout, viewPager, textFooter);
    }
    // For example, if the indicator is missing, id is Constants.pagerScreenIndicator and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
