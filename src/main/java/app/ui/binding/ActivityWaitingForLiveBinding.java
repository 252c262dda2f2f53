/*
 * Binds a layout whose root is a RelativeLayout, holding images, a button, several text views, a
 * divider, a body layout and a RecyclerView, into one holder of typed references. inflate inflates
 * LayoutIds.feedItemBinding3 and passes the root to bind. bind checks the children through nested
 * ifs in a fixed order, recording each id before its lookup. The only successful exit is at the
 * innermost level; any null falls out to a NullPointerException that names the last id tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityWaitingForLiveBinding {
    /**
     * The same object as contentLayout, because bind passes the one cast root for both constructor
     * arguments.
     */
    private final RelativeLayout root;
    public final SimpleDraweeView imageLeft;
    public final SimpleDraweeView imageRight;
    public final AppCompatButton actionButton;
    public final RelativeLayout container;
    public final LinearLayout infoLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView footerText;
    /**
     * Typed as a plain View, because bind never casts the divider lookup result.
     */
    public final View divider;
    /**
     * Not found by id: bind takes it from the root itself, so any change made through
     * contentLayout also affects what getRoot returns.
     */
    public final RelativeLayout contentLayout;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final ConstraintLayout bodyLayout;
    public final RecyclerView recyclerView;

    /**
     * Private so that every instance comes from bind, after all fifteen child lookups and the root
     * cast have succeeded.
     */
    private ActivityWaitingForLiveBinding(RelativeLayout root, SimpleDraweeView imageLeft, SimpleDraweeView imageRight,
            AppCompatButton actionButton, RelativeLayout container, LinearLayout infoLayout,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText,
            AppCompatTextView valueText, AppCompatTextView footerText, View divider,
            RelativeLayout contentLayout, AppCompatTextView labelOne, AppCompatTextView labelTwo,
            ConstraintLayout bodyLayout, RecyclerView recyclerView) {
        this.root = root;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.actionButton = actionButton;
        this.container = container;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.bodyLayout = bodyLayout;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container.
     */
    public static ActivityWaitingForLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    public static ActivityWaitingForLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params and the
        // explicit addView below does the attaching.
        View root = inflater.inflate(LayoutIds.feedItemBinding3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each if guards one lookup, and only the innermost branch returns, so a single null at any
     * depth skips straight to the throw at the end of the method.
     */
    public static ActivityWaitingForLiveBinding bind(View root) {
        // viewId is updated before each lookup, so when a check fails it still holds that lookup's
        // id for the error message.
        int viewId = Constants.feedImageLeft;
        SimpleDraweeView imageLeft = (SimpleDraweeView) ViewBindings.findChildViewById(root, viewId);
        if (imageLeft != null) {
            viewId = Constants.feedImageRight;
            SimpleDraweeView imageRight = (SimpleDraweeView) ViewBindings.findChildViewById(root, viewId);
            if (imageRight != null) {
                viewId = Constants.feedActionButton;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                if (actionButton != null) {
                    viewId = Constants.feedContainer;
                    RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                    if (container != null) {
                        viewId = Constants.feedInfoLayout;
                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                        if (infoLayout != null) {
                            viewId = Constants.feedTitleText;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                            if (titleText != null) {
                                viewId = Constants.feedSubtitleText;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                if (subtitleText != null) {
                                    viewId = Constants.feedCaptionText;
                                    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                    if (captionText != null) {
                                        viewId = Constants.feedValueText;
                                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                        if (valueText != null) {
                                            viewId = Constants.feedFooterText;
                                            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                            if (footerText != null) {
                                                viewId = Constants.feedDivider;
                                                // No cast, so any view type under this id is
                                                // accepted and only its absence fails.
                                                View divider = ViewBindings.findChildViewById(root, viewId);
                                                if (divider != null) {
                                                    // Casts the root, not a child, and does not update
                                                    // viewId; a root that is not a RelativeLayout throws
                                                    // ClassCastException here after eleven lookups have
                                                    // already succeeded.
                                                    RelativeLayout contentLayout = (RelativeLayout) root;
                                                    viewId = Constants.feedLabelOne;
                                                    AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (labelOne != null) {
                                                        viewId = Constants.feedLabelTwo;
                                                        AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                        if (labelTwo != null) {
                                                            viewId = Constants.feedBodyLayout;
                                                            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                                            if (bodyLayout != null) {
                                                                viewId = Constants.feedRecyclerView;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                                                if (recyclerView != null) {
                                                                    // contentLayout is passed twice, once as the root
                                                                    // and once as the contentLayout field, which is why
                                                                    // the two fields share one object.
                                                                    return new ActivityWaitingForLiveBinding(contentLayout, imageLeft, imageRight, actionButton, container, infoLayout, titleText, subtitleText, captionText, valueText, footerText, divider, contentLayout, labelOne, labelTwo, bodyLayout, recyclerView);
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
        // Reached only when some lookup returned null; for example, if labelTwo is missing, viewId
        // is still Constants.feedLabelTwo, and that name is what the message reports.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
