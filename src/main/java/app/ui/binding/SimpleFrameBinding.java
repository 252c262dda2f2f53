/*
 * Inflates or binds a layout whose root FrameLayout is the only view it exposes. Both inflate
 * overloads end in bind, which stores that root as both rootView and frameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;

public final class SimpleFrameBinding {
    private final FrameLayout rootView;
    public final FrameLayout frameLayout;

    private SimpleFrameBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    public static SimpleFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only supplies layout params, and addView attaches
        // it only on request. With attachToParent true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.SIMPLE_FRAME, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SimpleFrameBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) view;
        return new SimpleFrameBinding((FrameLayout) view, frameLayout);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
