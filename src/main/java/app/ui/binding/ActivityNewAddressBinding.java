/*
 * Wraps an inflated form layout whose root is a RelativeLayout and exposes sixteen of its
 * descendant views as final fields, so callers reach them without repeated lookups. inflate
 * delegates to inflateWithParent, which inflates LayoutIds.formScreenBinding4 and hands the result
 * to bind. bind can also be called directly on a view inflated elsewhere. bind looks up every
 * required view by id in a fixed order and builds the object only when all are found; otherwise it
 * throws, naming the first id that was absent. The references are set once in the private
 * constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityNewAddressBinding {
    /**
     * The inflated layout's top view, which is not looked up by id; bind casts the view it
     * receives to RelativeLayout, so a layout with a different root type fails with
     * ClassCastException.
     */
    private final RelativeLayout root;

    public final LinearLayout formContainer;

    public final AppCompatTextView headerText;

    public final CardView cardView;

    public final RelativeLayout inputSection;

    public final AppCompatEditText nameInput;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText phoneInput;

    public final AppCompatEditText addressInput;

    public final LinearLayout optionsLayout;

    public final AppCompatImageView logoImage;

    public final Switch enableSwitch;

    public final RelativeLayout bottomSection;

    public final RelativeLayout buttonContainer;

    public final AppCompatButton submitButton;

    public final Toolbar toolbar;

    /**
     * Filled from the view whose id is Constants.titleText, so renaming that id or this field
     * means keeping the two paired by hand.
     */
    public final AppCompatTextView footerText;

    /**
     * Only bind calls this, and only after every argument has been found non-null, so each public
     * field is non-null for the life of the object. Arguments are positional and several share a
     * type: four AppCompatEditText, and three RelativeLayout besides the root. A reordered call
     * would still compile while wiring the wrong views.
     */
    private ActivityNewAddressBinding(RelativeLayout root, LinearLayout formContainer,
            AppCompatTextView headerText, CardView cardView, RelativeLayout inputSection,
            AppCompatEditText nameInput, AppCompatEditText emailInput,
            AppCompatEditText phoneInput, AppCompatEditText addressInput,
            LinearLayout optionsLayout, AppCompatImageView logoImage, Switch enableSwitch,
            RelativeLayout bottomSection, RelativeLayout buttonContainer,
            AppCompatButton submitButton, Toolbar toolbar, AppCompatTextView footerText) {
        this.root = root;
        this.formContainer = formContainer;
        this.headerText = headerText;
        this.cardView = cardView;
        this.inputSection = inputSection;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.optionsLayout = optionsLayout;
        this.logoImage = logoImage;
        this.enableSwitch = enableSwitch;
        this.bottomSection = bottomSection;
        this.buttonContainer = buttonContainer;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    /**
     * Returns the view bind received; after inflateWithParent with attachToParent true, this is
     * the child just added to that parent.
     */
    public RelativeLayout getRoot() {
        return root;
    }


    /**
     * Inflates without a parent, so the root's XML layout params have no container to resolve
     * against and the view is not attached anywhere.
     */
    public static ActivityNewAddressBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }


    public static ActivityNewAddressBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the parent, when given, only supplies layout params, and the
        // inflater returns the layout's own root rather than the parent; attaching is done
        // separately below.
        View view = inflater.inflate(LayoutIds.formScreenBinding4, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * Each lookup assigns id before searching, so when a view is missing the chain falls out of
     * the nested ifs with id still naming it. For example, if every view through addressInput is
     * found but Constants.formOptions is absent, control drops to the throw with id equal to
     * Constants.formOptions. The message then ends with that resource's package:type/entry name.
     */
    public static ActivityNewAddressBinding bind(View view) {
        int id = Constants.formContainer;
        // findChildViewById is generic, so the result is assigned without a written cast; if the
        // view under this id has another type, the assignment throws ClassCastException instead of
        // yielding null.
        LinearLayout formContainer = ViewBindings.findChildViewById(view, id);
        if (formContainer != null) {
            id = Constants.formHeaderText;
            AppCompatTextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText != null) {
                // Constants.cardView, toolbar and titleText are also looked up by
                // ActivityTheaterBoxBinding. The search is limited to this root's descendants, so
                // sharing IDs across layouts does not mix their views.
                id = Constants.cardView;
                CardView cardView = ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = Constants.formInputSection;
                    RelativeLayout inputSection = ViewBindings.findChildViewById(view, id);
                    if (inputSection != null) {
                        id = Constants.formNameInput;
                        AppCompatEditText nameInput = ViewBindings.findChildViewById(view, id);
                        if (nameInput != null) {
                            id = Constants.formEmailInput;
                            AppCompatEditText emailInput = ViewBindings.findChildViewById(view, id);
                            if (emailInput != null) {
                                id = Constants.formPhoneInput;
                                AppCompatEditText phoneInput = ViewBindings.findChildViewById(view, id);
                                if (phoneInput != null) {
                                    id = Constants.formAddressInput;
                                    AppCompatEditText addressInput = ViewBindings.findChildViewById(view, id);
                                    if (addressInput != null) {
                                        id = Constants.formOptions;
                                        LinearLayout optionsLayout = ViewBindings.findChildViewById(view, id);
                                        if (optionsLayout != null) {
                                            id = Constants.formLogo;
                                            AppCompatImageView logoImage = ViewBindings.findChildViewById(view, id);
                                            if (logoImage != null) {
                                                id = Constants.formSwitch;
                                                // Typed as android.widget.Switch, so the layout must
                                                // declare a Switch or a subclass of it under
                                                // Constants.formSwitch for this assignment to
                                                // succeed.
                                                Switch enableSwitch = ViewBindings.findChildViewById(view, id);
                                                if (enableSwitch != null) {
                                                    id = Constants.formBottomSection;
                                                    RelativeLayout bottomSection = ViewBindings.findChildViewById(view, id);
                                                    if (bottomSection != null) {
                                                        id = Constants.formButtonContainer;
                                                        RelativeLayout buttonContainer = ViewBindings.findChildViewById(view, id);
                                                        if (buttonContainer != null) {
                                                            id = Constants.formSubmitButton;
                                                            AppCompatButton submitButton = ViewBindings.findChildViewById(view, id);
                                                            if (submitButton != null) {
                                                                id = Constants.toolbar;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                if (toolbar != null) {
                                                                    id = Constants.titleText;
                                                                    AppCompatTextView footerText = ViewBindings.findChildViewById(view, id);
                                                                    if (footerText != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the root cast happens here, after the lookups, so
                                                                        // a wrong root type shows up as ClassCastException
                                                                        // even though every child was found.
                                                                        return new ActivityNewAddressBinding((RelativeLayout)view, formContainer, headerText, cardView, inputSection, nameInput, emailInput, phoneInput, addressInput, optionsLayout, logoImage, enableSwitch, bottomSection, buttonContainer, submitButton, toolbar, footerText);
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
        }
        // Resolves the numeric id of the first null lookup to its resource name for the message;
        // lookups after that one never ran.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
