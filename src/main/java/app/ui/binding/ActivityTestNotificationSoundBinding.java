/*
 * Holds typed references to the views of one layout whose root is a RelativeLayout with seven
 * required children. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and builds the holder only if every lookup succeeds. The first missing child stops
 * the chain and is reported by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestNotificationSoundBinding {
  /**
   * Private and returned by getRoot; it is the view handed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout root;

  public final AppBarLayout appBar;

  public final RelativeLayout container;

  public final TextView title;

  public final TextView subtitle;

  public final RecyclerView list;

  public final Toolbar toolbar;

  /**
   * Filled from the view carrying the toolbar_title id, not an id named action.
   */
  public final AppCompatTextView action;

  private ActivityTestNotificationSoundBinding(RelativeLayout root, AppBarLayout appBar,
      RelativeLayout container, TextView title, TextView subtitle, RecyclerView list,
      Toolbar toolbar, AppCompatTextView action) {
    this.root = root;
    this.appBar = appBar;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.toolbar = toolbar;
    this.action = action;
  }

  public static ActivityTestNotificationSoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTestNotificationSoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new layout root rather than parent,
    // and bind needs that root; attachment happens through addView below, so parent must be
    // non-null when attachToParent is true.
    View view = inflater.inflate(LayoutIds.toolbar_recycler_4, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityTestNotificationSoundBinding bind(View view) {
    // id is reassigned before every lookup so that when one returns null it still holds the
    // failing id; for example, a missing list leaves id equal to Constants.list.
    int id = Constants.app_bar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = Constants.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (container != null) {
        id = Constants.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
          id = Constants.subtitle;
          TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
          if (subtitle != null) {
            id = Constants.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (list != null) {
              id = Constants.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
              if (toolbar != null) {
                id = Constants.toolbar_title;
                AppCompatTextView action = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (action != null) {
                  // This cast throws ClassCastException if the root is not a RelativeLayout, even
                  // after all seven lookups succeed.
                  return new ActivityTestNotificationSoundBinding((RelativeLayout) view, appBar, container, title, subtitle, list, toolbar, action
                      );
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return root;
  }
}
