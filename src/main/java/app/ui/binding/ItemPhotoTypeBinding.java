/*
 * Wraps a row layout whose root is a LinearLayout holding one required text view, exposed as
 * labelText. inflate builds the layout and hands its root to bind, which throws a
 * NullPointerException naming the id when the text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoTypeBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView labelText;

    private ItemPhotoTypeBinding(LinearLayout rootView, AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    public static ItemPhotoTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new row itself rather than
        // parent, so bind always gets the row; a true attachToParent then needs a non-null parent
        // for addView.
        View view = inflater.inflate(LayoutIds.TEXT_ROW, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemPhotoTypeBinding bind(View view) {
        int id;
        id = Constants.LABEL_TEXT;
        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            return new ItemPhotoTypeBinding((LinearLayout) view, labelText);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
