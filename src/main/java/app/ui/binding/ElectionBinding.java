package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the election_binding layout, looked up by id.
 */
public final class ElectionBinding {

    public final FrameLayout rootView;

    private ElectionBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.election_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElectionBinding bind(@NonNull View rootView) {
        return new ElectionBinding((FrameLayout) rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
