/*
 * Binds a small item layout of an icon and a label under a LinearLayout root. inflate builds it
 * from LayoutIds.iconLabelItem, and bind fetches both children by id, throwing if either is
 * absent.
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

public final class IconLabelItemBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    private final LinearLayout rootLayout;

    private IconLabelItemBinding(LinearLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * A non-null parent is required when addToParent is true. Inflating with attachToRoot false
     * keeps itemView as the LinearLayout root.
     */
    public static IconLabelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.iconLabelItem, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Uses itemIconImageId and itemLabelTextId, which are separate constants from the ones
     * IconTextRowBinding reads.
     */
    public static IconLabelItemBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.itemIconImageId;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = Constants.itemLabelTextId;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new IconLabelItemBinding((LinearLayout) rootView, iconImage, labelText);
            }
        }
        // If the icon is missing, the label is never looked up and the message names
        // itemIconImageId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
