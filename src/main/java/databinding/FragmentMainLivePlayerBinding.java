/*
 * Wraps the root FrameLayout of the databinding_fragment_main_live_player layout, either by
 * inflating that layout or by binding a view that already exists; no child views are looked up, so
 * bind only casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_fragment_main_live_player layout, looked up by id.
 */
public final class FragmentMainLivePlayerBinding {

    public final FrameLayout rootView;

    private FragmentMainLivePlayerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentMainLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, and false keeps the
        // returned view the layout root rather than parent. The root is added by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.databinding_fragment_main_live_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainLivePlayerBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless rootView is a FrameLayout.
        return new FragmentMainLivePlayerBinding((FrameLayout) rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
