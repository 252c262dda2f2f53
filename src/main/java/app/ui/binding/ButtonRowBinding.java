/*
 * Binds a row layout whose root is a RelativeLayout to typed references for its two buttons, icon,
 * two panels and three text views. inflate builds the view tree from LayoutIds.buttonRowBinding
 * and hands the root to bind. bind resolves each child by id and either returns a holder whose
 * fields are all final or throws, naming the first id it could not find. Callers then read the
 * public fields; the holder keeps no other state.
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

import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ButtonRowBinding {
    /**
     * Set from a cast of the view passed to bind, so a root of any other type fails with
     * ClassCastException before a binding exists.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final AppCompatImageView iconImage;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    /**
     * Not found by a child lookup: bind sets this to the root view itself, so footer and
     * getRootView() return the same object.
     */
    public final RelativeLayout footer;

    private ButtonRowBinding(RelativeLayout rootView, AppCompatButton firstButton, AppCompatButton secondButton,
            AppCompatImageView iconImage, LinearLayout leftPanel, LinearLayout rightPanel,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText,
            RelativeLayout footer) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footer = footer;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with attach set to false and adds the root afterwards, so the view handed to bind
     * is the layout's own top view rather than the parent. parent must be non-null when
     * attachToParent is true, since addView is called on it.
     */
    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonRowBinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the row's RelativeLayout. The eight children are searched for under
     * it in field order, and only then is the root cast for both rootView and footer.
     */
    public static ButtonRowBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still holding the id whose lookup came back null. For example, if both buttons
        // are found but the icon is not, id equals Constants.iconImage when the block exits.
        missingId: {
            id = Constants.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Constants.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Constants.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Constants.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = Constants.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = Constants.rowTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.rowSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Only reached when all eight lookups have succeeded, so a root of the wrong type
            // fails here with ClassCastException instead of the missing-view error.
            RelativeLayout footer = (RelativeLayout) rootView;

            return new ButtonRowBinding((RelativeLayout) rootView, firstButton, secondButton, iconImage,
                    leftPanel, rightPanel, titleText, subtitleText, valueText, footer);
        }
        // getResourceName turns the numeric id into its full resource name for the message, so the
        // exception identifies the view by name rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
