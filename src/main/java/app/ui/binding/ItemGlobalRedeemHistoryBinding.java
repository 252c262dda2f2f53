/*
 * Binds a RelativeLayout row of five text views and one icon from LayoutIds.stats_row_2. bind
 * checks the children one after another in nested ifs. Any null falls through to a single throw
 * that names the id last assigned, which is the one that was missing. The binding is built only
 * when all six are present, with the root cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemGlobalRedeemHistoryBinding {
    /**
     * Root returned by getRoot; it is the same view that was passed to bind.
     */
    private final RelativeLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * The icon sits between the third and fourth text views in both the constructor and the lookup
     * order.
     */
    public final AppCompatImageView iconView;
    public final TextView fourthText;
    public final TextView fifthText;

    private ItemGlobalRedeemHistoryBinding(RelativeLayout root, TextView firstText, TextView secondText, TextView thirdText, AppCompatImageView iconView, TextView fourthText, TextView fifthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.iconView = iconView;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static ItemGlobalRedeemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated row rather than the parent, so
        // bind sees the row's own children; the row is added to the parent next only if requested.
        View view = inflater.inflate(LayoutIds.stats_row_2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ItemGlobalRedeemHistoryBinding bind(View view) {
        // id is reassigned before each lookup so that, when a nested check fails, it still holds
        // the id of the view that was not found.
        int id = Constants.stats_first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Constants.stats_second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = Constants.stats_third_text;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    id = Constants.stats_icon_view;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        id = Constants.stats_fourth_text;
                        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (fourthText != null) {
                            id = Constants.stats_fifth_text;
                            TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (fifthText != null) {
                                // Reached only when all six lookups are non-null; a root that is
                                // not a RelativeLayout throws ClassCastException here.
                                return new ItemGlobalRedeemHistoryBinding((RelativeLayout) view, firstText, secondText, thirdText, iconView, fourthText, fifthText);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls out of the nesting to here; for example, a missing icon leaves
        // id equal to stats_icon_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
