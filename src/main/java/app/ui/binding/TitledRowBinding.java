/*
 * Binds a small layout made of a LinearLayout root and one title text view. inflate creates the
 * layout and passes it to bind. bind resolves the title and fails with a NullPointerException
 * naming the resource if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TitledRowBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView title;

    private TitledRowBinding(@NonNull LinearLayout root,
                             @NonNull AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static TitledRowBinding inflate(@NonNull LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Setting attachToParent to true requires a non-null parent, since addView is then called
        // on it.
        View root = inflater.inflate(LayoutIds.Y8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitledRowBinding bind(@NonNull View rootView) {
        int id = Constants.UM;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast runs after the title lookup, so a missing title is reported before a wrong
        // root type.
        return new TitledRowBinding((LinearLayout) rootView, title);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
