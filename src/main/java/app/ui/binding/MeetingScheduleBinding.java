/*
 * Binds the views of the meeting_schedule layout to typed final fields so callers reach each child
 * without their own lookups. Callers either call inflate, which inflates the layout and then hands
 * the root to bind, or call bind directly on a view that is already inflated. bind looks up every
 * child id in a fixed order and builds the binding only when every lookup succeeds. The first id
 * that has no matching child ends the lookups and is reported in a NullPointerException, so a
 * returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import res.R;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.flow.meetyou.component.MeetingScheduleView;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

/**
 * Holds no state beyond the view references set once in the constructor, so a binding stays tied
 * to the single view tree it was built from.
 */
public final class MeetingScheduleBinding {
  /**
   * Kept private and read through getRootView; bind casts the root to RelativeLayout, so every
   * binding's root has that type.
   */
  private final RelativeLayout rootView;

  public final BaseAppBar appBar;

  public final AppBarLayout appBarLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RelativeLayout headerLayout;

  public final TextView dateText;

  public final TextView timeText;

  public final ConstraintLayout contentLayout;

  public final TextView locationText;

  public final TextView hostText;

  public final Guideline guideline;

  public final AppCompatButton actionButton;

  public final TextView countText;

  public final TextView priceText;

  public final AppCompatImageView iconView;

  public final TextView labelText;

  public final TextView noteText;

  public final TextView detailText;

  public final RelativeLayout bottomLayout;

  public final TextView startText;

  public final TextView endText;

  public final TextView durationText;

  public final TextView capacityText;

  public final RelativeLayout scheduleLayout;

  /**
   * The one field typed with the project's own schedule view; bind casts the found child to that
   * class, so the layout must declare that exact type or a subclass under this id.
   */
  public final MeetingScheduleView scheduleView;

  public final TextView emptyText;

  public final RelativeLayout emptyLayout;

  public final TextView statusText;

  public final TextView extraText;

  public final TextView remarkText;

  public final TextView memoText;

  /**
   * The three dividers are kept as plain View, so bind stores whatever view carries each divider
   * id without a cast and without a ClassCastException.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final TextView footerText;

  public final TextView footerSubText;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private MeetingScheduleBinding(RelativeLayout rootView, BaseAppBar appBar,
      AppBarLayout appBarLayout, TextView titleText, TextView subtitleText,
      RelativeLayout headerLayout, TextView dateText, TextView timeText,
      ConstraintLayout contentLayout, TextView locationText, TextView hostText, Guideline guideline,
      AppCompatButton actionButton, TextView countText, TextView priceText,
      AppCompatImageView iconView, TextView labelText, TextView noteText, TextView detailText,
      RelativeLayout bottomLayout, TextView startText, TextView endText, TextView durationText,
      TextView capacityText, RelativeLayout scheduleLayout, MeetingScheduleView scheduleView,
      TextView emptyText, RelativeLayout emptyLayout, TextView statusText, TextView extraText,
      TextView remarkText, TextView memoText, View divider1, View divider2, View divider3,
      TextView footerText, TextView footerSubText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.dateText = dateText;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
    this.locationText = locationText;
    this.hostText = hostText;
    this.guideline = guideline;
    this.actionButton = actionButton;
    this.countText = countText;
    this.priceText = priceText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.bottomLayout = bottomLayout;
    this.startText = startText;
    this.endText = endText;
    this.durationText = durationText;
    this.capacityText = capacityText;
    this.scheduleLayout = scheduleLayout;
    this.scheduleView = scheduleView;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.statusText = statusText;
    this.extraText = extraText;
    this.remarkText = remarkText;
    this.memoText = memoText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.footerText = footerText;
    this.footerSubText = footerSubText;
  }

  /**
   * Returns the same root passed to bind, which for inflate is the freshly inflated layout whether
   * or not it was attached to a parent.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the inflated root gets no layout params
   * from a parent and stays detached.
   */
  public static MeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   * When it is false, parent may be null or non-null.
   */
  public static MeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot always false; a non-null parent is still passed so the inflater
    // can build layout params for the root from it. The root itself is returned rather than the
    // parent, and bind needs the root.
    View root = inflater.inflate(R.layout.meeting_schedule, parent, false);
    if (attachToParent) {
      // The attach is done by hand after inflating, so the root is the last child added to parent
      // and keeps the layout params made from it.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Needs rootView to be the RelativeLayout root of this layout; any other root type fails with a
   * ClassCastException at the constructor call even if every child is found.
   */
  public static MeetingScheduleBinding bind(View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below. id is declared outside the block so it still holds the id that
    // failed.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it names exactly the first
      // missing view. Views listed later are never searched for.
      id = R.id.meeting_app_bar;
      // findChildViewById returns null when no descendant of rootView has the id. A child with the
      // id but a different class fails the cast here with a ClassCastException instead of reaching
      // the null check.
      BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.meeting_app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.meeting_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.meeting_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.meeting_header;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.meeting_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.meeting_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.meeting_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.meeting_location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.meeting_host;
      TextView hostText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.meeting_guideline;
      // Guideline is a ConstraintLayout helper view; it is looked up and required like any visible
      // child.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.meeting_action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.meeting_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.meeting_price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.meeting_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.meeting_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.meeting_note;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.meeting_detail;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.meeting_bottom;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.meeting_start;
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.meeting_end;
      TextView endText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.meeting_duration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.meeting_capacity;
      TextView capacityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      id = R.id.meeting_schedule_layout;
      RelativeLayout scheduleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.meeting_schedule_view;
      // Found the same way as the platform widgets; if the layout declares a different class under
      // this id, the cast throws before the null check.
      MeetingScheduleView scheduleView = (MeetingScheduleView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.meeting_empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.meeting_empty_layout;
      RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.meeting_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.meeting_extra;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.meeting_remark;
      TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.meeting_memo;
      TextView memoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      id = R.id.meeting_divider_1;
      // No cast is applied, so only a missing id can fail this lookup, never a wrong view type.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.meeting_divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.meeting_divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.meeting_footer;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.meeting_footer_sub;
      // The last lookup; reaching the return below means all thirty-six child ids were found.
      TextView footerSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerSubText == null) {
        break missingId;
      }

      // The root cast happens only here, after all child lookups, so a wrong root type is reported
      // only once every child is present.
      return new MeetingScheduleBinding((RelativeLayout) rootView, appBar, appBarLayout, titleText,
          subtitleText, headerLayout, dateText, timeText, contentLayout, locationText, hostText,
          guideline, actionButton, countText, priceText, iconView, labelText, noteText, detailText,
          bottomLayout, startText, endText, durationText, capacityText, scheduleLayout,
          scheduleView, emptyText, emptyLayout, statusText, extraText, remarkText, memoText,
          divider1, divider2, divider3, footerText, footerSubText);
    }
    // Reached only through a break, with id set to the missing view's id. getResourceName gives
    // the full name in package:type/entry form, for example a package name followed by
    // :id/meeting_title when the title view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view; a layout that lacks several ids has to be
    // rerun after each one is added before the next is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
