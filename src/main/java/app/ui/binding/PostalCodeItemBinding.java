/*
 * Wraps an inflated postal-code item so callers reach its single text view without repeated
 * lookups. Both inflate overloads end in bind, which either returns a binding that holds the child
 * and the FrameLayout root, or throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the postal_code_item_binding layout, looked up by id.
 */
public final class PostalCodeItemBinding {

    public final AppCompatTextView postalCode;

    public final FrameLayout rootView;

    private PostalCodeItemBinding(FrameLayout rootView, AppCompatTextView postalCode) {
        this.rootView = rootView;
        this.postalCode = postalCode;
    }

    @NonNull
    public static PostalCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostalCodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the parent shape the root's layout params while inflate
        // still returns the root itself. Attaching is done by hand next, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.postal_code_item_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostalCodeItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the id just tried, so the message names
        // that view.
        missingId: {
            id = R.id.postalCode;
            AppCompatTextView postalCode = ViewBindings.findChildViewById(rootView, id);
            if (postalCode == null) {
                break missingId;
            }
            return new PostalCodeItemBinding((FrameLayout) rootView, postalCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
