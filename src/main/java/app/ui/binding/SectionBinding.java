/*
 * Binds a section layout with a title and two column layouts inside a RelativeLayout root. inflate
 * builds the section's view tree and passes it to bind, which finds the three children in order
 * and throws on the first one missing. The root itself fills both the rootView field and
 * containerLayout, so the binding performs only three lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SectionBinding {
    private final RelativeLayout rootView;

    // Views
    public final AppCompatTextView titleText;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final RelativeLayout containerLayout;

    private SectionBinding(
        RelativeLayout rootView,
        AppCompatTextView titleText,
        LinearLayout leftColumn,
        LinearLayout rightColumn,
        RelativeLayout containerLayout
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.containerLayout = containerLayout;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflation never attaches by itself; when attachToParent is true the root is added with
     * addView, so a null parent is only allowed when the flag is false.
     */
    public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.sectionLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionBinding bind(View rootView) {
        // The title is searched first, then the left and right columns. The first null result ends
        // the search, and its id is the one reported below.
        int id = Constants.sectionTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = Constants.sectionLeftColumn;
            LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftColumn != null) {
                id = Constants.sectionRightColumn;
                LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rightColumn != null) {
                    // No lookup happens for the container: the root view is cast and passed both
                    // as rootView and as containerLayout, so the two refer to the same object.
                    RelativeLayout containerLayout = (RelativeLayout) rootView;
                    return new SectionBinding(
                            containerLayout,
    						titleText,
    						leftColumn,
    						rightColumn,
    						containerLayout
                    );
                }
            }
        }
        // id holds the id of whichever of the three lookups failed, since it is updated before
        // each one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
