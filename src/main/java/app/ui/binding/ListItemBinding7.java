/*
 * Holds typed references to the views of one list-item layout, built by looking up each required
 * child under a root RelativeLayout. inflate creates the layout and hands its root to bind. bind
 * resolves six children in a fixed order and fails on the first one that is absent. The fields are
 * final and assigned once in the private constructor, so a binding never changes after bind
 * returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding7 {
    private final RelativeLayout root;

    public final AppCompatImageView badgeView;

    public final RelativeLayout footerLayout;

    public final AppCompatImageView iconView;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    private ListItemBinding7(RelativeLayout root, AppCompatImageView iconView,
            LinearLayout leftLayout, LinearLayout rightLayout, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatImageView badgeView,
            RelativeLayout footerLayout) {
        this.root = root;
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.footerLayout = footerLayout;
    }

    public static ListItemBinding7 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the new item root rather than
        // the parent, so bind receives the layout root. Attaching is then done by hand, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.listItemBinding7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding7 bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just searched,
        // so the error below names the first missing view. For example, if the icon is found but
        // the left layout is not, id is Constants.listItemLeft and the later views are never
        // searched.
        missingId: {
            id = Constants.listItemIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = Constants.listItemLeft;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = Constants.listItemRight;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = Constants.listItemTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = Constants.listItemSubtitle;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = Constants.listItemBadge;
            AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            // The root view must be a RelativeLayout, or the casts throw ClassCastException
            // instead of the missing-view error. footerLayout is given the root view itself, so it
            // and getRoot() refer to the same object.
            return new ListItemBinding7((RelativeLayout) rootView, iconView, leftLayout, rightLayout, titleView, subtitleView, badgeView, (RelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
