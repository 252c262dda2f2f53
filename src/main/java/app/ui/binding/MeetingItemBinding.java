/*
 * Binds the meeting_item layout to sixteen typed child views plus its root, so callers reach each
 * widget through a public final field instead of repeated lookups. inflate builds the tree from
 * meeting_item and passes it to bind. bind searches for the children in a fixed order, each search
 * nested inside the previous success, and constructs the binding only when every one is present.
 * The first absent view stops the chain and is reported by its resource name in a
 * NullPointerException; a view of the wrong class fails its cast with ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.flow.meetyou.component.MeetingScheduleView;

public final class MeetingItemBinding {
    /**
     * root and container refer to the same RelativeLayout, because bind passes the cast top-level
     * view for both parameters.
     */
    private final RelativeLayout root;

    public final AppCompatButton actionButton;
    public final RelativeLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final AppCompatImageView avatarImage;
    public final TextView timeText;
    public final TextView dateText;
    public final RelativeLayout scheduleLayout;

    /**
     * Custom view type: the cast at its lookup throws ClassCastException if the view under
     * schedule_view is of any other class.
     */
    public final MeetingScheduleView scheduleView;
    public final TextView statusText;
    public final RelativeLayout footerLayout;
    public final TextView nameText;
    public final TextView roleText;
    public final TextView countText;
    public final TextView labelText;
    /**
     * Typed as plain View, so the divider lookup needs no cast and accepts any widget class under
     * that ID.
     */
    public final View divider;

    /**
     * Only bind calls this constructor, and only after every argument has been checked non-null,
     * so all fields are non-null once an instance exists.
     */
    private MeetingItemBinding(RelativeLayout root, AppCompatButton actionButton, RelativeLayout container,
       TextView titleText, TextView subtitleText, ImageView iconImage,
       AppCompatImageView avatarImage, TextView timeText, TextView dateText,
       RelativeLayout scheduleLayout, MeetingScheduleView scheduleView,
       TextView statusText, RelativeLayout footerLayout, TextView nameText,
       TextView roleText, TextView countText, TextView labelText, View divider) {

        this.root = root;
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.scheduleLayout = scheduleLayout;
        this.scheduleView = scheduleView;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.roleText = roleText;
        this.countText = countText;
        this.labelText = labelText;
        this.divider = divider;
    }
    public static MeetingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is given so the inflater can create layout params for the row, but attaching
        // is deferred and done by hand below.
        View view = inflater.inflate(LayoutIds.meeting_item, root, false);
        // root must be non-null when attachToRoot is true, since addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static MeetingItemBinding bind(View view) {
        // ViewBindings.findChildViewById searches only below the given view and returns null when
        // nothing matches; the root itself is never found this way, which is why container is
        // taken by casting view.
        int id = ViewIds.action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            // This cast runs after actionButton is found and before any other lookup, so a
            // top-level view that is not a RelativeLayout fails here with ClassCastException
            // rather than with the missing-view exception.
            RelativeLayout container = (RelativeLayout) view;
            id = ViewIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if( titleText != null) {
                id = ViewIds.subtitle_text;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = ViewIds.icon_image;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = ViewIds.avatar_image;
                        // Cast to AppCompatImageView, while iconImage above only needs to be an
                        // ImageView; the layout must declare a compatible class for each ID.
                        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (avatarImage != null) {
                            id = ViewIds.time_text;
                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (timeText != null) {
                                id = ViewIds.date_text;
                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (dateText != null) {
                                    id = ViewIds.schedule_layout;
                                    RelativeLayout scheduleLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (scheduleLayout != null) {
                                        id = ViewIds.schedule_view;
                                        // Each lookup runs only if every earlier one succeeded, so
                                        // the order of these checks decides which ID is reported
                                        // when several views are missing at once.
                                        MeetingScheduleView scheduleView = (MeetingScheduleView) ViewBindings.findChildViewById(view, id);
                                        if (scheduleView != null) {
                                            id = ViewIds.status_text;
                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (statusText != null) {
                                                id = ViewIds.footer_layout;
                                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (footerLayout != null) {
                                                    id = ViewIds.name_text;
                                                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (nameText != null) {
                                                        id = ViewIds.role_text;
                                                        TextView roleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (roleText != null) {
                                                            id = ViewIds.count_text;
                                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (countText != null) {
                                                                id = ViewIds.label_text;
                                                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (labelText != null) {
                                                                    id = ViewIds.divider;
                                                                    // No cast is needed here, since the field type is
                                                                    // View.
                                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                                    if (divider != null) {
                                                                        // container is passed twice, once as the private
                                                                        // root and once as the public container field.
                                                                        return new MeetingItemBinding(
                                                                                container, actionButton, container, titleText, subtitleText,
                                                                                iconImage, avatarImage, timeText, dateText, scheduleLayout, scheduleView,
                                                                                statusText, footerLayout, nameText, roleText, countText, labelText, divider);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that lookup's ID. If every view
        // through label_text is found but divider is not, id is ViewIds.divider and the message
        // carries its full package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Returns the same object as the public container field.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
