package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_gift_icon_row layout, looked up by id.
 */
public final class GiftIconRowBinding {

    public final View animation;

    public final AppCompatImageView photoLeft;

    private final FrameLayout rootView;

    private GiftIconRowBinding(FrameLayout rootView, View animation, AppCompatImageView photoLeft) {
        this.rootView = rootView;
        this.animation = animation;
        this.photoLeft = photoLeft;
    }

    @NonNull
    public static GiftIconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftIconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_gift_icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftIconRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animation;
            View animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            id = R.id.photoLeft;
            AppCompatImageView photoLeft = ViewBindings.findChildViewById(rootView, id);
            if (photoLeft == null) {
                break missingId;
            }
            return new GiftIconRowBinding((FrameLayout) rootView, animation, photoLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
