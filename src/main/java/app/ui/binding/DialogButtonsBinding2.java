/*
 * Gives typed access to the buttons, divider icon, columns and text views of a dialog layout, so
 * callers don't have to look them up by id. inflate builds the view tree from a layout resource,
 * can add it to a parent, and then passes it to bind. bind can also be called on its own with a
 * tree inflated elsewhere. bind finds each child in a fixed order and stops at the first one that
 * is absent, so an instance exists only when every referenced view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding2 {
    /**
     * Holds the same object as containerLayout, because bind passes the one root to both
     * constructor parameters.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final AppCompatImageView dividerIcon;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final AppCompatTextView messageText;
    public final AppCompatTextView headingText;
    public final RelativeLayout containerLayout;

    private DialogButtonsBinding2(RelativeLayout rootView, AppCompatButton positiveButton, AppCompatButton negativeButton, AppCompatImageView dividerIcon, LinearLayout leftColumn, LinearLayout rightColumn, AppCompatTextView messageText, AppCompatTextView headingText, RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dividerIcon = dividerIcon;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.messageText = messageText;
        this.headingText = headingText;
        this.containerLayout = containerLayout;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attach set to false, so the root gets layout parameters
     * generated from the parent while the actual add happens in the addView call below. When
     * attachToParent is true, parent must be non-null.
     */
    public static DialogButtonsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.dialogButtonsLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static DialogButtonsBinding2 bind(View rootView) {
        int id;
        View view;

        // Each step stores its id before searching, so at a break the id names the view that was
        // missing. For example, if both buttons resolve but the divider icon does not, the block
        // exits at that point, the error names the divider's id, and the remaining four lookups
        // never run.
        missingId:
        {
            id = Constants.positiveButtonId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // Only absence leads to the break. A view that has this id but a different class makes
            // this cast throw ClassCastException instead.
            AppCompatButton positiveButton = (AppCompatButton) view;

            id = Constants.negativeButtonId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatButton negativeButton = (AppCompatButton) view;

            id = Constants.dividerIconId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView dividerIcon = (AppCompatImageView) view;

            id = Constants.leftColumnId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            LinearLayout leftColumn = (LinearLayout) view;

            id = Constants.rightColumnId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            LinearLayout rightColumn = (LinearLayout) view;

            id = Constants.messageTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView messageText = (AppCompatTextView) view;

            id = Constants.headingTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView headingText = (AppCompatTextView) view;

            View containerLayout = rootView;

            // The root is cast to RelativeLayout once and passed twice. A root of any other class
            // fails here, after every child lookup has already succeeded.
            return new DialogButtonsBinding2((RelativeLayout) containerLayout, positiveButton, negativeButton, dividerIcon, leftColumn, rightColumn, messageText, headingText, (RelativeLayout) containerLayout);
        }
        // Reached only when a required child view was not found; id holds its resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
