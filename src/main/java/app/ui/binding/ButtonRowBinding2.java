/*
 * Builds an immutable holder for the button row layout. inflate creates the view and passes it to
 * bind. bind finds the button, the icon and the title by ID, and throws a NullPointerException
 * naming the first one that is absent, so a returned holder always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * ViewBinding-style holder for the button row layout.
 */
public final class ButtonRowBinding2 {
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final TextView titleText;

    private ButtonRowBinding2(
            RelativeLayout rootView,
            AppCompatButton actionButton,
            AppCompatImageView iconView,
            TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    /**
     * The layout is inflated with attachToRoot false, so root only lends layout parameters, and
     * the view is then added by hand. Root must be non-null when attachToRoot is true.
     */
    public static ButtonRowBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.BUTTON_ROW_LAYOUT, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ButtonRowBinding2 bind(View rootView) {
        // The search covers the children of rootView, not rootView itself, and takes the first
        // match in child order. A view of another type under this ID fails here with
        // ClassCastException.
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, Constants.ROW_ACTION_BUTTON_ID);

        if (actionButton == null) {
            String missingId = rootView.getResources().getResourceName(Constants.ROW_ACTION_BUTTON_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, Constants.ROW_ICON_ID);

        if (iconView == null) {
            String missingId = rootView.getResources().getResourceName(Constants.ROW_ICON_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        TextView titleText = ViewBindings.findChildViewById(rootView, Constants.ROW_TITLE_ID);

        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.ROW_TITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The cast runs after all lookups, so a root that is not a RelativeLayout fails only once
        // every child has been found.
        return new ButtonRowBinding2(
                (RelativeLayout) rootView,
                actionButton,
                iconView,
                titleText);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
