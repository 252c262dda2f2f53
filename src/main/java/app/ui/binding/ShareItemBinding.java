/*
 * Binds the share-item layout: a RelativeLayout root with an image button, two text views and an
 * AspectRatioImageView. The one-argument inflate builds a detached view, inflateAttach optionally
 * adds it to a parent, and both end in bind, which throws NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.melnevex.core.bnkcore.share_component.AspectRatioImageView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ShareItemBinding {
    private final RelativeLayout rootLayout;

    public final AppCompatImageButton buttonView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AspectRatioImageView imageView;

    private ShareItemBinding(RelativeLayout rootLayout, AppCompatImageButton buttonView, TextView titleView, TextView subtitleView, AspectRatioImageView imageView) {
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
    }

    /**
     * With a null parent the inflater builds no layout params from the root's layout attributes,
     * and the view is returned unattached.
     */
    public static ShareItemBinding inflate(LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * parent must be non-null when shouldAttachToParent is true, because addView is called on it.
     */
    public static ShareItemBinding inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.SHARE_ITEM, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareItemBinding bind(View view) {
        // Uses the same BUTTON id constant as VideoCardBinding, though here the view at that id
        // must be an AppCompatImageButton.
        AppCompatImageButton buttonView = (AppCompatImageButton) ViewBindings.findChildViewById(view, Constants.BUTTON);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.BUTTON));
        }
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, Constants.SHARE_TITLE);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.SHARE_TITLE));
        }
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, Constants.SHARE_SUBTITLE);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.SHARE_SUBTITLE));
        }
        AspectRatioImageView imageView = (AspectRatioImageView) ViewBindings.findChildViewById(view, Constants.SHARE_IMAGE);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.SHARE_IMAGE));
        }
        // The root cast happens only after all four lookups pass, so a missing child is reported
        // before a wrong root type throws ClassCastException.
        return new ShareItemBinding((RelativeLayout) view, buttonView, titleView, subtitleView, imageView);
    }

    /**
     * Returns the cast root view, the one to add to a container.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
