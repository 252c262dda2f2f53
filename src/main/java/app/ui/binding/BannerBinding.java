/*
 * Gives typed access to the views of the banner layout so callers skip repeated lookups. inflate
 * builds the layout from LayoutIds.banner, optionally adds it to a parent, then passes the new
 * view to bind. bind resolves nine child views by their Constants IDs in a fixed order and builds
 * an instance only when every one is found. The first missing view aborts binding with a
 * NullPointerException naming its resource, so every field of a constructed instance is non-null
 * and belongs to the same view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class BannerBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot exposes it, and a root of any other
     * class makes bind fail with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SimpleDraweeView logoView;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final FrameLayout badgeLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked each
     * argument for null.
     */
    private BannerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull SimpleDraweeView logoView,
        @NonNull ConstraintLayout actionLayout,
        @NonNull FrameLayout badgeLayout,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView actionText,
        @NonNull View dividerTop,
        @NonNull View dividerBottom
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.logoView = logoView;
        this.actionLayout = actionLayout;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot false, so parent only supplies layout params, and adds the
     * view itself when attachToParent is true; that case needs a non-null parent or addView throws
     * NullPointerException.
     */
    @NonNull
    public static BannerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its ID in id before the lookup, so when a lookup returns null the nesting
     * falls through with id still holding that view's ID. With title and subtitle both missing,
     * only the title is reported because it is checked first. A view present under the right ID
     * but of another class fails its cast with ClassCastException.
     */
    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.bannerContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = Constants.bannerLogoView;
            SimpleDraweeView logoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (logoView != null) {
                id = Constants.bannerActionLayout;
                ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (actionLayout != null) {
                    id = Constants.bannerBadgeLayout;
                    FrameLayout badgeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (badgeLayout != null) {
                        id = Constants.bannerTitleText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = Constants.bannerSubtitleText;
                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = Constants.bannerActionText;
                                AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (actionText != null) {
                                    id = Constants.bannerDividerTop;
                                    View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerTop != null) {
                                        id = Constants.bannerDividerBottom;
                                        View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerBottom != null) {
                                            return new BannerBinding((RelativeLayout) rootView, contentLayout, logoView, actionLayout, badgeLayout, titleText, subtitleText, actionText, dividerTop, dividerBottom);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
