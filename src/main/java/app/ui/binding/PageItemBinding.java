/*
 * Wraps a page-item row of fourteen child views. Nine are text views: title, subtitle, caption,
 * value, footer, badge, detail, summary and action. Four are RelativeLayouts for the header,
 * footer, badge and action, and the last is a divider. inflate inflates the row, adds it to the
 * parent if asked, and passes it to bind. bind finds every child by id in field order and calls
 * the private constructor only when all fourteen exist, so no caller gets a partly filled
 * instance. It throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PageItemBinding {
  private final RelativeLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  /**
   * Each layout and its text are separate lookups, such as pageItemFooter and pageItemFooterText.
   * bind only requires both to exist under the root and does not check that one contains the
   * other.
   */
  public final RelativeLayout headerLayout;

  /**
   * Typed as a plain View, so a view of any class under pageItemDivider satisfies bind.
   */
  public final View divider;

  public final TextView valueText;

  public final RelativeLayout footerLayout;

  public final TextView footerText;

  public final RelativeLayout badgeLayout;

  public final TextView badgeText;

  public final TextView detailText;

  public final TextView summaryText;

  public final RelativeLayout actionLayout;

  public final TextView actionText;

  private PageItemBinding(RelativeLayout rootLayout, TextView titleText, TextView subtitleText,
      TextView captionText, RelativeLayout headerLayout, View divider, TextView valueText,
      RelativeLayout footerLayout, TextView footerText, RelativeLayout badgeLayout,
      TextView badgeText, TextView detailText, TextView summaryText, RelativeLayout actionLayout,
      TextView actionText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
  }

  public static PageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the row root, not the parent, goes to bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View view = inflater.inflate(LayoutIds.pageItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PageItemBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // Each of the fourteen steps stores its id before searching. If everything through the badge
      // text is found but pageItemDetail is absent, the exception names the detail id.
      id = Constants.pageItemTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.pageItemSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.pageItemCaption;
      TextView captionText = ViewBindings.findChildViewById(view, id);
      if (captionText == null) {
        break missingId;
      }

      id = Constants.pageItemHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.pageItemDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.pageItemValue;
      TextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) {
        break missingId;
      }

      id = Constants.pageItemFooter;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.pageItemFooterText;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      id = Constants.pageItemBadge;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(view, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = Constants.pageItemBadgeText;
      TextView badgeText = ViewBindings.findChildViewById(view, id);
      if (badgeText == null) {
        break missingId;
      }

      id = Constants.pageItemDetail;
      TextView detailText = ViewBindings.findChildViewById(view, id);
      if (detailText == null) {
        break missingId;
      }

      id = Constants.pageItemSummary;
      TextView summaryText = ViewBindings.findChildViewById(view, id);
      if (summaryText == null) {
        break missingId;
      }

      id = Constants.pageItemAction;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(view, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = Constants.pageItemActionText;
      TextView actionText = ViewBindings.findChildViewById(view, id);
      if (actionText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another type throws ClassCastException before
      // any binding is returned.
      return new PageItemBinding((RelativeLayout) view, titleText, subtitleText, captionText, headerLayout, divider, valueText, footerLayout, footerText, badgeLayout, badgeText, detailText, summaryText, actionLayout, actionText);
    }
    // The lookup of the resource name can itself throw Resources.NotFoundException if the id is
    // not in the view's resources.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
