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
 * Views of the databinding_profile_item layout, looked up by id.
 */
public final class ProfileItemBinding {

    public final AppCompatImageView imgMemberFans;

    private final FrameLayout rootView;

    private ProfileItemBinding(FrameLayout rootView, AppCompatImageView imgMemberFans) {
        this.rootView = rootView;
        this.imgMemberFans = imgMemberFans;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgMemberFans;
            AppCompatImageView imgMemberFans = ViewBindings.findChildViewById(rootView, id);
            if (imgMemberFans == null) {
                break missingId;
            }
            return new ProfileItemBinding((FrameLayout) rootView, imgMemberFans);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
