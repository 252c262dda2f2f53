/*
 * Binds the views of one inflated layout to typed fields. inflate builds the tree from
 * LayoutIds.buttonPanelBinding5, optionally adds it to a parent, then calls bind; bind may also be
 * used on a tree inflated elsewhere. bind looks up 14 child views in a fixed order, and only when
 * all are present does it build the immutable binding around the root, cast to FrameLayout. The
 * first missing id aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once, and an instance is only created after all lookups
 * succeeded, so callers can use any field without a null check.
 */
public final class DialogExchangeTicketConfirmBinding {
    /**
     * The exact view passed to bind, returned unchanged by getRoot; it must be a FrameLayout
     * because bind casts it.
     */
    private final FrameLayout root;
    public final AppCompatImageView leftIcon;
    public final RelativeLayout leftContainer;
    public final AppCompatImageView rightIcon;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView titleText;
    public final AppCompatImageView thumbnail;
    public final RelativeLayout thumbContainer;
    public final TextView subtitleText;
    public final AppCompatImageView badgeIcon;
    public final RelativeLayout badgeContainer;
    public final TextView captionText;
    /**
     * valueText is typed AppCompatTextView while the other text fields are plain TextView, so its
     * lookup casts to the narrower class and the layout must supply that class under
     * Constants.panelValueText.
     */
    public final AppCompatTextView valueText;
    public final TextView footerText;

    /**
     * Only bind calls this. Argument order follows field order; several parameters share a type
     * (AppCompatImageView, RelativeLayout, TextView), so a swap would compile and silently mix up
     * views.
     */
    private DialogExchangeTicketConfirmBinding(FrameLayout root, AppCompatImageView leftIcon,
            RelativeLayout leftContainer, AppCompatImageView rightIcon,
            AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView titleText,
            AppCompatImageView thumbnail, RelativeLayout thumbContainer, TextView subtitleText,
            AppCompatImageView badgeIcon, RelativeLayout badgeContainer, TextView captionText,
            AppCompatTextView valueText, TextView footerText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.leftContainer = leftContainer;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.thumbContainer = thumbContainer;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.badgeContainer = badgeContainer;
        this.captionText = captionText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each call inflates a fresh tree; attachToParent only decides whether that tree is also
     * placed in parent.
     */
    public static DialogExchangeTicketConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's own root, while parent still
        // supplies layout parameters; parent must be non-null when attachToParent is true because
        // addView is then called on it.
        View root = inflater.inflate(LayoutIds.buttonPanelBinding5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested so each runs only if the previous view was found, and the first null
     * skips all the rest. viewId is overwritten before every lookup, so after a failure it holds
     * the id that was missing; for instance, a layout with every view but the secondary button
     * leaves viewId equal to Constants.panelSecondaryButton.
     */
    public static DialogExchangeTicketConfirmBinding bind(View root) {
        int viewId = Constants.panelLeftIcon;
        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
        if (leftIcon != null) {
            viewId = Constants.panelLeftContainer;
            RelativeLayout leftContainer = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
            if (leftContainer != null) {
                viewId = Constants.panelRightIcon;
                AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                if (rightIcon != null) {
                    viewId = Constants.panelPrimaryButton;
                    AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                    if (primaryButton != null) {
                        viewId = Constants.panelSecondaryButton;
                        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                        if (secondaryButton != null) {
                            viewId = Constants.panelTitleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, viewId);
                            if (titleText != null) {
                                viewId = Constants.panelThumbnail;
                                AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                                if (thumbnail != null) {
                                    viewId = Constants.panelThumbContainer;
                                    RelativeLayout thumbContainer = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                                    if (thumbContainer != null) {
                                        viewId = Constants.panelSubtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                        if (subtitleText != null) {
                                            viewId = Constants.panelBadgeIcon;
                                            AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
                                            if (badgeIcon != null) {
                                                viewId = Constants.panelBadgeContainer;
                                                RelativeLayout badgeContainer = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                                                if (badgeContainer != null) {
                                                    viewId = Constants.panelCaptionText;
                                                    TextView captionText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (captionText != null) {
                                                        viewId = Constants.panelValueText;
                                                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
                                                        if (valueText != null) {
                                                            viewId = Constants.panelFooterText;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                            if (footerText != null) {
                                                                // The cast of root happens only after all children
                                                                // were found, so a root that is not a FrameLayout
                                                                // fails here with a ClassCastException rather than
                                                                // with the missing-view message.
                                                                return new DialogExchangeTicketConfirmBinding((FrameLayout) root, leftIcon, leftContainer, rightIcon, primaryButton, secondaryButton, titleText, thumbnail, thumbContainer, subtitleText, badgeIcon, badgeContainer, captionText, valueText, footerText);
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
        // getResourceName expands the id into its package:type/entry form for the message; an id
        // unknown to these resources makes it throw Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
