/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes its required button and text
 * view as final fields, so callers skip repeated lookups. Callers either inflate, which builds the
 * view and then binds it, or bind a view they already have; both paths end in the same
 * required-child checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogMeetYouAlertBinding {
    private final RelativeLayout rootLayout;

    public final AppCompatButton button;
    public final AppCompatTextView textView;

    private DialogMeetYouAlertBinding(RelativeLayout rootLayout, AppCompatButton button, AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.textView = textView;
    }

    /**
     * The inflater gets parent only for layout parameters and false for attaching, so it returns
     * the new view itself. Adding it to parent by hand keeps that return value. With
     * shouldAttachToParent true, a null parent throws from addView.
     */
    public static DialogMeetYouAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.BUTTON_TEXT, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws a NullPointerException naming the first missing child by resource name, checking the
     * button before the text view.
     */
    public static DialogMeetYouAlertBinding bind(View view) {
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, Constants.BUTTON_TEXT_BUTTON);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.BUTTON_TEXT_BUTTON));
        }
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.BUTTON_TEXT_TEXT);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.BUTTON_TEXT_TEXT));
        }
        return new DialogMeetYouAlertBinding((RelativeLayout) view, button, textView);
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
