/*
 * Holds typed references to the ten child views of one profile-item layout whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when every lookup succeeds. A missing view
 * stops the lookups at that point and raises an exception naming that view's resource, so no
 * partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding3 {
    private final LinearLayout root;

    public final AppCompatImageView badgeView;

    public final View divider;

    public final AppCompatTextView bodyView;

    public final ConstraintLayout contentLayout;

    public final SimpleDraweeView avatarView;

    public final AppCompatTextView dateView;

    public final FrameLayout frameLayout;

    public final AppCompatImageView iconView;

    public final LinearLayout infoLayout;

    public final AppCompatTextView nameView;

    private ProfileItemBinding3(LinearLayout root, AppCompatImageView iconView,
            AppCompatImageView badgeView, SimpleDraweeView avatarView, LinearLayout infoLayout,
            ConstraintLayout contentLayout, FrameLayout frameLayout, AppCompatTextView nameView,
            AppCompatTextView dateView, AppCompatTextView bodyView, View divider) {
        this.root = root;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.nameView = nameView;
        this.dateView = dateView;
        this.bodyView = bodyView;
        this.divider = divider;
    }

    public static ProfileItemBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the item root itself rather than the parent,
        // which is what bind needs. When attachToParent is true the root is added by hand, so
        // parent must not be null in that case.
        View root = inflater.inflate(LayoutIds.profileItemBinding3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileItemBinding3 bind(View rootView) {
        int id;
        // Every lookup writes its ID into id before searching, so breaking out leaves id on the
        // first view not found. If the icon, badge and avatar resolve but the info layout does
        // not, id is Constants.profileItemInfo and the content, frame, text and divider views are
        // never searched.
        missingId: {
            id = Constants.profileItemIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = Constants.profileItemBadge;
            AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = Constants.profileItemAvatar;
            SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = Constants.profileItemInfo;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = Constants.profileItemContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Constants.profileItemFrame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = Constants.profileItemName;
            AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = Constants.profileItemDate;
            AppCompatTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = Constants.profileItemBody;
            AppCompatTextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = Constants.profileItemDivider;
            // The divider is held as a plain View, so the layout may use any view class for it.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ProfileItemBinding3((LinearLayout) rootView, iconView, badgeView, avatarView, infoLayout, contentLayout, frameLayout, nameView, dateView, bodyView, divider);
        }
        // getResourceName turns the numeric ID kept in id into its full resource name for the
        // message. It throws Resources.NotFoundException if that ID has no resource, which would
        // replace the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
