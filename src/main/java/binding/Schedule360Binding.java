/*
 * Binds a layout whose only referenced view is its FrameLayout root. bind therefore does no child
 * lookups and cannot fail on a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the binding_schedule360 layout, looked up by id.
 */
public final class Schedule360Binding {

    public final FrameLayout rootView;

    private Schedule360Binding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static Schedule360Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Schedule360Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binding_schedule360, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Schedule360Binding bind(@NonNull View rootView) {
        // The cast is the only check made. A root of another type throws ClassCastException here.
        return new Schedule360Binding((FrameLayout) rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
