/*
 * Holds typed references to a small dialog layout with a submit button and two edit fields under a
 * RelativeLayout root. inflate builds the tree from LayoutIds.formBinding4 and passes it to bind.
 * bind checks the three children in order and throws if any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DialogAddTicketBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton submitButton;

    public final AppCompatEditText firstEditText;

    public final AppCompatEditText secondEditText;

    /**
     * Not a separate child: bind passes the root itself here, so containerLayout and getRoot
     * return the same view.
     */
    public final RelativeLayout containerLayout;

    private DialogAddTicketBinding(RelativeLayout rootView, AppCompatButton submitButton, AppCompatEditText firstEditText, AppCompatEditText secondEditText, RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.containerLayout = containerLayout;
    }

    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull DialogAddTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root is returned rather than the parent. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.formBinding4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogAddTicketBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the first missing one is reported by its resource name.
        int id = ViewIds.submitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ViewIds.firstEditText;
            AppCompatEditText firstEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstEditText != null) {
                id = ViewIds.secondEditText;
                AppCompatEditText secondEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (secondEditText != null) {
                    // The cast happens only after all three children are found; a root that is not
                    // a RelativeLayout throws ClassCastException here.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    return new DialogAddTicketBinding(relativeLayout, submitButton, firstEditText, secondEditText, relativeLayout);
                }
            }
        }
        // Example: the button and the first field are present but the second field is not, so id
        // is ViewIds.secondEditText and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
