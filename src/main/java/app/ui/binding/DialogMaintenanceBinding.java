/*
 * Binds a layout's confirm button, title and message to typed fields. inflate builds the tree from
 * LayoutIds.dialogButtons, optionally adds it to a parent and calls bind, which finds the three
 * views in order and wraps them with the root, cast to RelativeLayout; the first missing one ends
 * in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogMaintenanceBinding {
    private final RelativeLayout root;

    public final AppCompatButton confirmButton;

    public final AppCompatTextView messageView;

    public final AppCompatTextView titleView;

    /**
     * The parameters run title then message, unlike the field declarations; bind passes them in
     * this order, and both are AppCompatTextView, so a swap would compile silently.
     */
    private DialogMaintenanceBinding(RelativeLayout root, AppCompatButton confirmButton,
            AppCompatTextView titleView, AppCompatTextView messageView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public static DialogMaintenanceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view this layout's root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialogButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMaintenanceBinding bind(View rootView) {
        int id;
        // Each break leaves the block with id still set to the view just looked up, so control
        // reaches the throw with the missing view's id.
        missingId: {
            id = Constants.dialogButtonsConfirm;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = Constants.dialogButtonsTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = Constants.dialogButtonsMessage;
            AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            return new DialogMaintenanceBinding((RelativeLayout) rootView, confirmButton, titleView, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
