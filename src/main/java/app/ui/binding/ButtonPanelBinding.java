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

/**
 * A view binding class for the layout {@link LayoutIds#buttonPanel}.
 */
public final class ButtonPanelBinding {
    /**
     * Holds the same object as container.
     */
    private final RelativeLayout rootView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageView iconView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * The root itself, not a child. bind assigns it from rootView instead of looking it up.
     */
    public final RelativeLayout container;

    /**
     * Private, so instances come only from bind. rootView and container receive the same object.
     */
    private ButtonPanelBinding(RelativeLayout rootView, AppCompatButton primaryButton,
        AppCompatButton secondaryButton, AppCompatImageView iconView,
        LinearLayout leftPanel, LinearLayout rightPanel, AppCompatTextView titleText,
        AppCompatTextView subtitleText, RelativeLayout container) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflate and bind a new {@link RelativeLayout} from the provided
     * {@link LayoutInflater} and optionally attached {@link ViewGroup} parent.
     *
     * @param inflater The {@link LayoutInflater} instance.
     * @param parent The parent {@link ViewGroup} to attach to.
     * @param attachToRoot Whether to attach the inflated layout to the parent.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static ButtonPanelBinding inflate(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToRoot) {
        // The parent is used only for layout params, and attaching happens below. A null parent
        // with attachToRoot true throws at addView, and if bind then throws, the root stays
        // attached.
        final var root = inflater.inflate(LayoutIds.buttonPanel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an inflated {@link View} of the {@code buttonPanel} layout to this binding.
     *
     * @param rootView The root view of the inflated layout.
     * @return The bound {@link ButtonPanelBinding} instance.
     * @throws NullPointerException If a required view is missing.
     */
    public static ButtonPanelBinding bind(final View rootView) {
        // id tracks the lookup in progress so the exception names the first missing view. Only
        // seven views are looked up; container comes from the root.
        var id = Constants.panelPrimaryButton;
        AppCompatButton primaryButton;
        AppCompatButton secondaryButton;
        AppCompatImageView iconView;
        LinearLayout leftPanel;
        LinearLayout rightPanel;
        AppCompatTextView titleText;
        AppCompatTextView subtitleText;
        RelativeLayout container;
        if ((primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id)) != null) {
            id = Constants.panelSecondaryButton;
            if ((secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                id = Constants.panelIcon;
                if ((iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = Constants.panelLeft;
                    if ((leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = Constants.panelRight;
                        if ((rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = Constants.panelTitle;
                            if ((titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                id = Constants.panelSubtitle;
                                if ((subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                    // An unchecked cast of the root. A root that is not a
                                    // RelativeLayout throws ClassCastException. This step has no
                                    // null check and leaves id unchanged.
                                    container = (RelativeLayout) rootView;

                                    // The root is passed twice, as rootView and as container.
                                    return new ButtonPanelBinding(container,
                                        primaryButton,
                                        secondaryButton,
                                        iconView,
                                        leftPanel,
                                        rightPanel,
                                        titleText,
                                        subtitleText,
                                        container);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null, with id naming that view.
        final var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
