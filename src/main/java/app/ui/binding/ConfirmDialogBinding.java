/*
 * Binds the confirm dialog layout from LayoutIds.confirmDialog, exposing its two buttons, the
 * scroll view and the message text as non-null fields. inflate creates the view tree and delegates
 * to bind, which checks each child by Constants ID and refuses to build a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding {
    /**
     * Root of the dialog view, returned by getRoot; it must be a ConstraintLayout for bind to
     * succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final AppCompatTextView messageText;

    private ConfirmDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatButton negativeButton,
        @NonNull AppCompatButton positiveButton,
        @NonNull ScrollView contentScroll,
        @NonNull AppCompatTextView messageText
    ) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentScroll = contentScroll;
        this.messageText = messageText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent only decides whether the finished view is added to parent; inflation itself
     * never attaches, so bind receives the layout's own root, not parent.
     */
    @NonNull
    public static ConfirmDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.confirmDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks negativeButton, positiveButton, contentScroll, then messageText; if both buttons are
     * missing, the message names the negative one because the search stops at the first null.
     */
    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.dialogNegativeButton;
        AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (negativeButton != null) {
            id = Constants.dialogPositiveButton;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = Constants.dialogContentScroll;
                ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (contentScroll != null) {
                    id = Constants.dialogMessageText;
                    AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        return new ConfirmDialogBinding((ConstraintLayout) rootView, negativeButton, positiveButton, contentScroll, messageText);
                    }
                }
            }
        }
        // id is the ID of the lookup that returned null, turned into a readable resource name
        // before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
