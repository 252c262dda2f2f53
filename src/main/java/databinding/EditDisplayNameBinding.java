/*
 * Binds the databinding_edit_display_name layout, whose LinearLayout root itself carries the id
 * rootLayout, with eight required children below it. bind finds the children by id but matches
 * rootLayout by comparing the root's own id, since the child search does not include the root. The
 * same LinearLayout then fills both rootView and rootLayout. Any missing view, root id included,
 * ends in a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_edit_display_name layout, looked up by id.
 */
public final class EditDisplayNameBinding {

    public final AppCompatTextView firstLabel;

    public final AppCompatEditText inputField;

    public final AppCompatImageView leftIcon;

    public final AppCompatButton primaryButton;

    public final AppCompatImageView rightIcon;

    /**
     * Same object as rootView, since bind passes one LinearLayout for both.
     */
    public final LinearLayout rootLayout;

    public final AppCompatEditText secondInputField;

    public final AppCompatTextView secondLabel;

    public final AppCompatButton secondaryButton;

    /**
     * A LinearLayout rather than a FrameLayout root, so getRoot is typed LinearLayout too.
     */
    public final LinearLayout rootView;

    /**
     * Private; bind passes rootLayout in the first and seventh positions, so this field and
     * rootLayout always refer to one view.
     */
    private EditDisplayNameBinding(LinearLayout rootView, AppCompatTextView firstLabel, AppCompatEditText inputField, AppCompatImageView leftIcon, AppCompatButton primaryButton, AppCompatImageView rightIcon, LinearLayout rootLayout, AppCompatEditText secondInputField, AppCompatTextView secondLabel, AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.inputField = inputField;
        this.leftIcon = leftIcon;
        this.primaryButton = primaryButton;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.secondInputField = secondInputField;
        this.secondLabel = secondLabel;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static EditDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDisplayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout params; addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.databinding_edit_display_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDisplayNameBinding bind(@NonNull View rootView) {
        // Keeps the id being checked so the error after the block can name the view that failed.
        int id;
        missingId: {
            id = R.id.firstLabel;
            AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.inputField;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.rightIcon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            // findChildViewById looks only below the root, so the root's own id is compared
            // instead. The LinearLayout cast runs only on a match and throws ClassCastException if
            // the root is another type. A root with a different id yields null and reports
            // rootLayout as missing.
            LinearLayout rootLayout = rootView.getId() == id ? (LinearLayout) rootView : null;
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.secondInputField;
            AppCompatEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
            if (secondInputField == null) {
                break missingId;
            }
            id = R.id.secondLabel;
            AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // rootLayout is the root already cast to LinearLayout, so it serves both as rootView
            // and as the rootLayout field.
            return new EditDisplayNameBinding(rootLayout, firstLabel, inputField, leftIcon, primaryButton, rightIcon, rootLayout, secondInputField, secondLabel, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view as the rootLayout field.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
