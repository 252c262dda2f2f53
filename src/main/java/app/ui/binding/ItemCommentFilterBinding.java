/*
 * Binds an inflated icon-and-text row layout to typed references. inflate builds the view tree
 * from LayoutIds.iconText and hands it to bind. bind looks up the two text views and the image
 * view by id and throws if any is absent. The returned object holds the root and the three child
 * views, so callers can reach them without repeating the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCommentFilterBinding {

    private final LinearLayout root;

    public final AppCompatTextView firstText;

    public final AppCompatImageView icon;

    public final AppCompatTextView secondText;

    private ItemCommentFilterBinding(@NonNull LinearLayout root,
                             @NonNull AppCompatTextView firstText,
                             @NonNull AppCompatImageView icon,
                             @NonNull AppCompatTextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.icon = icon;
        this.secondText = secondText;
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root rather than
     * the container. Attaching happens afterwards through addView, which needs a non-null
     * container when attachToContainer is true.
     */
    public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup container,
                                           boolean attachToContainer) {
        View view = inflater.inflate(LayoutIds.iconText,
                container,
                false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCommentFilterBinding bind(@NonNull View view) {
        // id is reassigned inside each lookup call so that the exception message names the exact
        // view that was missing. The checks run in field order and stop at the first failure.
        int id;
        AppCompatTextView firstText = ViewBindings.findChildViewById(view, id = Constants.iconTextFirstText);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView icon = ViewBindings.findChildViewById(view, id = Constants.iconTextIcon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView secondText = ViewBindings.findChildViewById(view, id = Constants.iconTextSecondText);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ItemCommentFilterBinding((LinearLayout) view,
                firstText,
                icon,
                secondText);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
