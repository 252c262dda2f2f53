/*
 * Wraps an inflated summary-row layout: inflate creates the view tree and hands its root to bind,
 * which looks up four required children by id and stores them in public final fields. The root
 * must itself be a ConstraintLayout, and it serves as both getRoot's result and footerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final ConstraintLayout footerLayout;

    private ItemSummaryBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToParent false and calls addView afterwards only when asked, so bind
     * always receives the inflated root rather than the parent; parent must be non-null when
     * attachToParent is true.
     */
    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemSummary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSummaryBinding bind(View rootView) {
        // id is reassigned before each lookup, so when one fails it still holds the missing
        // child's id for the thrown message; checks run icon, title, subtitle, value, and the
        // first null ends the search.
        int id = Constants.summaryIconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = Constants.summaryTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.summarySubtitleText;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = Constants.summaryValueText;
                    AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        // The root is cast rather than looked up, so a root of another type fails
                        // here with ClassCastException; the same reference fills both the root and
                        // footer slots.
                        ConstraintLayout footerLayout = (ConstraintLayout) rootView;
                        return new ItemSummaryBinding(footerLayout, iconImage, titleText, subtitleText, valueText, footerLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into a
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
