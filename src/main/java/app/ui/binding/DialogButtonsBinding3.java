/*
 * Binds the dialog_buttons layout to typed references for a message text and two buttons. inflate
 * builds the view tree and hands it to bind, which looks up each child in turn and builds an
 * instance only once all three are found; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding3 {
    /**
     * Held privately and exposed through getRoot; bind casts the inflated view itself to
     * RelativeLayout, so the layout's top element must be one or a ClassCastException follows.
     */
    private final RelativeLayout root;

    public final AppCompatTextView messageText;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;

    private DialogButtonsBinding3(RelativeLayout root, AppCompatTextView messageText,
                                  AppCompatButton positiveButton, AppCompatButton negativeButton) {
        this.root = root;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static DialogButtonsBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; the add is done by hand below, so root must be non-null
        // whenever attachToRoot is true.
        View view = inflater.inflate(LayoutIds.dialog_buttons, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DialogButtonsBinding3 bind(View view) {
        // id always holds the last ID searched, so when one lookup returns null it still names
        // that view; if message_text and positive_button are found but negative_button is not, the
        // exception reports negative_button.
        int id = ViewIds.message_text;
        AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            id = ViewIds.positive_button;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (positiveButton != null) {
                id = ViewIds.negative_button;
                AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (negativeButton != null) {
                    return new DialogButtonsBinding3((RelativeLayout) view, messageText,
                            positiveButton, negativeButton);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
