/*
 * Holds typed references to the dialog buttons layout: an image, two buttons and a text, under a
 * RelativeLayout root. inflate builds the tree from LayoutIds.layout_dialog_buttons and passes it
 * to bind. bind finds and casts each child, stops at the first absent one, and otherwise builds
 * the instance through the private constructor.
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

public final class DialogButtonsBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView imageView;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final AppCompatTextView textView;

    /**
     * Same object as rootView. bind fills it by casting the root, not by an id lookup.
     */
    public final RelativeLayout contentLayout;

    private DialogButtonsBinding(RelativeLayout rootView, AppCompatImageView imageView,
            AppCompatButton firstButton, AppCompatButton secondButton,
            AppCompatTextView textView, RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textView = textView;
        this.contentLayout = contentLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and then added with addView only when attachToParent is
     * true. A null parent is therefore allowed only in the detached case.
     */
    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View rootView) {
        int id;
        // Lookups run image, first button, second button, then text. id holds the id of the
        // current lookup, so a break reports that view.
        missingId: {
            id = Constants.dialog_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.dialog_first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Constants.dialog_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Constants.dialog_text;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // No new id is set here because the root cannot be missing. A root of another type
            // throws ClassCastException at this cast.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new DialogButtonsBinding((RelativeLayout) rootView, imageView, firstButton, secondButton,
                    textView, contentLayout);
        }
        // Any absent required view ends here as a NullPointerException whose message carries the
        // resource name, not the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
