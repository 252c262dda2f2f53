/*
 * Binds a countdown stats layout that is inflated elsewhere. bind looks up five child views in a
 * fixed order and wraps them with the ConstraintLayout root, throwing on the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class UseTicketCountdownBinding {
    private final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final LinearLayout statsRow;

    public final TextView valueText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView footerText;

    private UseTicketCountdownBinding(ConstraintLayout root, AppCompatTextView titleText,
            LinearLayout statsRow, TextView valueText, AppCompatTextView labelText,
            AppCompatTextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.statsRow = statsRow;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    public static UseTicketCountdownBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; only a run where
        // all five lookups succeed returns from inside it.
        missingId: {
            // id keeps the last id tried, so the message names the first missing view. For
            // example, if the title and row are found but the value text is absent, it names
            // statsValueText, and the label and footer are never looked up.
            id = Constants.statsTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.statsRow;
            LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
            if (statsRow == null) {
                break missingId;
            }

            id = Constants.statsValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Constants.statsLabelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = Constants.statsFooterText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all the lookups have passed.
            return new UseTicketCountdownBinding((ConstraintLayout) rootView, titleText, statsRow, valueText,
                    labelText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
