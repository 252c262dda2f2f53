/*
 * Wraps an inflated LinearLayout strip with three section layouts and a label text view. The
 * one-argument inflate forwards to the three-argument form with no parent, and both end in bind.
 * bind resolves the three sections, casts the root, then resolves the label. The holder is built
 * only when every lookup succeeds; the first missing view is reported by name in a
 * NullPointerException. The container field and getRoot return the same root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LinearStripBinding {

    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final LinearLayout thirdSection;

    /**
     * Holds the root layout itself, not a child found by id.
     */
    public final LinearLayout container;

    public final AppCompatTextView labelText;

    private final LinearLayout root;

    private LinearStripBinding(
        LinearLayout root,
        LinearLayout firstSection,
        LinearLayout secondSection,
        LinearLayout thirdSection,
        LinearLayout container,
        AppCompatTextView labelText
    ) {
        this.root = root;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.container = container;
        this.labelText = labelText;
    }

    /**
     * With a null parent no layout params are derived and nothing is attached, so root.addView is
     * never reached.
     */
    public static LinearStripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearStripBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        View view = inflater.inflate(LayoutIds.linearStrip, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static LinearStripBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.linearStripFirstSection;
        LinearLayout firstSectionView = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (firstSectionView != null) {
            id = Constants.linearStripSecondSection;
            LinearLayout secondSectionView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (secondSectionView != null) {
                id = Constants.linearStripThirdSection;
                LinearLayout thirdSectionView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (thirdSectionView != null) {
                    // The root cast happens before the label lookup, so a root that is not a
                    // LinearLayout throws ClassCastException even when the label is also missing.
                    LinearLayout container = (LinearLayout) root;
                    id = Constants.linearStripLabel;
                    AppCompatTextView labelTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (labelTextView != null) {
                        return new LinearStripBinding(
                            container,
                            firstSectionView,
                            secondSectionView,
                            thirdSectionView,
                            container,
                            labelTextView
                        );
                    }
                }
            }
        }
        // Example: all three sections are present but the label is not; id was last set to
        // linearStripLabel, so that name is reported.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
