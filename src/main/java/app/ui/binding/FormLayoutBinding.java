/*
 * Wraps an inflated form layout and exposes each of its widgets as a typed final field, so callers
 * reach them without repeated id lookups. Either inflate overload inflates the layout resource and
 * hands the resulting view to bind, and bind can also be called directly on a view inflated
 * elsewhere. bind looks up each child id in a fixed order and casts it to the declared widget
 * class. It throws the exception built by missingId at the first id that is absent, so a binding
 * is only built when every looked-up field is non-null. The private constructor just stores the
 * views bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and the
 * class cannot be subclassed.
 */
public final class FormLayoutBinding {
    /**
     * The inflated top-level view is not looked up by id; it is the view passed to bind, cast to
     * RelativeLayout, and is exposed only through getRoot.
     */
    private final RelativeLayout root;
    public final AppCompatTextView titleText;
    /**
     * Held as a ConstraintLayout, so the view at this id must be that class or one of its
     * subclasses, or bind fails with a ClassCastException.
     */
    public final ConstraintLayout container;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText emailInput;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout actionLayout;
    public final AppCompatEditText passwordInput;
    public final LinearLayout optionsLayout;
    public final AppCompatEditText phoneInput;
    public final RelativeLayout addressLayout;
    /**
     * Held as plain View because bind applies no cast for this id, so any widget class placed
     * there is accepted; the same holds for dividerBottom and separatorView.
     */
    public final View dividerTop;
    public final AppCompatEditText zipInput;
    public final RelativeLayout cityLayout;
    public final View dividerBottom;
    public final AppCompatEditText stateInput;
    public final RelativeLayout imageLayout;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView captionText;
    public final RelativeLayout detailsLayout;
    public final RelativeLayout summaryLayout;
    public final AppCompatTextView hintText;
    public final AppCompatEditText noteInput;
    public final RelativeLayout extraLayout;
    public final View separatorView;
    public final AppCompatButton submitButton;
    public final AppCompatEditText codeInput;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final RelativeLayout buttonRowLayout;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelSeven;

    /**
     * Only bind calls this, passing the views by position. Many neighbouring parameters share a
     * type, so a swapped argument would still compile and silently bind a field to the wrong
     * widget. The order here and the order of the call in bind must therefore change together.
     */
    private FormLayoutBinding(
            RelativeLayout root,
            AppCompatTextView titleText,
            ConstraintLayout container,
            AppCompatEditText nameInput,
            AppCompatEditText emailInput,
            RelativeLayout headerLayout,
            RelativeLayout bodyLayout,
            RelativeLayout footerLayout,
            RelativeLayout actionLayout,
            AppCompatEditText passwordInput,
            LinearLayout optionsLayout,
            AppCompatEditText phoneInput,
            RelativeLayout addressLayout,
            View dividerTopValue,
            AppCompatEditText zipInput,
            RelativeLayout cityLayout,
            View dividerBottomValue,
            AppCompatEditText stateInput,
            RelativeLayout imageLayout,
            AppCompatImageView avatarImage,
            AppCompatTextView captionText,
            RelativeLayout detailsLayout,
            RelativeLayout summaryLayout,
            AppCompatTextView hintText,
            AppCompatEditText noteInput,
            RelativeLayout extraLayout,
            View separatorViewValue,
            AppCompatButton submitButtonValue,
            AppCompatEditText codeInputValue,
            AppCompatTextView labelOneValue,
            AppCompatTextView labelTwoValue,
            RelativeLayout buttonRowLayoutValue,
            AppCompatTextView labelThreeValue,
            AppCompatTextView labelFourValue,
            SwitchCompat toggleSwitchValue,
            AppCompatTextView labelFiveValue,
            AppCompatTextView labelSixValue,
            AppCompatTextView labelSevenValue) {
        // Stored privately, unlike the child views, so outside code reaches the root only as the
        // RelativeLayout returned by getRoot.
        this.root = root;
        this.titleText = titleText;
        this.container = container;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.passwordInput = passwordInput;
        this.optionsLayout = optionsLayout;
        this.phoneInput = phoneInput;
        this.addressLayout = addressLayout;
        this.dividerTop = dividerTopValue;
        this.zipInput = zipInput;
        this.cityLayout = cityLayout;
        this.dividerBottom = dividerBottomValue;
        this.stateInput = stateInput;
        this.imageLayout = imageLayout;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
        this.detailsLayout = detailsLayout;
        this.summaryLayout = summaryLayout;
        this.hintText = hintText;
        this.noteInput = noteInput;
        this.extraLayout = extraLayout;
        this.separatorView = separatorViewValue;
        this.submitButton = submitButtonValue;
        this.codeInput = codeInputValue;
        this.labelOne = labelOneValue;
        this.labelTwo = labelTwoValue;
        this.buttonRowLayout = buttonRowLayoutValue;
        this.labelThree = labelThreeValue;
        this.labelFour = labelFourValue;
        this.toggleSwitch = toggleSwitchValue;
        this.labelFive = labelFiveValue;
        this.labelSix = labelSixValue;
        this.labelSeven = labelSevenValue;
    }

