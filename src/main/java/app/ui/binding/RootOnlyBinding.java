/*
 * Binds a layout by casting its root to RelativeLayout with no child lookups, so bind never fails
 * on a missing id. inflate builds the tree and optionally adds it to a parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

/**
 * Contains only a contentLayout (RelativeLayout) that equals the root.
 */
public final class RootOnlyBinding {
    private final RelativeLayout rootView;

    /**
     * Same view as rootView.
     */
    public final RelativeLayout contentLayout;

    private RootOnlyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // A null parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(LayoutIds.rootOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootOnlyBinding bind(@NonNull View rootView) {
        // Without this check a null root would cast without error and yield a binding holding
        // nulls; the annotation alone does not stop such a call at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type fails here with ClassCastException.
        RelativeLayout root = (RelativeLayout) rootView;
        return new RootOnlyBinding(root, root);
    }
}
