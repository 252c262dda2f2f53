/*
 * Wraps the settings form layout, a RelativeLayout root, in a holder of seventeen typed child
 * references covering text, input, card, toolbar, switch, button and layout views. Both inflate
 * overloads create the tree and end in bind, the one-argument form with no parent. bind looks
 * every child up by id in one fixed order inside a labeled block and, on the first miss, breaks to
 * a single throw that names the failing resource; a binding is returned only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding {
    private final RelativeLayout rootView;

    /**
     * Each public field below is a distinct child located by id in bind; none is the root.
     */
    public final LinearLayout contentLayout;

    public final AppCompatTextView titleText;

    public final CardView cardView;

    public final RelativeLayout panelLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView iconImage;

    public final AppCompatEditText nameInput;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText phoneInput;

    public final AppCompatEditText addressInput;

    public final LinearLayout optionsLayout;

    /**
     * Typed as the framework Switch, not an AppCompat one; since findChildViewById is generic, the
     * assignment in bind casts the found view and a view of another class fails there with
     * ClassCastException.
     */
    public final Switch enableSwitch;

    public final RelativeLayout firstRowLayout;

    public final RelativeLayout secondRowLayout;

    public final AppCompatButton saveButton;

    /**
     * This is the AppCompat Toolbar, so the layout's view with this id must be that class or a
     * subclass of it.
     */
    public final Toolbar toolbar;

    public final AppCompatTextView footerText;

    /**
     * Arguments must follow field order; four AppCompatEditText, three AppCompatTextView, four
     * RelativeLayout including the root and two LinearLayout parameters mean that swapping
     * same-typed arguments still compiles.
     */
    private SettingsFormBinding(RelativeLayout rootView, LinearLayout contentLayout,
            AppCompatTextView titleText, CardView cardView, RelativeLayout panelLayout,
            AppCompatTextView subtitleText, AppCompatImageView iconImage, AppCompatEditText nameInput,
            AppCompatEditText emailInput, AppCompatEditText phoneInput, AppCompatEditText addressInput,
            LinearLayout optionsLayout, Switch enableSwitch, RelativeLayout firstRowLayout,
            RelativeLayout secondRowLayout, AppCompatButton saveButton, Toolbar toolbar,
            AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.panelLayout = panelLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.optionsLayout = optionsLayout;
        this.enableSwitch = enableSwitch;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root is returned detached without
     * layout params from a parent.
     */
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView after inflating; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.settingsForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can read the id of the lookup that failed.
        int id;
        // Every check breaks out of this block on a miss, skipping the return; reaching the code
        // after the block always means a view was absent.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss; if contentLayout through
            // iconImage are found but nameInput is not, id is Constants.settingsNameInput and
            // later views go unchecked, so fixing one missing view can expose the next.
            id = Constants.settingsContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = Constants.settingsTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = Constants.settingsCardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = Constants.settingsPanelLayout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }
            id = Constants.settingsSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = Constants.settingsIconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = Constants.settingsNameInput;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = Constants.settingsEmailInput;
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = Constants.settingsPhoneInput;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = Constants.settingsAddressInput;
            AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }
            id = Constants.settingsOptionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = Constants.settingsEnableSwitch;
            Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }
            id = Constants.settingsFirstRowLayout;
            RelativeLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }
            id = Constants.settingsSecondRowLayout;
            RelativeLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }
            id = Constants.settingsSaveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = Constants.settingsToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = Constants.settingsFooterText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root cast comes after all seventeen lookups succeed, so a root that is not a
            // RelativeLayout raises ClassCastException here, not the missing-view error.
            return new SettingsFormBinding((RelativeLayout) rootView, contentLayout, titleText,
                    cardView, panelLayout, subtitleText, iconImage, nameInput, emailInput,
                    phoneInput, addressInput, optionsLayout, enableSwitch, firstRowLayout,
                    secondRowLayout, saveButton, toolbar, footerText);
        }
        // getResourceName converts the failing id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
