/*
 * Binds the triple_text layout, a LinearLayout holding three text views. bind looks each one up in
 * order and throws NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class TripleTextBinding {
    private final LinearLayout root;

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    private TripleTextBinding(
            LinearLayout root,
            AppCompatTextView firstText,
            AppCompatTextView secondText,
            AppCompatTextView thirdText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.triple_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * index tracks the ID being tried. If first_text and second_text resolve but third_text does
     * not, the throw below reports third_text.
     */
    public static TripleTextBinding bind(View root) {
        int index = Constants.first_text;
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
        if (firstText != null) {
            index = Constants.second_text;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
            if (secondText != null) {
                index = Constants.third_text;
                AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                if (thirdText != null) {
                    // root is cast to LinearLayout only after all three texts are found, so a root
                    // of another type throws ClassCastException at this point.
                    return new TripleTextBinding(
                            (LinearLayout) root,
                            firstText,
                            secondText,
                            thirdText
                    );
                }
            }
        }

        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
