/*
 * Gives typed access to the item summary layout. inflate builds it from LayoutIds.itemSummary and
 * optionally attaches it to a parent. bind casts the root, then looks up the icon, the info layout
 * and the title by id, throwing with the resource name of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding2 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * Not looked up by id. bind stores the root ConstraintLayout here, so this is the same object
     * as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final AppCompatTextView titleText;

    private ItemSummaryBinding2(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
        @NonNull ConstraintLayout infoLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
    }

    /**
     * Passes parent only for layout parameters and attaches the view manually. attachToParent true
     * therefore requires a non-null parent, or addView throws.
     */
    @NonNull
    public static ItemSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemSummary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSummaryBinding2 bind(@NonNull View rootView) {
        int id = Constants.itemSummaryIconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // The cast sits between the icon and info lookups and does not change id. A root that
            // is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = Constants.itemSummaryInfoLayout;
            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                id = Constants.itemSummaryTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // contentLayout is passed twice, filling both rootView and the contentLayout
                    // field.
                    return new ItemSummaryBinding2(contentLayout, iconImage, contentLayout, infoLayout, titleText);
                }
            }
        }
        // id names whichever of the icon, info layout or title lookups came back null, since each
        // lookup sets id before searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
