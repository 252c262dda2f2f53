/*
 * Gives typed access to the stats layout's title, content container and label, value and unit text
 * views. inflate builds the layout without attaching, adds it to the parent when asked and passes
 * its root to bind. bind looks up the five children in turn, each only after the previous one was
 * found, and returns the binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class StatsBinding {
    private final RelativeLayout rootView;

    public final AppCompatTextView titleText;

    public final LinearLayout contentLayout;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView unitText;

    private StatsBinding(RelativeLayout rootView, AppCompatTextView titleText, LinearLayout contentLayout, AppCompatTextView labelText, AppCompatTextView valueText, AppCompatTextView unitText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @NonNull
    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Inflating with attach false returns the layout's root rather than the parent; parent
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(LayoutIds.statsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return StatsBinding.bind(root);
    }

    @NonNull
    public static StatsBinding bind(@NonNull View view) {
        // Assigned inline by each lookup, so when a check fails it names the view that was absent,
        // for example the label's id if only the label is missing.
        int id;
        missingId: {
                      AppCompatTextView titleText =
                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.statsTitleText));
              if (titleText != null) {
                            LinearLayout contentLayout =
                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.statsContentLayout));
                      if (contentLayout != null) {
                                    AppCompatTextView labelText =
                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.statsLabelText));
                              if (labelText != null) {
                                            AppCompatTextView valueText =
                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.statsValueText));
                                      if (valueText != null) {
                                                    AppCompatTextView unitText =
                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.statsUnitText));
                                              if (unitText != null) {
                                                // Reached only when all five lookups returned views;
                                                // the root cast fails with ClassCastException if the
                                                // layout's root is not a RelativeLayout.
                                                return new StatsBinding((RelativeLayout) view, titleText, contentLayout, labelText, valueText, unitText);
                                                    }
                                            }
                                    }
                            }
                        }
                }
        // Control gets here only by falling out of the block after a null lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
