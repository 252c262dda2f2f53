/*
 * Binds the search_form layout to ten typed view references plus its ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which looks up nine children by ID in a fixed
 * nested order and takes the tenth, formLayout, by casting the root itself. Only when every lookup
 * succeeds is an instance created; the first missing view is reported by resource name in a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SearchFormBinding {
    /**
     * Holds the same object as the public formLayout field, since bind casts view for both.
     */
    private final ConstraintLayout root;

    public final AppCompatButton submitButton;
    public final RelativeLayout headerLayout;
    /**
     * Filled from the view under the close_button ID; a different view, closeImage, is found under
     * close_image.
     */
    public final AppCompatImageView formIconImage;
    public final CardView formCard;
    /**
     * Not looked up by ID: it is the top-level view cast to ConstraintLayout.
     */
    public final ConstraintLayout formLayout;
    public final AppCompatTextView formTitleText;
    public final AppCompatEditText inputField;
    public final AppCompatTextView inputLabelText;
    public final AppCompatEditText secondInputField;
    public final AppCompatImageView closeImage;

    private SearchFormBinding(ConstraintLayout root, AppCompatButton submitButton, RelativeLayout headerLayout,
      AppCompatImageView formIconImage, CardView formCard, ConstraintLayout formLayout,
      AppCompatTextView formTitleText, AppCompatEditText inputField,
      AppCompatTextView inputLabelText, AppCompatEditText secondInputField, AppCompatImageView closeImage) {

        this.root = root;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.formIconImage = formIconImage;
        this.formCard = formCard;
        this.formLayout = formLayout;
        this.formTitleText = formTitleText;
        this.inputField = inputField;
        this.inputLabelText = inputLabelText;
        this.secondInputField = secondInputField;
        this.closeImage = closeImage;
    }

    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params for the form while the attach is deferred to the
        // branch below.
        View view = inflater.inflate(LayoutIds.search_form, root, false);
        // root must be non-null when attachToRoot is true, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static SearchFormBinding bind(View view) {
        int id = ViewIds.submit_button;
        // ViewBindings.findChildViewById searches only below view and returns null on no match; it
        // never returns view itself.
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ViewIds.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout != null) {
                // Because this lookup uses close_button, a missing view here is reported as
                // close_button.
                id = ViewIds.close_button;
                AppCompatImageView formIconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (formIconImage != null) {
                    id = ViewIds.form_card;
                    CardView formCard = (CardView) ViewBindings.findChildViewById(view, id);
                    if (formCard != null) {
                        // The cast runs only after submit_button, header_layout, close_button and
                        // form_card are found; a non-ConstraintLayout root then throws
                        // ClassCastException, not the missing-view exception.
                        ConstraintLayout formLayout = (ConstraintLayout) view;
                        id = ViewIds.form_title_text;
                        AppCompatTextView formTitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (formTitleText != null) {
                            id = ViewIds.input_field;
                            // inputField and secondInputField must both be AppCompatEditText;
                            // inputLabelText sits between them in the search order.
                            AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                            if (inputField != null) {
                                id = ViewIds.input_label_text;
                                AppCompatTextView inputLabelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (inputLabelText != null) {
                                    id = ViewIds.second_input_field;
                                    AppCompatEditText secondInputField = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                                    if (secondInputField != null) {
                                        id = ViewIds.close_image;
                                        AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (closeImage != null) {
                                            // view is cast a second time here for root, so root
                                            // and formLayout end up as one object.
                                            return new SearchFormBinding((ConstraintLayout) view, submitButton,
                                                    headerLayout, formIconImage, formCard,
                                                    formLayout, formTitleText, inputField,
                                                    inputLabelText, secondInputField,
                                                    closeImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding that lookup's ID; if all views
        // through second_input_field are found but close_image is not, the message names
        // close_image in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Returns the same ConstraintLayout as formLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
