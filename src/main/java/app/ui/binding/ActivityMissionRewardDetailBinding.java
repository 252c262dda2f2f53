/*
 * Binds the detail layout, a ConstraintLayout root holding a body card, button, image views, a
 * content panel, toolbar and several text views, into final public fields. inflate creates the
 * view and hands it to bind. bind walks eleven ids in a fixed order, nesting each lookup inside
 * the previous success, and only the innermost branch builds the holder. Any absent view drops out
 * of the nesting to a single throw that names the id last tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMissionRewardDetailBinding {
    /**
     * The inflated view itself, returned by getRoot. Unlike bodyLayout, it is not a child found by
     * id.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout bodyLayout;
    public final AppCompatButton actionButton;
    public final SimpleDraweeView imageView;
    public final AppCompatImageView iconView;
    public final RelativeLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView valueText;
    /**
     * This is the androidx Toolbar, found by Constants.toolbar. Other bindings use the same
     * constant, but each search is limited to its own root.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView footerText;

    private ActivityMissionRewardDetailBinding(ConstraintLayout root, ConstraintLayout bodyLayout, AppCompatButton actionButton,
            SimpleDraweeView imageView, AppCompatImageView iconView, RelativeLayout contentLayout,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText,
            AppCompatTextView valueText, Toolbar toolbar, AppCompatTextView footerText) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload that passes no parent, so the inflater has no container to build layout
     * params from and nothing is attached.
     */
    public static ActivityMissionRewardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMissionRewardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params and attaching is done below, so bind always
        // receives the inflated root rather than parent. A true attachToParent with a null parent
        // throws on addView.
        View root = inflater.inflate(LayoutIds.toolbarLayoutBinding3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMissionRewardDetailBinding bind(View root) {
        // viewId tracks the lookup in progress, and after a failed branch the later assignments
        // never run. For example, if iconView is absent, the message names the resource of
        // Constants.toolbarIconView.
        int viewId = Constants.cardLayout;
        ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
        if (bodyLayout != null) {
            viewId = Constants.toolbarActionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
            if (actionButton != null) {
                viewId = Constants.toolbarImageView;
                SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(root, viewId);
                if (imageView != null) {
                    viewId = Constants.toolbarIconView;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                    if (iconView != null) {
                        viewId = Constants.toolbarContentLayout;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                        if (contentLayout != null) {
                            viewId = Constants.toolbarTitleText;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                            if (titleText != null) {
                                viewId = Constants.toolbarSubtitleText;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                if (subtitleText != null) {
                                    viewId = Constants.toolbarCaptionText;
                                    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                    if (captionText != null) {
                                        viewId = Constants.toolbarValueText;
                                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                        if (valueText != null) {
                                            viewId = Constants.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, viewId);
                                            if (toolbar != null) {
                                                viewId = Constants.toolbarFooterText;
                                                AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                if (footerText != null) {
                                                    // root is cast only here, after every child is
                                                    // found. A root that is not a ConstraintLayout
                                                    // therefore surfaces as ClassCastException only when
                                                    // the layout is otherwise complete.
                                                    return new ActivityMissionRewardDetailBinding((ConstraintLayout) root, bodyLayout, actionButton, imageView, iconView, contentLayout, titleText, subtitleText, captionText, valueText, toolbar, footerText);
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
        // getResourceName needs viewId to be a defined resource. Otherwise that call throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
