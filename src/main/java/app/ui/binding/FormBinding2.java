/*
 * Binds a form layout with two input fields, two labels, two panels, two icons and two buttons.
 * inflate builds the view tree from LayoutIds.form and passes its root to bind. bind looks up ten
 * children by id in a fixed order and throws on the first missing one. The RelativeLayout root
 * fills two roles, rootLayout and bottomPanel, so both fields point at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so every field holds a non-null view once an instance exists.
 */
public final class FormBinding2 {
    /**
     * Same object as rootLayout, so changing its layout params, visibility or children affects the
     * whole form.
     */
    public final RelativeLayout bottomPanel;
    public final AppCompatEditText inputField;
    public final AppCompatEditText secondInputField;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatButton primaryButton;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    /**
     * Private; read through getRootLayout.
     */
    private final RelativeLayout rootLayout;
    public final AppCompatButton secondaryButton;

    /**
     * The parameter order is not the field order, and bind passes the root for both rootLayout and
     * bottomPanel.
     */
    private FormBinding2(RelativeLayout rootLayout, AppCompatButton primaryButton, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatButton secondaryButton, AppCompatEditText inputField, AppCompatEditText secondInputField, RelativeLayout firstPanel, RelativeLayout secondPanel, AppCompatTextView firstLabel, AppCompatTextView secondLabel, RelativeLayout bottomPanel) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * The parent must be non-null when addToParent is true. Inflating with attachToRoot false
     * keeps itemView as the form root, which bind requires for its cast, while a non-null parent
     * still provides layout params.
     */
    public static FormBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.form, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Each step stores the next id before searching below the root, so when a lookup fails id
     * still names that view, and every lookup after it is skipped.
     */
    public static FormBinding2 bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.primaryButtonId;
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = Constants.leftIconId;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = Constants.rightIconId;
                AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = Constants.secondaryButtonId;
                    AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = Constants.inputFieldId;
                        AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (inputField != null) {
                            id = Constants.secondInputFieldId;
                            AppCompatEditText secondInputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                            if (secondInputField != null) {
                                id = Constants.firstPanelId;
                                RelativeLayout firstPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (firstPanel != null) {
                                    id = Constants.secondPanelId;
                                    RelativeLayout secondPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (secondPanel != null) {
                                        id = Constants.firstLabelId;
                                        AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (firstLabel != null) {
                                            // Reads formSecondLabelId, not the secondLabelId
                                            // constant that AppBarBinding uses for its own second
                                            // label.
                                            id = Constants.formSecondLabelId;
                                            AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (secondLabel != null) {
                                                // The root view also serves as the bottom panel.
                                                RelativeLayout bottomPanel = (RelativeLayout) rootView;
                                                // The cast above throws ClassCastException if the
                                                // root is not a RelativeLayout; it runs only after
                                                // all ten children were found.
                                                RelativeLayout relativeLayout = bottomPanel;
                                                return new FormBinding2(relativeLayout, primaryButton, leftIcon, rightIcon, secondaryButton, inputField, secondInputField, firstPanel, secondPanel, firstLabel, secondLabel, bottomPanel);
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
        // Reached only when some lookup returned null. For example, if the ids from
        // primaryButtonId through inputFieldId resolve but secondInputFieldId does not, the
        // message names secondInputFieldId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the form root, the view a caller attaches to a parent or sets as content.
     */
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
