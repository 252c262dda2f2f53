/*
 * Wraps one inflated action-row layout and keeps direct references to its child views, so callers
 * look them up by id only once. `inflate` builds the view tree without attaching it, adds it to
 * the parent if asked, then hands it to `bind`. `bind` finds every required child under the root
 * and fails at once with the missing view's resource name. The root view is stored twice: as the
 * private root and as the public `container`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final LinearLayout rowStart;

  public final LinearLayout rowEnd;

  public final AppCompatTextView label;

  public final AppCompatButton actionButton;

  public final AppCompatTextView caption;

  /**
   * Holds the same object as the root, since `bind` fills it by casting `rootView` itself.
   */
  public final RelativeLayout container;

  private ActionRowBinding(RelativeLayout rootView, AppCompatImageView iconLeft,
      AppCompatImageView iconRight, LinearLayout rowStart,
      LinearLayout rowEnd, AppCompatTextView label,
      AppCompatButton actionButton, AppCompatTextView caption,
      RelativeLayout container) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rowStart = rowStart;
    this.rowEnd = rowEnd;
    this.label = label;
    this.actionButton = actionButton;
    this.caption = caption;
    this.container = container;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null because `addView` is called on it.
   * Inflating with attach set to false makes the inflater return the row itself, using the
   * parent's layout params, so `bind` gets the row rather than the parent.
   */
  public static ActionRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `rootView` must be a `RelativeLayout`; if not, the cast after the lookups throws
   * `ClassCastException` even though every child was found.
   */
  public static ActionRowBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // After a break, `id` still holds the last id tried, so it names the view that was missing.
    missingId: {
      id = Constants.icon_left;
      AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = Constants.icon_right;
      AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = Constants.row_start;
      LinearLayout rowStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowStart == null) {
        break missingId;
      }

      id = Constants.row_end;
      LinearLayout rowEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowEnd == null) {
        break missingId;
      }

      id = Constants.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Constants.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.caption;
      AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      return new ActionRowBinding((RelativeLayout) rootView, iconLeft, iconRight, rowStart, rowEnd,
          label, actionButton, caption, container);
    }
    // `getResourceName` turns the numeric id into its full resource name in the form
    // package:type/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
