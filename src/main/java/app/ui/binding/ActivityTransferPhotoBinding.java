/*
 * Wraps a tabbed toolbar layout whose root is a LinearLayout and exposes its card, toolbar, back
 * icon, empty layout, tabs, title and pager. inflate delegates to inflateWithParent, which
 * inflates without attaching, optionally adds the root to the parent, and calls bind. bind
 * resolves the seven children in a fixed order inside a labelled block and throws with the name of
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransferPhotoBinding {
  /**
   * The root is kept private and exposed only through getRoot, unlike the child views, which are
   * public fields.
   */
  private final LinearLayout rootLayout;

  public final CardView cardView;

  public final Toolbar toolbar;

  public final AppCompatImageView backImage;

  public final RelativeLayout emptyLayout;

  public final CustomTabLayout tabLayout;

  public final AppCompatTextView titleText;

  public final ViewPager viewPager;

  private ActivityTransferPhotoBinding(LinearLayout rootLayout, CardView cardView, Toolbar toolbar,
      AppCompatImageView backImage, RelativeLayout emptyLayout, CustomTabLayout tabLayout,
      AppCompatTextView titleText, ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.backImage = backImage;
    this.emptyLayout = emptyLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ActivityTransferPhotoBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment are passed, so the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  public static ActivityTransferPhotoBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is returned and bound. When
    // attachToParent is true, parent must be non-null for addView.
    View view = inflater.inflate(LayoutIds.tabbedToolbarBinding2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityTransferPhotoBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // If cardView and toolbar are found but backImage is not, id equals Constants.tabbedBack at
      // the throw, and the four later views are never searched.
      id = Constants.container;
      // The result is assigned without an explicit cast, but a view of another class with this id
      // would still fail at runtime with ClassCastException.
      CardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.tabbedToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.tabbedBack;
      AppCompatImageView backImage = ViewBindings.findChildViewById(view, id);
      if (backImage == null) {
        break missingId;
      }

      id = Constants.tabbedEmpty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(view, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = Constants.tabbedTabs;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Constants.tabbedTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.tabbedPager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found.
      return new ActivityTransferPhotoBinding((LinearLayout) view, cardView, toolbar, backImage, emptyLayout, tabLayout, titleText, viewPager);
    }
    // This is reached only through a break, because the success path returns inside the block.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
