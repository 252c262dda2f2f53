/*
 * Wraps a layout holding a button, a title, a description and two panels, giving typed references
 * that inflate or bind fill once and never change. bind checks each child ID in turn and throws at
 * the first one absent, then passes the results to the private constructor. The root LinearLayout
 * also serves as rightPanel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding4 {

    private final LinearLayout root;

    public final AppCompatButton button;

    public final AppCompatTextView titleText;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final AppCompatTextView descriptionText;

    private ButtonTextBinding4(LinearLayout root,
                               AppCompatButton button,
                               AppCompatTextView titleText,
                               LinearLayout leftPanel,
                               LinearLayout rightPanel,
                               AppCompatTextView descriptionText) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.descriptionText = descriptionText;
    }

    /**
     * Inflates without attaching, so the parent only shapes layout parameters, then adds the view
     * when attachToContainer is true. That case requires a non-null container.
     */
    public static ButtonTextBinding4 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        View view = inflater.inflate(LayoutIds.buttonTextBinding4, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static ButtonTextBinding4 bind(View view) {
        int id;
        // Lookups search descendants only and run in this order, so the first missing ID is the
        // one named in the exception.
        AppCompatButton button = ViewBindings.findChildViewById(view, id =  Constants.buttonTextButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id = Constants.buttonTextTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout leftPanel = ViewBindings.findChildViewById(view, id = Constants.buttonTextLeftPanel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rightPanel is not searched for: it is the root view cast to LinearLayout, the same
        // object later stored as root. This cast runs before the description lookup, so a root of
        // another type fails with ClassCastException before a missing description could be
        // reported.
        LinearLayout rightPanel = (LinearLayout) view;

        AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, id = Constants.buttonTextDescription);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ButtonTextBinding4(
                (LinearLayout) view,
                button,
                titleText,
                leftPanel,
                rightPanel,
                descriptionText);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