    /**
     * Convenience form for a standalone view: with no parent the inflater has no container to
     * derive layout parameters from, and nothing is attached.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the attach step
     * calls addView on it directly.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attaching, so the inflater returns the layout's own root
        // rather than parent. A non-null parent still lets the inflater build layout parameters
        // suited to it, and attaching is done by hand below.
        View view = inflater.inflate(LayoutIds.formLayout, parent, false);
        if (attachToParent) {
            // The view is added to parent before bind runs, so any exception from bind is raised
            // after the view is already in the parent's hierarchy.
            parent.addView(view);
        }
        // Both overloads end here, so the view is bound the same way whichever path inflated it.
        return bind(view);
    }

    /**
     * Works on any view whose subtree carries these ids, not only one produced by inflate. The
     * lookups run in field order, so the exception always names the first missing id in that
     * order.
     */
    public static FormLayoutBinding bind(View view) {
        // One id variable is reused for every lookup, so each null check that follows passes
        // missingId the id that was just searched for.
        int id = ViewIds.formTitleText;
        // The lookup result is cast straight to the field type, so a view with this id but of
        // another class raises ClassCastException rather than the missing-view exception.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            // Example: if the title view is absent, no further lookups run, and the thrown message
            // is the fixed prefix followed by the id's resource name in the platform's
            // package:type/entry form.
            throw missingId(id, view);
        }
        id = ViewIds.formContainer;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formNameInput;
        AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (nameInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formEmailInput;
        AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (emailInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formHeaderLayout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formBodyLayout;
        RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (bodyLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formFooterLayout;
        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formActionLayout;
        RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (actionLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formPasswordInput;
        AppCompatEditText passwordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (passwordInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formOptionsLayout;
        LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (optionsLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formPhoneInput;
        AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (phoneInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formAddressLayout;
        RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (addressLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formDividerTop;
        // No cast and a plain View local, so this lookup can only fail by returning null.
        View dividerTop = ViewBindings.findChildViewById(view, id);
        if (dividerTop == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formZipInput;
        AppCompatEditText zipInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (zipInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formCityLayout;
        RelativeLayout cityLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (cityLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formDividerBottom;
        View dividerBottom = ViewBindings.findChildViewById(view, id);
        if (dividerBottom == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formStateInput;
        AppCompatEditText stateInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (stateInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formImageLayout;
        RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (imageLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formAvatarImage;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formCaptionText;
        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formDetailsLayout;
        RelativeLayout detailsLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (detailsLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formSummaryLayout;
        RelativeLayout summaryLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (summaryLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formHintText;
        AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (hintText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formNoteInput;
        AppCompatEditText noteInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (noteInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formExtraLayout;
        RelativeLayout extraLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (extraLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formSeparatorView;
        View separatorView = ViewBindings.findChildViewById(view, id);
        if (separatorView == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formSubmitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formCodeInput;
        AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (codeInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelOne;
        AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelOne == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelTwo;
        AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formButtonRowLayout;
        RelativeLayout buttonRowLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (buttonRowLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelThree;
        AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelThree == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelFour;
        AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelFour == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formToggleSwitch;
        // Taken as the AppCompat SwitchCompat class, so a view at this id must be SwitchCompat or
        // a subclass of it to pass the cast.
        SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (toggleSwitch == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelFive;
        AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelFive == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelSix;
        AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelSix == null) {
            throw missingId(id, view);
        }
        id = ViewIds.formLabelSeven;
        AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelSeven == null) {
            throw missingId(id, view);
        }
        // The root itself is cast only after all child lookups succeed, so a root that is not a
        // RelativeLayout fails here with ClassCastException after every child check has passed.
        return new FormLayoutBinding(
            (RelativeLayout) view,
            titleText,
            container,
            nameInput,
            emailInput,
            headerLayout,
            bodyLayout,
            footerLayout,
            actionLayout,
            passwordInput,
            optionsLayout,
            phoneInput,
            addressLayout,
            dividerTop,
            zipInput,
            cityLayout,
            dividerBottom,
            stateInput,
            imageLayout,
            avatarImage,
            captionText,
            detailsLayout,
            summaryLayout,
            hintText,
            noteInput,
            extraLayout,
            separatorView,
            submitButton,
            codeInput,
            labelOne,
            labelTwo,
            buttonRowLayout,
            labelThree,
            labelFour,
            toggleSwitch,
            labelFive,
            labelSix,
            labelSeven
        );
    }

    /**
     * Builds the exception rather than throwing it, so each call site writes throw missingId(...)
     * and the compiler sees that the branch ends there.
     */
    private static NullPointerException missingId(int id, View view) {
        // Resolving the name needs the id to exist in the view's resources; an id unknown to them
        // makes getResourceName throw Resources.NotFoundException instead of the intended
        // exception.
        String resourceName = view.getResources().getResourceName(id);
        // The message carries the resource name rather than the raw integer id, so the failing
        // layout entry can be read directly from the stack trace.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view that was passed to bind, which is the one to place on screen when inflate
     * was used without attaching.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
