/*
 * Binds the statsRow layout, whose root must be a LinearLayout, to typed references for one nested
 * LinearLayout, five text views and the root itself. inflate builds the layout and passes its root
 * to bind. bind checks each child ID in turn and throws a NullPointerException naming the first
 * one not found.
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

public final class StatsRowBinding {
    private final LinearLayout root;

    public final LinearLayout linearFirst;

    public final AppCompatTextView textFifth;

    public final AppCompatTextView textFirst;

    public final AppCompatTextView textFourth;

    public final AppCompatTextView textSecond;

    public final AppCompatTextView textThird;

    /**
     * Not a child lookup: bind fills it with rootView cast to LinearLayout. It is therefore the
     * same object that getRoot returns.
     */
    public final LinearLayout linearSecond;

    private StatsRowBinding(
            final LinearLayout root,
            final LinearLayout linearFirst,
            final AppCompatTextView textFirst,
            final AppCompatTextView textSecond,
            final LinearLayout linearSecond,
            final AppCompatTextView textThird,
            final AppCompatTextView textFourth,
            final AppCompatTextView textFifth
    ) {
        this.root = root;
        this.linearFirst = linearFirst;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.linearSecond = linearSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    public LinearLayout getRoot(
    ) {
        return this.root;
    }

    /**
     * Inflates with no parent and no attachment. The returned root has no LayoutParams until the
     * caller adds it to a container.
     */
    public static StatsRowBinding inflate(
            final LayoutInflater inflater
    ) {
        return StatsRowBinding.inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Attachment happens before bind, so a
     * failing bind leaves the root already added.
     */
    public static StatsRowBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutIds.statsRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return StatsRowBinding.bind(root);
    }

    public static StatsRowBinding bind(
            final View rootView
    ) {
        int id = Constants.statsLinearFirst;
        final LinearLayout linearFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearFirst != null) {
            id = Constants.statsTextFirst;
            final AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst != null) {
                id = Constants.statsTextSecond;
                final AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (textSecond != null) {
                    // The root is cast between the textSecond and textThird lookups. A root that
                    // is not a LinearLayout therefore throws ClassCastException even when
                    // textThird, textFourth or textFifth are also missing.
                    final LinearLayout rootLayout = (LinearLayout) rootView;
                    id = Constants.statsTextThird;
                    final AppCompatTextView textThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (textThird != null) {
                        id = Constants.statsTextFourth;
                        final AppCompatTextView textFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textFourth != null) {
                            id = Constants.statsTextFifth;
                            final AppCompatTextView textFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (textFifth != null) {
                                // rootLayout fills the linearSecond position, and rootView is cast
                                // again for root, so both fields refer to one view.
                                return new StatsRowBinding((LinearLayout) rootView, linearFirst, textFirst, textSecond, rootLayout, textThird, textFourth, textFifth);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id names the first child that was absent.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
