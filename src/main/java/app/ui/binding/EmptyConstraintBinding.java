/*
 * Holds the ConstraintLayout root of a layout that has no child views to bind. bind only rejects a
 * null root and casts the view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;

public final class EmptyConstraintBinding {
    private final ConstraintLayout rootView;

    private EmptyConstraintBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRootView() { return rootView; }

    /**
     * This uses the same order as the other bindings: inflate detached, then add to parent only
     * when attachToRoot is true, which then needs a non-null parent.
     */
    public static EmptyConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.emptyConstraint, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    public static EmptyConstraintBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        return new EmptyConstraintBinding((ConstraintLayout) rootView);
    }
}
