/*
 * Binds the details layout, a LinearLayout root holding nineteen required children: text views,
 * two buttons and three RelativeLayout rows. inflate creates the view tree and defers to bind,
 * which resolves each child in a fixed order and builds the holder only once all nineteen are
 * found. The holder keeps no state besides these final references, so a bound instance stays tied
 * to the one view tree it was made from; binding a fresh tree needs a new call to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding {
    /**
     * Returned by getRootView; bind casts the inflated view to LinearLayout, so a layout whose
     * root is another type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Each public field is non-null once construction succeeds, because bind returns only after
     * every lookup has passed its null check.
     */
    public final AppCompatTextView headerText;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView labelText;
    public final RelativeLayout infoRow;
    public final AppCompatTextView infoValueText;
    public final RelativeLayout detailRow;
    public final AppCompatTextView detailLabelText;
    public final AppCompatTextView detailValueText;
    public final AppCompatTextView summaryText;
    public final RelativeLayout summaryRow;
    public final AppCompatTextView summaryLabelText;
    public final AppCompatTextView summaryValueText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView noteValueText;
    public final AppCompatTextView totalText;
    public final AppCompatTextView totalValueText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView statusValueText;

    /**
     * Private so that instances come only from bind, which guarantees the non-null rule; the
     * argument order must match the order in which bind passes its locals.
     */
    private DetailsBinding(LinearLayout rootView, AppCompatTextView headerText, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView labelText, RelativeLayout infoRow, AppCompatTextView infoValueText, RelativeLayout detailRow, AppCompatTextView detailLabelText, AppCompatTextView detailValueText, AppCompatTextView summaryText, RelativeLayout summaryRow, AppCompatTextView summaryLabelText, AppCompatTextView summaryValueText, AppCompatTextView noteText, AppCompatTextView noteValueText, AppCompatTextView totalText, AppCompatTextView totalValueText, AppCompatTextView statusText, AppCompatTextView statusValueText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
        this.infoRow = infoRow;
        this.infoValueText = infoValueText;
        this.detailRow = detailRow;
        this.detailLabelText = detailLabelText;
        this.detailValueText = detailValueText;
        this.summaryText = summaryText;
        this.summaryRow = summaryRow;
        this.summaryLabelText = summaryLabelText;
        this.summaryValueText = summaryValueText;
        this.noteText = noteText;
        this.noteValueText = noteValueText;
        this.totalText = totalText;
        this.totalValueText = totalValueText;
        this.statusText = statusText;
        this.statusValueText = statusValueText;
    }

    /**
     * Inflating with parent but attachToRoot false lets the parent supply layout parameters while
     * leaving the add to this method; passing attach as true with a null parent fails at addView.
     */
    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.details, parent, false);
        // Adding after inflation, rather than letting the inflater attach, keeps bind working on
        // the inflated layout's own root, since attaching through inflate would return the parent
        // instead.
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the children one by one with ViewBindings.findChildViewById, nesting each step
     * inside the previous null check so a missing child skips every later lookup and falls through
     * to the shared error at the end. Each found view is cast to its declared type, so a child
     * whose id matches but whose class differs throws ClassCastException instead of reaching the
     * error path.
     */
    public static DetailsBinding bind(View view) {
        // id always holds the id of the latest lookup; when a check fails, control leaves the nest
        // with id still set to the view that was absent.
        int id = Constants.detailsHeaderText;
        AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = Constants.detailsPrimaryButton;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = Constants.detailsSecondaryButton;
                AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (secondaryButton != null) {
                    id = Constants.detailsLabelText;
                    AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (labelText != null) {
                        // The three row lookups expect RelativeLayout, unlike the text views and
                        // buttons around them.
                        id = Constants.detailsInfoRow;
                        RelativeLayout infoRow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (infoRow != null) {
                            id = Constants.detailsInfoValueText;
                            AppCompatTextView infoValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (infoValueText != null) {
                                // As at every step, a missing view here means the later summary,
                                // note, total and status views are never looked up.
                                id = Constants.detailsDetailRow;
                                RelativeLayout detailRow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (detailRow != null) {
                                    id = Constants.detailsDetailLabelText;
                                    AppCompatTextView detailLabelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (detailLabelText != null) {
                                        id = Constants.detailsDetailValueText;
                                        AppCompatTextView detailValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (detailValueText != null) {
                                            // Halfway point: if summaryText were missing, nine
                                            // views would already have been found and discarded,
                                            // and the message would name the summary text
                                            // resource.
                                            id = Constants.detailsSummaryText;
                                            AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (summaryText != null) {
                                                id = Constants.detailsSummaryRow;
                                                RelativeLayout summaryRow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (summaryRow != null) {
                                                    id = Constants.detailsSummaryLabelText;
                                                    AppCompatTextView summaryLabelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (summaryLabelText != null) {
                                                        id = Constants.detailsSummaryValueText;
                                                        AppCompatTextView summaryValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (summaryValueText != null) {
                                                            id = Constants.detailsNoteText;
                                                            AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (noteText != null) {
                                                                id = Constants.detailsNoteValueText;
                                                                AppCompatTextView noteValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (noteValueText != null) {
                                                                    id = Constants.detailsTotalText;
                                                                    AppCompatTextView totalText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (totalText != null) {
                                                                        id = Constants.detailsTotalValueText;
                                                                        AppCompatTextView totalValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (totalValueText != null) {
                                                                            id = Constants.detailsStatusText;
                                                                            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (statusText != null) {
                                                                                // Last lookup; for example, if only the status value
                                                                                // text is absent, all eighteen earlier checks pass,
                                                                                // id ends on detailsStatusValueText and the
                                                                                // exception names that resource.
                                                                                id = Constants.detailsStatusValueText;
                                                                                AppCompatTextView statusValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (statusValueText != null) {
                                                                                    // Reached only when all nineteen checks passed; the
                                                                                    // arguments follow the constructor's parameter
                                                                                    // order.
                                                                                    return new DetailsBinding((LinearLayout) view, headerText, primaryButton, secondaryButton, labelText, infoRow, infoValueText, detailRow, detailLabelText, detailValueText, summaryText, summaryRow, summaryLabelText, summaryValueText, noteText, noteValueText, totalText, totalValueText, statusText, statusValueText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the id into its
        // package:type/entry name, and throws Resources.NotFoundException instead if the id is
        // unknown to the resources.
        String missingResourceName = view.getResources().getResourceName(id);
        // A NullPointerException is thrown with the resource name appended, so callers see which
        // child the layout lacks rather than a bare null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Returns the LinearLayout that bind received, so callers can attach or display the whole
     * tree.
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
