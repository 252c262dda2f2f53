/*
 * Binds a row layout whose root is a LinearLayout and exposes its title, value and caption texts
 * together with an inner LinearLayout. Both inflate overloads end in bind, which finds the four
 * children in order. bind returns a binding only when every lookup succeeds and otherwise throws
 * with the first missing view's resource name.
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

public final class ItemRowBinding {
    private final LinearLayout rootView;

    // Views
    public final AppCompatTextView titleText;
    public final LinearLayout contentLayout;
    public final AppCompatTextView valueText;
    public final AppCompatTextView captionText;

    private ItemRowBinding(
        LinearLayout rootView,
        AppCompatTextView titleText,
        LinearLayout contentLayout,
        AppCompatTextView valueText,
        AppCompatTextView captionText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the row is inflated without parent layout parameters and
     * addView is never reached with the null parent.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call always uses false for attaching. Adding to parent happens separately
     * below, and only when attachToParent is true.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.itemRowLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRowBinding bind(View rootView) {
        // Each step sets id before searching, so the failure path can report exactly which child
        // was missing. For example, a missing caption leaves id equal to rowCaption.
        int id = Constants.rowTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = Constants.rowContent;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Constants.rowValue;
                AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = Constants.rowCaption;
                    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (captionText != null) {
                        // The root must be a LinearLayout, or this cast throws a
                        // ClassCastException after all lookups have succeeded.
                        return new ItemRowBinding(
                                (LinearLayout) rootView,
    								titleText,
    								contentLayout,
    								valueText,
    								captionText
                        );
                    }
                }
            }
        }
        // getResourceName maps the numeric id that failed to its resource name, which becomes part
        // of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
