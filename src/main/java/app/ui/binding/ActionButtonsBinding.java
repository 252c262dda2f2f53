/*
 * Wraps one inflated action-buttons layout whose root is a RelativeLayout, holding typed
 * references to its two buttons, close icon, two panels and three text views. inflate creates the
 * view tree from LayoutIds.actionButtons and hands it to bind. bind looks up each child by its
 * Constants id in a fixed order and builds the holder only when all eight are present. The first
 * absent view stops the search and raises a NullPointerException naming that id. The root is
 * exposed both through getRoot and the public container field, which refer to the same object.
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

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding {

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatImageView closeIcon;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;

    /**
     * Same instance as root; bind passes the one cast RelativeLayout for both arguments.
     */
    public final RelativeLayout container;

    private final RelativeLayout root;

    /**
     * Private so every instance comes from bind, which only calls it after every looked-up view
     * has been found non-null.
     */
    private ActionButtonsBinding(
        RelativeLayout root,
        AppCompatButton primaryButton,
        AppCompatButton secondaryButton,
        AppCompatImageView closeIcon,
        LinearLayout leftPanel,
        LinearLayout rightPanel,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        AppCompatTextView footerText,
        RelativeLayout container
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.container = container;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view to root itself when asked. Passing true with a null root fails at root.addView with a
     * NullPointerException.
     */
    public static ActionButtonsBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        View view = inflater.inflate(LayoutIds.actionButtons, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the eight children of root in a fixed order, each lookup running only when the
     * previous one succeeded. findChildViewById searches root's descendants, not root itself. A
     * view with a matching id but a different class fails its cast with ClassCastException rather
     * than producing the missing-view error.
     */
    public static ActionButtonsBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.actionButtonsPrimary;
        AppCompatButton primaryButtonView = (AppCompatButton) ViewBindings.findChildViewById(root, id);
        if (primaryButtonView != null) {
            id = Constants.actionButtonsSecondary;
            AppCompatButton secondaryButtonView = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (secondaryButtonView != null) {
                id = Constants.actionButtonsCloseIcon;
                AppCompatImageView closeIconView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (closeIconView != null) {
                    id = Constants.actionButtonsLeftPanel;
                    LinearLayout leftPanelView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (leftPanelView != null) {
                        id = Constants.actionButtonsRightPanel;
                        LinearLayout rightPanelView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (rightPanelView != null) {
                            id = Constants.actionButtonsTitle;
                            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (titleTextView != null) {
                                id = Constants.actionButtonsSubtitle;
                                AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (subtitleTextView != null) {
                                    id = Constants.actionButtonsFooter;
                                    AppCompatTextView footerTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (footerTextView != null) {
                                        // root must itself be a RelativeLayout; otherwise this
                                        // cast throws ClassCastException after all children were
                                        // found.
                                        RelativeLayout container = (RelativeLayout) root;
                                        return new ActionButtonsBinding(
                                            container,
                                            primaryButtonView,
                                            secondaryButtonView,
                                            closeIconView,
                                            leftPanelView,
                                            rightPanelView,
                                            titleTextView,
                                            subtitleTextView,
                                            footerTextView,
                                            container
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the primary and secondary buttons
        // exist but the close icon does not, id still equals Constants.actionButtonsCloseIcon and
        // the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
