/*
 * Binds a view whose root is a LinearLayout to a text view and a RecyclerView found by id, and
 * also exposes the root itself as a public field. Bind is the only entry point and throws, naming
 * the first child id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class LinearRecyclerBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView textView;

    /**
     * The root view itself, so it is the same object as the private rootView field.
     */
    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    private LinearRecyclerBinding(LinearLayout rootView,
                                  AppCompatTextView textView,
                                  LinearLayout linearLayout,
                                  RecyclerView recyclerView) {
        this.rootView = rootView;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    public static LinearRecyclerBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.linearRecyclerText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Needs no lookup and cannot be null, so it sits between the two searches without
            // affecting which id a failure reports.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = Constants.linearRecyclerList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new LinearRecyclerBinding((LinearLayout) rootView, textView, linearLayout,
                    recyclerView);
        }
        // If the text view exists but the list does not, id equals Constants.linearRecyclerList
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
