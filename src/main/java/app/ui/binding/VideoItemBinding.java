/*
 * Binds a list-item style layout with a RelativeLayout root to typed references for a thumbnail
 * drawee, icons, an action button, a content panel, a description and a video player. One child is
 * wrapped by a nested binding and not stored directly. Both inflate overloads create the tree and
 * pass it to bind, which resolves nine children in a fixed order and throws at the first one that
 * is missing. An instance exists only when every lookup, cast and the nested bind have succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;
import com.melnevex.core.bnkcore.views.WrapContentDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding {
    private final RelativeLayout rootView;

    public final WrapContentDraweeView thumbnailView;
    public final AppCompatImageView iconImage;
    public final AppCompatButton actionButton;
    public final AppCompatImageView menuIcon;
    public final RelativeLayout contentPanel;
    public final AppCompatImageView overlayIcon;
    /**
     * Holds a nested binding built by passing the footer container view to
     * ConstraintRootBinding.bind. The container view itself is not kept as a separate field.
     */
    public final ConstraintRootBinding footerBinding;
    public final AppCompatTextView descriptionText;
    /**
     * Typed as the VideoView class imported above. The layout must declare this exact class or a
     * subclass under the player id.
     */
    public final VideoView videoPlayer;

    private VideoItemBinding(RelativeLayout rootView, WrapContentDraweeView thumbnailView, AppCompatImageView iconImage, AppCompatButton actionButton, AppCompatImageView menuIcon, RelativeLayout contentPanel, AppCompatImageView overlayIcon, ConstraintRootBinding footerBinding, AppCompatTextView descriptionText, VideoView videoPlayer) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.menuIcon = menuIcon;
        this.contentPanel = contentPanel;
        this.overlayIcon = overlayIcon;
        this.footerBinding = footerBinding;
        this.descriptionText = descriptionText;
        this.videoPlayer = videoPlayer;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates without a parent or attach. The caller must add getRootView() to a hierarchy.
     */
    public static VideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout parameters during inflation. Attaching happens separately through
     * addView and needs a non-null parent.
     */
    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.videoItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in field order and the first absent id is the one reported. If both the menu
     * icon and the player are missing, the menu icon is named.
     */
    public static VideoItemBinding bind(View rootView) {
        int id;
        View view;

        missingId:
        {
            id = Constants.thumbnailViewId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            WrapContentDraweeView thumbnailView = (WrapContentDraweeView) view;

            id = Constants.iconImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView iconImage = (AppCompatImageView) view;

            id = Constants.actionButtonId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatButton actionButton = (AppCompatButton) view;

            id = Constants.menuIconId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView menuIcon = (AppCompatImageView) view;

            id = Constants.contentPanelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout contentPanel = (RelativeLayout) view;

            id = Constants.overlayIconId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView overlayIcon = (AppCompatImageView) view;

            id = Constants.footerContainerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The nested bind runs as soon as the container is found, before the description and
            // player are searched. An exception it throws leaves this method unchanged, since
            // nothing here catches it.
            ConstraintRootBinding footerBinding = ConstraintRootBinding.bind(view);

            id = Constants.descriptionTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView descriptionText = (AppCompatTextView) view;

            id = Constants.videoPlayerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // This is the last lookup. A failure here means all earlier children, including the
            // nested footer binding, resolved successfully.
            VideoView videoPlayer = (VideoView) view;

            // The root is cast to RelativeLayout only after every child has resolved. A root of
            // another class fails here with a ClassCastException.
            return new VideoItemBinding((RelativeLayout) rootView, thumbnailView, iconImage, actionButton, menuIcon, contentPanel, overlayIcon, footerBinding, descriptionText, videoPlayer);
        }
        // Reached only when a required child view was not found; id holds its resource id.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, so the message points to the
        // exact id in the layout that lacks the view.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
