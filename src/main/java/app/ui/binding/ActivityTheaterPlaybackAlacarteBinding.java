/*
 * Binds a layout whose root RelativeLayout must hold eleven children: a frame, a button, a
 * constraint container, two images, five text labels and a divider. Callers use either inflate
 * overload or pass an existing root to bind; both paths end in bind, which finds the children by
 * id in a fixed sequence. A successful bind returns a holder whose container and rootView fields
 * refer to the same root object. The first lookup that returns null leaves its id in the local
 * variable, and that id's resource name goes into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityTheaterPlaybackAlacarteBinding {
    /**
     * Exposed by getRootView, a plain getter over this field; this class is not a View, so the
     * name does not override anything.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout container;
    public final ConstraintLayout constraintLayout;
    public final SimpleDraweeView imageLeft, imageRight;
    public final AppCompatTextView titleText, subtitleText, countText, timeText, badgeText;
    public final AppCompatButton actionButton;
    /**
     * Typed as plain View, so any view class under its id is accepted; only a null result fails.
     */
    public final View divider;
    public final FrameLayout frameLayout;

    /**
     * Parameters follow bind's lookup order rather than field declaration order, with the root
     * first and container last, so the call in bind lines them up by position.
     */
    private ActivityTheaterPlaybackAlacarteBinding(RelativeLayout rootView, FrameLayout frameLayout, AppCompatButton actionButton, ConstraintLayout constraintLayout, SimpleDraweeView imageLeft, SimpleDraweeView imageRight, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText, AppCompatTextView timeText, View divider, AppCompatTextView badgeText, RelativeLayout container) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
        this.constraintLayout = constraintLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.divider = divider;
        this.badgeText = badgeText;
        this.container = container;
    }

    public RelativeLayout getRootView() { return rootView; }

    public static ActivityTheaterPlaybackAlacarteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTheaterPlaybackAlacarteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Attach is false so the inflater returns the new root, which bind needs; with true it
        // would return parent. attachToRoot is then honoured by addView, which requires a non-null
        // parent.
        View view = inflater.inflate(LayoutIds.feedItemBinding7, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    public static ActivityTheaterPlaybackAlacarteBinding bind(View rootView) {
        // id starts unassigned and is set before each lookup, so the throw at the end reads the id
        // of the lookup that just failed.
        int id;
        id = Constants.feedItemFrameLayout;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = Constants.feedItemActionButton;
            AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = Constants.feedItemConstraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = Constants.feedItemImageLeft;
                    SimpleDraweeView imageLeft = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
                    if (imageLeft != null) {
                        id = Constants.feedItemImageRight;
                        SimpleDraweeView imageRight = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
                        if (imageRight != null) {
                            id = Constants.feedItemTitleText;
                            AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Constants.feedItemSubtitleText;
                                AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = Constants.feedItemCountText;
                                    AppCompatTextView countText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (countText != null) {
                                        id = Constants.feedItemTimeText;
                                        AppCompatTextView timeText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                        if (timeText != null) {
                                            id = Constants.feedItemDivider;
                                            // No cast is written here because the divider is kept
                                            // as a plain View.
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = Constants.feedItemBadgeText;
                                                AppCompatTextView badgeText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                if (badgeText != null) {
                                                    // The root view also serves as the container.
                                                    RelativeLayout container = (RelativeLayout) rootView;
                                                    // The root is cast to RelativeLayout twice, once
                                                    // through container and once here; a root of another
                                                    // type throws ClassCastException at the container
                                                    // cast, after all eleven lookups have succeeded.
                                                    return new ActivityTheaterPlaybackAlacarteBinding((RelativeLayout) rootView, frameLayout, actionButton, constraintLayout, imageLeft, imageRight, titleText, subtitleText, countText, timeText, divider, badgeText, container);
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
        // Example: if only badgeText is absent, ten lookups pass, id holds
        // Constants.feedItemBadgeText, and its full resource name completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
