/*
 * Binds the election_binding layout to a FrameLayout root and three TextViews. Each inflate
 * overload builds the layout unattached, adds it to parent only on request, and hands the root to
 * bind, which casts it and looks up each child by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the election_binding layout, looked up by id.
 */
public final class ElectionBinding {

    public final FrameLayout rootView;

    public final TextView orderIdText;

    public final TextView codesText;

    public final TextView dateText;

    private ElectionBinding(FrameLayout rootView, TextView orderIdText, TextView codesText, TextView dateText) {
        this.rootView = rootView;
        this.orderIdText = orderIdText;
        this.codesText = codesText;
        this.dateText = dateText;
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root itself.
        View root = inflater.inflate(R.layout.election_binding, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElectionBinding bind(@NonNull View rootView) {
        // A root of another class throws ClassCastException. The lookups are not null-checked, so
        // a missing id leaves that field null.
        return new ElectionBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.orderIdText),
                ViewBindings.findChildViewById(rootView, R.id.codesText),
                ViewBindings.findChildViewById(rootView, R.id.dateText));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
