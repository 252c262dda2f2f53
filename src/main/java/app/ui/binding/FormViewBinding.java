/*
 * Wraps one inflated form view tree in an object holding its RelativeLayout root and 36 required
 * child views. The children are public final fields, and the root is reached through getRoot.
 * inflate builds the tree from LayoutIds.formView, can attach it to a parent, and hands the root
 * to bind; bind may also be called on a tree inflated elsewhere. bind searches for each child by
 * its Constants id, in the same order as the constructor parameters, and breaks out at the first
 * one missing with a NullPointerException naming that id. So an instance exists only when every
 * child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FormViewBinding {
    /**
     * Private and only reachable through getRoot; it is the rootView passed to bind, cast to
     * RelativeLayout as the last step.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Found by id below the root, so it is a different view object from rootLayout.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    @NonNull
    public final AppCompatEditText nameEdit;
    /**
     * firstInput, secondInput, thirdInput and phoneInput share the TextInputEditText type; the
     * binding records no link between them and the two TextInputLayout fields.
     */
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final AppCompatTextView fifthLabel;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final AppCompatEditText emailEdit;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final LinearLayout sixthRow;
    /**
     * The five panel fields are RelativeLayouts, the same class as the root, but each is searched
     * for below the root and so is never the root itself.
     */
    @NonNull
    public final RelativeLayout firstPanel;
    @NonNull
    public final RelativeLayout secondPanel;
    @NonNull
    public final RelativeLayout thirdPanel;
    @NonNull
    public final RelativeLayout fourthPanel;
    @NonNull
    public final RelativeLayout fifthPanel;
    @NonNull
    public final AppCompatTextView sixthLabel;
    @NonNull
    public final AppCompatTextView seventhLabel;
    @NonNull
    public final AppCompatTextView eighthLabel;
    @NonNull
    public final AppCompatTextView ninthLabel;
    @NonNull
    public final AppCompatTextView tenthLabel;
    @NonNull
    public final AppCompatTextView eleventhLabel;
    @NonNull
    public final AppCompatTextView twelfthLabel;
    @NonNull
    public final AppCompatTextView thirteenthLabel;

    /**
     * Takes the root and then the 36 children in exactly the order bind passes them. Thirteen
     * parameters are AppCompatTextView and four are TextInputEditText, so the compiler cannot
     * catch a swapped pair; only this order keeps each view on its named field.
     */
    private FormViewBinding(@NonNull final RelativeLayout rootLayout,
                            @NonNull final ConstraintLayout constraintContainer,
                            @NonNull final AppCompatImageView avatarImage,
                            @NonNull final AppCompatButton submitButton,
                            @NonNull final AppCompatCheckBox agreeCheckBox,
                            @NonNull final AppCompatEditText nameEdit,
                            @NonNull final TextInputEditText firstInput,
                            @NonNull final TextInputEditText secondInput,
                            @NonNull final TextInputEditText thirdInput,
                            @NonNull final TextInputLayout firstInputLayout,
                            @NonNull final TextInputLayout secondInputLayout,
                            @NonNull final AppCompatTextView firstLabel,
                            @NonNull final LinearLayout firstRow,
                            @NonNull final AppCompatTextView secondLabel,
                            @NonNull final LinearLayout secondRow,
                            @NonNull final AppCompatTextView thirdLabel,
                            @NonNull final LinearLayout thirdRow,
                            @NonNull final AppCompatTextView fourthLabel,
                            @NonNull final LinearLayout fourthRow,
                            @NonNull final AppCompatTextView fifthLabel,
                            @NonNull final LinearLayout fifthRow,
                            @NonNull final AppCompatEditText emailEdit,
                            @NonNull final TextInputEditText phoneInput,
                            @NonNull final LinearLayout sixthRow,
                            @NonNull final RelativeLayout firstPanel,
                            @NonNull final RelativeLayout secondPanel,
                            @NonNull final RelativeLayout thirdPanel,
                            @NonNull final RelativeLayout fourthPanel,
                            @NonNull final RelativeLayout fifthPanel,
                            @NonNull final AppCompatTextView sixthLabel,
                            @NonNull final AppCompatTextView seventhLabel,
                            @NonNull final AppCompatTextView eighthLabel,
                            @NonNull final AppCompatTextView ninthLabel,
                            @NonNull final AppCompatTextView tenthLabel,
                            @NonNull final AppCompatTextView eleventhLabel,
                            @NonNull final AppCompatTextView twelfthLabel,
                            @NonNull final AppCompatTextView thirteenthLabel) {
        this.rootLayout = rootLayout;
        this.constraintContainer = constraintContainer;
        this.avatarImage = avatarImage;
        this.submitButton = submitButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nameEdit = nameEdit;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
        this.fourthLabel = fourthLabel;
        this.fourthRow = fourthRow;
        this.fifthLabel = fifthLabel;
        this.fifthRow = fifthRow;
        this.emailEdit = emailEdit;
        this.phoneInput = phoneInput;
        this.sixthRow = sixthRow;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FormViewBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout
        // parameters, while inflate still returns the layout's own root, the view bind expects.
        final View root = inflater.inflate(LayoutIds.formView, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException and no binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout with all 36 ids below it. A root of another class fails at
     * the final cast, and any missing id ends in the NullPointerException below.
     */
    @NonNull
    public static FormViewBinding bind(@NonNull final View rootView) {
        // Holds the id of the search in progress. Java's definite-assignment rule accepts its use
        // after the block because every break comes after an assignment to it.
        int id;
        missingId:
        {
            id = Constants.formConstraintContainer;
            // Each search returns null when nothing under rootView has the id. A view that exists
            // but is neither the cast's class nor a subclass throws ClassCastException here
            // instead of breaking out.
            final ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            // Each search is a separate traversal below the root, so one bind call walks the tree
            // 36 times; keeping the returned binding avoids repeating that work.
            id = Constants.formAvatarImage;
            final AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.formSubmitButton;
            final AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = Constants.formAgreeCheckBox;
            final AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = Constants.formNameEdit;
            final AppCompatEditText nameEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = Constants.formFirstInput;
            final TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = Constants.formSecondInput;
            final TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = Constants.formThirdInput;
            final TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            // The two TextInputLayout searches go by id alone, so nothing here checks that the
            // three inputs above sit inside them.
            id = Constants.formFirstInputLayout;
            final TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = Constants.formSecondInputLayout;
            final TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            // Labels and rows one to five are searched alternately, label first. If both
            // firstLabel and firstRow are missing, the message names firstLabel's id and firstRow
            // is never searched.
            id = Constants.formFirstLabel;
            final AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = Constants.formFirstRow;
            final LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = Constants.formSecondLabel;
            final AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = Constants.formSecondRow;
            final LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = Constants.formThirdLabel;
            final AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = Constants.formThirdRow;
            final LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = Constants.formFourthLabel;
            final AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = Constants.formFourthRow;
            final LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = Constants.formFifthLabel;
            final AppCompatTextView fifthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = Constants.formFifthRow;
            final LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            // emailEdit is cast to AppCompatEditText and phoneInput to TextInputEditText; each
            // cast accepts its class or a subclass, so the layout's view classes must fit these
            // types.
            id = Constants.formEmailEdit;
            final AppCompatEditText emailEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = Constants.formPhoneInput;
            final TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = Constants.formSixthRow;
            final LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            // The five panels are searched after the sixth row and before the last eight labels,
            // so a missing panel also leaves those labels unchecked.
            id = Constants.formFirstPanel;
            final RelativeLayout firstPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = Constants.formSecondPanel;
            final RelativeLayout secondPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = Constants.formThirdPanel;
            final RelativeLayout thirdPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = Constants.formFourthPanel;
            final RelativeLayout fourthPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = Constants.formFifthPanel;
            final RelativeLayout fifthPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthPanel == null) {
                break missingId;
            }

            // The eight labels from sixth to thirteenth come last; with 36 searches in all, a
            // missing thirteenthLabel is found only after the other 35 have succeeded.
            id = Constants.formSixthLabel;
            final AppCompatTextView sixthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = Constants.formSeventhLabel;
            final AppCompatTextView seventhLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            id = Constants.formEighthLabel;
            final AppCompatTextView eighthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (eighthLabel == null) {
                break missingId;
            }

            id = Constants.formNinthLabel;
            final AppCompatTextView ninthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            id = Constants.formTenthLabel;
            final AppCompatTextView tenthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tenthLabel == null) {
                break missingId;
            }

            id = Constants.formEleventhLabel;
            final AppCompatTextView eleventhLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (eleventhLabel == null) {
                break missingId;
            }

            id = Constants.formTwelfthLabel;
            final AppCompatTextView twelfthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (twelfthLabel == null) {
                break missingId;
            }

            id = Constants.formThirteenthLabel;
            final AppCompatTextView thirteenthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirteenthLabel == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all 36 searches, so a root of
            // another class shows up as ClassCastException only when no child is missing.
            return new FormViewBinding((RelativeLayout) rootView,
                    constraintContainer,
                    avatarImage,
                    submitButton,
                    agreeCheckBox,
                    nameEdit,
                    firstInput,
                    secondInput,
                    thirdInput,
                    firstInputLayout,
                    secondInputLayout,
                    firstLabel,
                    firstRow,
                    secondLabel,
                    secondRow,
                    thirdLabel,
                    thirdRow,
                    fourthLabel,
                    fourthRow,
                    fifthLabel,
                    fifthRow,
                    emailEdit,
                    phoneInput,
                    sixthRow,
                    firstPanel,
                    secondPanel,
                    thirdPanel,
                    fourthPanel,
                    fifthPanel,
                    sixthLabel,
                    seventhLabel,
                    eighthLabel,
                    ninthLabel,
                    tenthLabel,
                    eleventhLabel,
                    twelfthLabel,
                    thirteenthLabel);
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Example: if only agreeCheckBox is absent, the first three searches succeed and id holds
        // Constants.formAgreeCheckBox at the break. The remaining 32 searches never run, and the
        // message is the fixed prefix followed by that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
