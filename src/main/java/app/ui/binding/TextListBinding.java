/*
 * Wraps one inflated text-list view tree, holding its RelativeLayout root privately and two rows
 * and five labels as public final fields. inflate builds the tree from LayoutIds.textList, can
 * attach it to a parent, and passes the root to bind, which also works on a tree inflated
 * elsewhere. bind searches for the seven children in constructor order and throws a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TextListBinding {
    /**
     * Private, returned by getRoot; it is rootView cast to RelativeLayout at the end of bind.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final AppCompatTextView fifthLabel;

    /**
     * Two LinearLayout and five AppCompatTextView parameters follow the root; a swapped pair of
     * the same type would compile, so bind must keep this order.
     */
    private TextListBinding(@NonNull final RelativeLayout rootLayout,
                            @NonNull final LinearLayout firstRow,
                            @NonNull final LinearLayout secondRow,
                            @NonNull final AppCompatTextView firstLabel,
                            @NonNull final AppCompatTextView secondLabel,
                            @NonNull final AppCompatTextView thirdLabel,
                            @NonNull final AppCompatTextView fourthLabel,
                            @NonNull final AppCompatTextView fifthLabel) {
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextListBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root while still using parent for
        // its layout parameters.
        final View root = inflater.inflate(LayoutIds.textList, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextListBinding bind(@NonNull final View rootView) {
        // Definitely assigned on every path that reaches the code after the block, since each
        // break follows an assignment.
        int id;
        missingId:
        {
            // Rows are searched before labels, so a missing row is reported even if labels are
            // missing too.
            id = Constants.textListFirstRow;
            final LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = Constants.textListSecondRow;
            final LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = Constants.textListFirstLabel;
            final AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = Constants.textListSecondLabel;
            final AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = Constants.textListThirdLabel;
            final AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = Constants.textListFourthLabel;
            final AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = Constants.textListFifthLabel;
            final AppCompatTextView fifthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, which is reached
            // only after all seven searches succeed.
            return new TextListBinding((RelativeLayout) rootView,
                    firstRow,
                    secondRow,
                    firstLabel,
                    secondLabel,
                    thirdLabel,
                    fourthLabel,
                    fifthLabel);
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Example: with secondRow missing, firstRow was found and id holds
        // Constants.textListSecondRow. The five label searches are skipped, and the message names
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
