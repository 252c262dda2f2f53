/*
 * Binds a ConstraintLayout-rooted form made of a linear container, a button, an edit text and a
 * text view. inflate builds the tree from a layout id and hands it to bind. bind looks the four
 * children up in nested checks and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the lookup that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransferPhotoByIdBinding {
    /**
     * The root of the inflated tree, reachable only through getRoot().
     */
    private final ConstraintLayout root;
    public final LinearLayout formContainer;
    public final AppCompatButton submitButton;
    public final AppCompatEditText inputField;
    public final AppCompatTextView hintText;

    private FragmentTransferPhotoByIdBinding(
        ConstraintLayout root,
        LinearLayout formContainer,
        AppCompatButton submitButton,
        AppCompatEditText inputField,
        AppCompatTextView hintText) {
        this.root = root;
        this.formContainer = formContainer;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    public static FragmentTransferPhotoByIdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done separately. A null
        // parent therefore works only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.INPUT_FORM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTransferPhotoByIdBinding bind(View root) {
        // id holds the first required view that could not be found
        int id = Constants.FORM_CONTAINER;
        LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (formContainer != null) {
            // Each step reassigns id before its lookup. If the button is missing, for example, the
            // throw is reached with Constants.SUBMIT_BUTTON as the id named.
            id = Constants.SUBMIT_BUTTON;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (submitButton != null) {
                id = Constants.INPUT_FIELD;
                AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
                if (inputField != null) {
                    id = Constants.HINT_TEXT;
                    AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (hintText != null) {
                        // The root is cast here, after all lookups pass. A root that is not a
                        // ConstraintLayout therefore ends in ClassCastException rather than the
                        // missing-view exception.
                        return new FragmentTransferPhotoByIdBinding((ConstraintLayout) root, formContainer, submitButton, inputField,
                            hintText);
                    }
                }
            }
        }
        // Converts the failed id into its package:type/entry resource name for the exception
        // message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() { return root; }
}
