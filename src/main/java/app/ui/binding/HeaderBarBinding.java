/*
 * Binds a layout with a LinearLayout root holding a description text and a retry button. inflate
 * creates the tree detached, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up both children in order and throws naming the first one missing, so a returned
 * binding has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * The included bar of a screen: a message and a retry button, shown when the screen has nothing
 * to list or its load failed.
 */
public final class HeaderBarBinding {

    public final AppCompatTextView descriptionText;

    public final AppCompatButton retryButton;

    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind with both views non-null.
     */
    private HeaderBarBinding(LinearLayout rootView, AppCompatTextView descriptionText,
            AppCompatButton retryButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.retryButton = retryButton;
    }

    @NonNull
    public static HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.headerBar, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBarBinding bind(@NonNull View rootView) {
        // If the description is missing, id keeps this value and the retry button is never looked
        // up.
        int id = Constants.headerBarDescriptionText;
        AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
            id = Constants.headerBarRetryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                // The LinearLayout cast runs after both children are found, so a wrong root type
                // throws ClassCastException.
                return new HeaderBarBinding((LinearLayout) rootView, descriptionText, retryButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
