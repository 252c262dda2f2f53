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
 * Views of the databinding_my_tickets_item layout, looked up by id.
 */
public final class MyTicketsItemBinding {

    private final FrameLayout rootView;

    private MyTicketsItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_my_tickets_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyTicketsItemBinding bind(@NonNull View rootView) {
        return new MyTicketsItemBinding((FrameLayout) rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
