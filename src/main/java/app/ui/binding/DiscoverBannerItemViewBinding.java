/*
 * Wraps a layout that has no child views to bind, keeping only its ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;

public final class DiscoverBannerItemViewBinding {
    private final ConstraintLayout rootView;

    private DiscoverBannerItemViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * parent gives layout params during inflation and must be non-null when attachToParent is
     * true.
     */
    public static DiscoverBannerItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_root_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No children are looked up, so the only failures are a null root, rejected explicitly, and a
     * root that is not a ConstraintLayout, which fails the cast.
     */
    public static DiscoverBannerItemViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DiscoverBannerItemViewBinding((ConstraintLayout) rootView);
    }
}
