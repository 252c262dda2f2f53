/*
 * Binds a row whose root is a LinearLayout with two text views, exposing the root both privately
 * and through the public container field. inflate builds the two_text_row layout and calls bind,
 * which needs row_text_first and row_text_second and throws an exception naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <LinearLayout>
 */
public final class TwoTextRowBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;
    /**
     * The same object as rootView: bind passes the cast root for both parameters.
     */
    public final LinearLayout container;


    private TwoTextRowBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            AppCompatTextView textFirst,
            AppCompatTextView textSecond,
            LinearLayout container) {

        this.rootView = rootView;
        // The order of assignments here does not matter, because all four fields are independent
        // final stores.
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @androidx.annotation.NonNull
    public static TwoTextRowBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the row gets no layout params until it is added to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TwoTextRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = layoutInflater.inflate(LayoutIds.two_text_row, root, false);
        // attachToRoot true requires a non-null root, as addView is called on it directly.
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static TwoTextRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;

        id = Constants.row_text_first;
        AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (textFirst != null) {
            id = Constants.row_text_second;
            AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond != null) {
                // The cast happens after both lookups succeed, so a root that is not a
                // LinearLayout passes the lookups and then throws ClassCastException.
                LinearLayout container = (LinearLayout) rootView;
                return new TwoTextRowBinding(
                        container,
                        textFirst,
                        textSecond,
                        container
                );
            }
        }


        // Example: if row_text_first is missing, id is still Constants.row_text_first and the
        // second lookup never runs, so the message names that first id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
