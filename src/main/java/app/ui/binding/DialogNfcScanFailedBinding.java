/*
 * Holds typed references to the button, icon, title and subtitle views of a RelativeLayout-rooted
 * layout. Inflate creates the view and calls bind. Bind checks the four children in a fixed order
 * and either returns a fully populated binding or throws, naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogNfcScanFailedBinding {
    private final RelativeLayout root;

    public final AppCompatButton button;

    public final AppCompatImageView iconView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    /**
     * The parameters put titleView before subtitleView, unlike the field order. Both are
     * AppCompatTextView, so bind must pass them in this constructor order or the two would be
     * swapped without a compile error.
     */
    private DialogNfcScanFailedBinding(RelativeLayout root, AppCompatButton button,
            AppCompatImageView iconView, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        this.root = root;
        this.button = button;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static DialogNfcScanFailedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.actionRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNfcScanFailedBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup break out to the shared throw below, with id
        // still set to the view being searched for. Only a complete set of children reaches the
        // return inside the block.
        missingId: {
            id = Constants.actionRowButton;
            // findChildViewById is generic, so the result type comes from the variable. A child of
            // another class with this id throws ClassCastException here rather than being reported
            // missing.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = Constants.actionRowIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = Constants.actionRowTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = Constants.actionRowSubtitle;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            return new DialogNfcScanFailedBinding((RelativeLayout) rootView, button, iconView, titleView, subtitleView);
        }
        // Reached only through break, so id is always the lookup that returned null. The resource
        // name makes the message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
