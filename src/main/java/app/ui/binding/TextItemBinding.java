/*
 * Binds a one-item layout: inflate creates a LinearLayout holding a single text view and can add
 * it to a parent. bind then checks for that text view before wrapping it together with the root.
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

public final class TextItemBinding {

    private final LinearLayout root;

    public final AppCompatTextView text;

    private TextItemBinding(LinearLayout root,
                            AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Inflates with attachToRoot false, then adds the view only when asked. A null container with
     * attachToContainer true throws from addView.
     */
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        View view = inflater.inflate(LayoutIds.textItem, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static TextItemBinding bind(View view) {
        int id;
        AppCompatTextView text = ViewBindings.findChildViewById(view, id = Constants.textItemText);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The child check runs first, so a missing text view is reported as NullPointerException
        // before the root cast could fail with ClassCastException.
        return new TextItemBinding((LinearLayout) view, text);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
