/*
 * Holds typed references to the two buttons, the title and the edit field of a form layout.
 * inflate builds the form's view tree and then hands it to bind, and callers with an existing tree
 * call bind directly. bind checks the four children one after another and builds the binding only
 * when all are found. Otherwise it throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding {
    private final RelativeLayout rootView;

    // Views
    public final AppCompatButton submitButton;
    public final AppCompatTextView titleText;
    public final AppCompatEditText inputField;
    public final AppCompatButton cancelButton;

    private InputFormBinding(
        RelativeLayout rootView,
        AppCompatButton submitButton,
        AppCompatTextView titleText,
        AppCompatEditText inputField,
        AppCompatButton cancelButton
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.cancelButton = cancelButton;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * attachToParent decides only whether addView runs after inflation. The inflater itself never
     * attaches, so the root is added at most once. A true flag with a null parent fails at
     * addView.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.inputFormLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding bind(View rootView) {
        // The lookup order (submit, title, input, cancel) decides which id is reported when
        // several views are missing. Only the first missing one is named. For example, if both
        // input and cancel are absent, the message names formInput.
        int id = Constants.formSubmitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = Constants.formTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.formInput;
                AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (inputField != null) {
                    id = Constants.formCancelButton;
                    AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (cancelButton != null) {
                        // The root is cast to RelativeLayout. A tree with another root type fails
                        // with a ClassCastException even when all four children were found.
                        return new InputFormBinding(
                                (RelativeLayout) rootView,
    								submitButton,
    								titleText,
    								inputField,
    								cancelButton
                        );
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, because each branch sets id
        // before it searches.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
