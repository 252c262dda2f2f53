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
 * Views of the participant_item_binding layout, looked up by id.
 */
public final class ParticipantItemBinding {

    private final FrameLayout rootView;

    private ParticipantItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.participant_item_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantItemBinding bind(@NonNull View rootView) {
        return new ParticipantItemBinding((FrameLayout) rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
