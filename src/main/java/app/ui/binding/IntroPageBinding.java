/*
 * Binds a row layout rooted at a LinearLayout with a title text, an icon image and a subtitle
 * text. inflate creates the row and calls bind, which finds the three children in nested checks
 * and either builds the binding or throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class IntroPageBinding {

    private final LinearLayout rootView;

    public final AppCompatTextView textTitle;

    public final AppCompatImageView imageIcon;

    public final AppCompatTextView textSubtitle;

    private IntroPageBinding(LinearLayout rootView, AppCompatTextView textTitle,
            AppCompatImageView imageIcon, AppCompatTextView textSubtitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.textSubtitle = textSubtitle;
    }

    public static IntroPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the row root itself instead of the parent; parent.addView then
        // attaches it when asked, which needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntroPageBinding bind(View rootView) {
        int id;
        id = Constants.row_text_title;
        AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle != null) {
            id = Constants.row_image_icon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon != null) {
                id = Constants.row_text_subtitle;
                AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (textSubtitle != null) {
                    // The LinearLayout cast happens last, only after all three children are found.
                    return new IntroPageBinding((LinearLayout) rootView, textTitle, imageIcon, textSubtitle);
                }
            }
        }
        // id still holds the constant of the lookup that failed, because each branch assigns it
        // before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
