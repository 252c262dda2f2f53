/*
 * Holds typed references to the ten child views of a list screen with an app bar: header,
 * subheader, footer, empty and counter texts, a RecyclerView, a background image, a spacer and the
 * app bar containers. Both inflate overloads end in bind, which resolves the children in a fixed
 * order and either returns a fully populated holder or throws naming the first missing id. Each
 * public field is final and set once in the private constructor, so a returned binding never holds
 * a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AppBarListBinding {
  private final RelativeLayout rootView;

  public final BaseAppBar appBar;

  public final AppBarLayout toolbarLayout;

  public final TextView headerText;

  public final TextView subheaderText;

  public final RecyclerView itemList;

  public final TextView footerText;

  public final TextView emptyText;

  public final AppCompatImageView backgroundImage;

  public final TextView counterText;

  /**
   * Kept as a plain View, so any view type carrying this id satisfies the lookup.
   */
  public final View spacer;

  private AppBarListBinding(RelativeLayout rootView, BaseAppBar appBar,
      AppBarLayout toolbarLayout, TextView headerText,
      TextView subheaderText, RecyclerView itemList, TextView footerText,
      TextView emptyText, AppCompatImageView backgroundImage,
      TextView counterText, View spacer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.headerText = headerText;
    this.subheaderText = subheaderText;
    this.itemList = itemList;
    this.footerText = footerText;
    this.emptyText = emptyText;
    this.backgroundImage = backgroundImage;
    this.counterText = counterText;
    this.spacer = spacer;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so layout
   * attributes set on the root in the layout file are not applied; nothing is attached either.
   */
  public static AppBarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the inflated view itself rather
    // than the parent. That root is what bind expects, and attaching is then done by hand.
    View root = inflater.inflate(LayoutIds.app_bar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarListBinding bind(View rootView) {
    int id;
    // The lookups run in the order the constructor takes its arguments. For example, if the app
    // bar and toolbar layout are found but the header is not, id still holds the header id at the
    // break, and the exception names it.
    missingId: {
      id = Constants.app_bar_list_app_bar;
      // The cast to BaseAppBar throws ClassCastException if a view of another type carries this
      // id. A null result skips the cast check, so the null test handles it.
      BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.app_bar_list_toolbar_layout;
      AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = Constants.app_bar_list_header;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = Constants.app_bar_list_subheader;
      TextView subheaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = Constants.app_bar_list_items;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = Constants.app_bar_list_footer;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Constants.app_bar_list_empty;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = Constants.app_bar_list_background;
      AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = Constants.app_bar_list_counter;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = Constants.app_bar_list_spacer;
      // No cast is needed here because the field type is View.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all ten children were found.
      return new AppBarListBinding((RelativeLayout) rootView, appBar, toolbarLayout, headerText,
          subheaderText, itemList, footerText, emptyText, backgroundImage, counterText, spacer);
    }
    // getResourceName gives the full package, type and entry name of the id. If the id is not a
    // known resource, it throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
