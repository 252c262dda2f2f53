/*
 * Wraps a layout whose LinearLayout root holds two text views, finding both children once so
 * callers can use final fields instead of repeated lookups. Both inflate and a direct call on an
 * existing view end in bind, which throws when either child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class DualTextBinding {
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    private final LinearLayout root;

    private DualTextBinding(@NonNull LinearLayout root2, @NonNull AppCompatTextView firstText2,
            @NonNull AppCompatTextView secondText2) {
        this.root = root2;
        this.firstText = firstText2;
        this.secondText = secondText2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // left to the branch below, so when attachToParent is true the parent must not be null.
        View root2 = inflater.inflate(LayoutIds.dualText, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the exception below names the
        // missing child. If firstText is absent the message names firstText; if only secondText is
        // absent it names secondText.
        int id = Constants.firstText;
        AppCompatTextView firstText2 = ViewBindings.findChildViewById(rootView, id);
        if (firstText2 != null) {
            id = Constants.secondText;
            AppCompatTextView secondText2 = ViewBindings.findChildViewById(rootView, id);
            if (secondText2 != null) {
                // The cast throws ClassCastException if rootView is not a LinearLayout.
                return new DualTextBinding((LinearLayout) rootView, firstText2, secondText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
