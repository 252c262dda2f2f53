/*
 * Binds a form with an input field, a hint label and a submit button, plus a LinearLayout, all
 * under a ConstraintLayout root. inflate builds it from LayoutIds.loginForm. bind looks up the
 * four children in order and throws on the first id that is not found.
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

/**
 * Instances come only from bind, so each field is non-null.
 */
public final class LoginFormBinding {
    public final LinearLayout contentLayout;
    public final AppCompatTextView hintLabel;
    public final AppCompatEditText inputField;
    private final ConstraintLayout rootLayout;
    public final AppCompatButton submitButton;

    private LoginFormBinding(ConstraintLayout rootLayout, LinearLayout contentLayout, AppCompatButton submitButton, AppCompatEditText inputField, AppCompatTextView hintLabel) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.hintLabel = hintLabel;
    }

    /**
     * With addToParent true the parent must be non-null. Inflating with attachToRoot false keeps
     * itemView as the login form root.
     */
    public static LoginFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.loginForm, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Each lookup sets id first so that the error below can name it; later lookups run only after
     * the earlier ones succeed.
     */
    public static LoginFormBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.loginContentLayoutId;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = Constants.submitButtonId;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = Constants.loginInputFieldId;
                AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (inputField != null) {
                    id = Constants.hintLabelId;
                    AppCompatTextView hintLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (hintLabel != null) {
                        // The root cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new LoginFormBinding((ConstraintLayout) rootView, contentLayout, submitButton, inputField, hintLabel);
                    }
                }
            }
        }
        // For example, if submitButtonId resolves but loginInputFieldId does not, the message
        // names loginInputFieldId and hintLabelId is never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
