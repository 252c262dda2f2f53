/*
 * Inflates or binds the databinding_input_form layout, keeping its root FrameLayout and four child
 * views found by id: two buttons, a text view and an edit text. The inflate overloads create the
 * view tree and pass the root to bind. bind checks the ids alphabetically and throws a
 * NullPointerException naming the first one absent, so a returned binding has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_input_form layout, looked up by id.
 */
public final class InputFormBinding {

    public final AppCompatButton firstButton;

    public final AppCompatTextView hint;

    /**
     * Typed AppCompatEditText, so the view with this id must be an edit text of that class or a
     * subclass, or the cast in bind fails.
     */
    public final AppCompatEditText input;

    public final AppCompatButton secondButton;

    public final FrameLayout rootView;

    private InputFormBinding(FrameLayout rootView, AppCompatButton firstButton, AppCompatTextView hint, AppCompatEditText input, AppCompatButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.hint = hint;
        this.input = input;
        this.secondButton = secondButton;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached, then added
        // explicitly when attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.databinding_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, and a null result breaks out here. The later
        // ids are then not searched.
        missingId: {
            id = R.id.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.hint;
            AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the top view is not a FrameLayout.
            return new InputFormBinding((FrameLayout) rootView, firstButton, hint, input, secondButton);
        }
        // Example: if firstButton and hint are found but input is missing, id is R.id.input and
        // secondButton is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
