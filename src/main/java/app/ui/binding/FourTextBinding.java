/*
 * Gives typed access to a LinearLayout layout holding four AppCompatTextViews and a nested
 * LinearLayout footer. inflate builds the tree detached from any parent, adds it to the parent
 * only when asked, then hands it to bind. bind resolves each child by id in a fixed order and
 * builds the binding only when all five are present.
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

public final class FourTextBinding {

    private final LinearLayout root;

    public final LinearLayout footer;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    /**
     * The parameter order differs from the field order: the footer comes last, after the four
     * texts, and the texts share one type, so swapping two of them compiles but binds the wrong
     * views.
     */
    private FourTextBinding(
            LinearLayout rootView, AppCompatTextView firstText, AppCompatTextView secondText,
            AppCompatTextView thirdText, AppCompatTextView fourthText, LinearLayout footer) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.footer = footer;
    }

    public static FourTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach and addView does it instead; with attachToParent true
        // a null parent makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(LayoutIds.fourText, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static FourTextBinding bind(View view) {
        // id is reassigned before each lookup, so when one returns null the throw below names that
        // id; the first child missing in the order first, second, third, fourth text, footer is
        // the one reported. A view found under an id but of another type throws ClassCastException
        // at its cast instead.
        int id = Constants.firstText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = Constants.secondText;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView2 != null) {
                id = Constants.thirdText;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView3 != null) {
                    id = Constants.fourthText;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView4 != null) {
                        id = Constants.fourTextFooter;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            return new FourTextBinding((LinearLayout) view, appCompatTextView, appCompatTextView2, appCompatTextView3,
                                    appCompatTextView4, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
