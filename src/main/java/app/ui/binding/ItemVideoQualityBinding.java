/*
 * Binds a layout whose LinearLayout root holds a divider view and a title text view. inflate
 * creates the tree and passes it to bind, which checks the divider first and the title second.
 * Both must exist; the first one missing is reported by resource name in a NullPointerException.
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

public final class ItemVideoQualityBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final View divider;
    public final AppCompatTextView titleText;

    private ItemVideoQualityBinding(LinearLayout root, LinearLayout container, View divider, AppCompatTextView titleText) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
    }

    public static ItemVideoQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.header_item_2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ItemVideoQualityBinding bind(View view) {
        // The root is exposed twice, as the private root returned by getRoot and as the public
        // container field; both refer to this same cast object.
        LinearLayout container = (LinearLayout) view;
        int id = Constants.header_divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = Constants.header_title_text;
            // id is reassigned only after the divider is found, so id always names the lookup that
            // failed when control falls through.
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new ItemVideoQualityBinding(container, container, divider, titleText);
            }
        }
        // Reached when either lookup returns null; with no divider, id is still header_divider,
        // and with no title it is header_title_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
