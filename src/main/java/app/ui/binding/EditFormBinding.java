/*
 * Holds typed references to the views of an edit form layout whose root is a ConstraintLayout.
 * inflate builds the tree from LayoutIds.editForm and passes it to bind. bind looks up six child
 * views by id in a fixed order and takes formLayout from the root itself instead of a lookup. It
 * then either returns the holder or throws naming the first view it did not find.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 编辑表单布局
 */
public final class EditFormBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;        // 标题文本
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout; // 表单布局
    public final androidx.appcompat.widget.AppCompatButton submitButton;       // 提交按钮
    public final androidx.appcompat.widget.AppCompatEditText inputField;       // 输入框
    public final android.widget.RelativeLayout inputLayout;                    // 输入布局
    public final androidx.appcompat.widget.AppCompatTextView hintText;         // 提示文本
    public final androidx.appcompat.widget.AppCompatTextView errorText;        // 错误文本

    /**
     * Always the same object as formLayout, because bind passes the root for both; a change made
     * through either is seen through the other.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private EditFormBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.constraintlayout.widget.ConstraintLayout formLayout,
            androidx.appcompat.widget.AppCompatButton submitButton,
            androidx.appcompat.widget.AppCompatEditText inputField,
            android.widget.RelativeLayout inputLayout,
            androidx.appcompat.widget.AppCompatTextView hintText,
            androidx.appcompat.widget.AppCompatTextView errorText
    ) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    /**
     * Inflates without attaching, attaches by hand only when asked, then binds. parent must be
     * non-null when attachToRoot is true, since addView is called on it.
     */
    public static EditFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View view = inflater.inflate(LayoutIds.editForm, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EditFormBinding bind(android.view.View root) {
        // Holds the id of the lookup in progress; after the first null it is left naming that view
        // for the error below.
        int id;
        final androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.formTitleText);
        if (titleText != null) {
            // The root is cast here, after titleText is found but before the other lookups. A root
            // of another class therefore throws ClassCastException at this point, and if titleText
            // is absent the missing-view error comes first.
            final androidx.constraintlayout.widget.ConstraintLayout formLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
            final androidx.appcompat.widget.AppCompatButton submitButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(root, id = Constants.formSubmitButton);
            if (submitButton != null) {
                final androidx.appcompat.widget.AppCompatEditText inputField = (androidx.appcompat.widget.AppCompatEditText) ViewBindings.findChildViewById(root, id = Constants.formInputField);
                if (inputField != null) {
                    final android.widget.RelativeLayout inputLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.formInputLayout);
                    if (inputLayout != null) {
                        final androidx.appcompat.widget.AppCompatTextView hintText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.formHintText);
                        if (hintText != null) {
                            final androidx.appcompat.widget.AppCompatTextView errorText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.formErrorText);
                            if (errorText != null) {
                                // formLayout is passed twice: once as the root and once as the
                                // public formLayout field.
                                return new EditFormBinding(formLayout, titleText, formLayout,
                                        submitButton, inputField, inputLayout, hintText, errorText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if titleText and submitButton are found but inputField is not, id holds
        // Constants.formInputField and that resource name ends the message. inputLayout, hintText
        // and errorText are never searched.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
