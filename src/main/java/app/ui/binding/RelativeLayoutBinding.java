/*
 * Wraps a layout from LayoutIds.relativeLayout whose RelativeLayout root serves as its own content
 * view, so bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.res.LayoutIds;

public final class RelativeLayoutBinding {
    public final RelativeLayout contentLayout;
    private final RelativeLayout rootLayout;

    private RelativeLayoutBinding(RelativeLayout rootLayout, RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * The parent must be non-null when addToParent is true. attachToRoot is false so that itemView
     * is the RelativeLayout root.
     */
    public static RelativeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.relativeLayout, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Unlike the other bindings, this one checks rootView for null directly, since there is no
     * child lookup that could fail.
     */
    public static RelativeLayoutBinding bind(View rootView) {
        if (rootView != null) {
            // The root view is also the content layout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            // Both fields get the same view, and rootLayout has no getter, so callers reach the
            // root through contentLayout.
            return new RelativeLayoutBinding(contentLayout, contentLayout);
        }
        throw new NullPointerException("rootView");
    }
}
