/*
 * Holds typed references to the views of the input-form layout: two buttons, an edit text and a
 * label, under a RelativeLayout root. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks each child up by id and returns a binding only when all four
 * are found; otherwise it throws a NullPointerException naming the first id that was missing.
 * getRoot returns the same root view that bind received.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class InputFormBinding2 {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final AppCompatButton button;

    @NonNull public final AppCompatTextView label;

    @NonNull public final AppCompatEditText genre;

    @NonNull public final AppCompatButton secondButton;

    private InputFormBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
            @NonNull AppCompatButton secondButton, @NonNull AppCompatEditText genre, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.secondButton = secondButton;
        this.genre = genre;
        this.label = label;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than parent, which is what bind needs. parent is still used to build the root's layout
        // params, and the view is added by hand only when attachToParent asks for it.
        View root = inflater.inflate(LayoutIds.inputForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding2 bind(@NonNull View rootView) {

        int id;
        // Each lookup first stores its id in id, so a break out of this block leaves id holding
        // the first missing view's id for the message below. Lookups run in the order first
        // button, second button, text, label.
        missingId: {
            id = Constants.inputFirstButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = Constants.inputSecondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Constants.inputText;
            AppCompatEditText genre = ViewBindings.findChildViewById(rootView, id);
            if (genre == null) {
                break missingId;
            }

            id = Constants.inputLabel;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new InputFormBinding2((RelativeLayout) rootView, button, secondButton, genre, label);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
