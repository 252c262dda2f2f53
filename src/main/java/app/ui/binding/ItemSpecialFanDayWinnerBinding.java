/*
 * Holds typed references to the eighteen required child views of one inflated card whose root is a
 * CardView. inflate builds the tree from LayoutIds.profileCard5 and hands it to bind. bind
 * searches each id in a fixed order, stops at the first absent view and throws, and otherwise
 * passes every view to the private constructor. Because only bind constructs instances, each field
 * is filled exactly once and none is null, and the root is exposed through getRoot.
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
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemSpecialFanDayWinnerBinding {
    /**
     * None of the fields carry nullability annotations, but each is non-null because bind returns
     * only after every lookup succeeded.
     */
    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final LinearLayout content;

    /**
     * icon1 to icon4, image1 and image2 all share one type. A mix-up in the constructor call
     * therefore compiles but binds the wrong image view.
     */
    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final RelativeLayout overlay;

    /**
     * Must be an AppCompatButton in the layout; a view of another class with this id makes the
     * assignment in bind throw ClassCastException.
     */
    public final AppCompatButton followButton;

    public final AppCompatImageView image1;

    public final AppCompatImageView image2;

    /**
     * A Fresco SimpleDraweeView; bind only requires that the view with this id be of that class.
     */
    public final SimpleDraweeView avatar;

    public final AppCompatImageView icon4;

    public final LinearLayout stats;

    /**
     * count1 to count3 are three text views of the same type, kept in that order in both the
     * lookup and the constructor call.
     */
    public final AppCompatTextView count1;

    public final AppCompatTextView count2;

    public final AppCompatTextView count3;

    public final LinearLayout footer;

    public final AppCompatTextView label;

    /**
     * Declared last but assigned first in the constructor, and reached only through getRoot.
     */
    private final CardView root;

    /**
     * Private and doing nothing but assignment; validation is entirely bind's job.
     */
    private ItemSpecialFanDayWinnerBinding(final CardView root, final AppCompatTextView title,
                                final AppCompatTextView subtitle, final LinearLayout content,
                                final AppCompatImageView icon1, final AppCompatImageView icon2,
                                final AppCompatImageView icon3, final RelativeLayout overlay,
            final AppCompatButton followButton, final AppCompatImageView image1,
                                final AppCompatImageView image2, final SimpleDraweeView avatar,
                                final AppCompatImageView icon4, final LinearLayout stats,
                                final AppCompatTextView count1, final AppCompatTextView count2,
                                final AppCompatTextView count3, final LinearLayout footer,
                                final AppCompatTextView label) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.overlay = overlay;
        this.followButton = followButton;
        this.image1 = image1;
        this.image2 = image2;
        this.avatar = avatar;
        this.icon4 = icon4;
        this.stats = stats;
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
        this.footer = footer;
        this.label = label;
    }

    /**
     * With no annotations here, parent may be null only when attachToParent is false, since the
     * add below dereferences it.
     */
    public static ItemSpecialFanDayWinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot stays false so the inflater uses parent just for layout parameters and
        // never attaches on its own.
        View root = inflater.inflate(LayoutIds.profileCard5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so if a child is missing the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    public static ItemSpecialFanDayWinnerBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        missingId: {
            // The lookup order here sets which view is reported first. If title and subtitle are
            // both absent, the message names profileCardTitle.
            id = Constants.profileCardTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Constants.profileCardSubtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Constants.profileCardContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = Constants.profileCardIcon1;
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = Constants.profileCardIcon2;
            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = Constants.profileCardIcon3;
            AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = Constants.profileCardOverlay;
            RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = Constants.profileCardFollowButton;
            // A view found under this id is cast to AppCompatButton on assignment, so a wrong
            // class fails here rather than at the null check.
            AppCompatButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = Constants.profileCardImage1;
            AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = Constants.profileCardImage2;
            AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = Constants.profileCardAvatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = Constants.profileCardIcon4;
            AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = Constants.profileCardStats;
            LinearLayout stats = ViewBindings.findChildViewById(rootView, id);
            if (stats == null) {
                break missingId;
            }

            id = Constants.profileCardCount1;
            AppCompatTextView count1 = ViewBindings.findChildViewById(rootView, id);
            if (count1 == null) {
                break missingId;
            }

            id = Constants.profileCardCount2;
            AppCompatTextView count2 = ViewBindings.findChildViewById(rootView, id);
            if (count2 == null) {
                break missingId;
            }

            id = Constants.profileCardCount3;
            AppCompatTextView count3 = ViewBindings.findChildViewById(rootView, id);
            if (count3 == null) {
                break missingId;
            }

            id = Constants.profileCardFooter;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = Constants.profileCardLabel;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Reached only after all eighteen checks passed; the CardView cast can still fail if
            // the layout's root is another type.
            return new ItemSpecialFanDayWinnerBinding((CardView) rootView, title, subtitle, content,
                                       icon1, icon2, icon3, overlay, followButton, image1, image2, avatar, icon4, stats, count1, count2, count3, footer, label);
        }
        // id is the id of the failing lookup, and getResourceName gives its package:type/entry
        // form. The local variable shares the label's name legally, because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root that bind received, cast to CardView.
     */
    public CardView getRoot() {
        return root;
    }
}
