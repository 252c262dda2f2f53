/*
 * Wraps an inflated avatar item view. bind finds the image and badge children by id, keeps the
 * FrameLayout root as the container, and returns a holder whose public final fields give typed
 * access to all three. The lookup stops at the first missing child and throws a
 * NullPointerException naming that child's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemAvatarBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final FrameLayout container;

    private ItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView avatar,
        @NonNull AppCompatImageView badge, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
    }

    /**
     * rootView must be a FrameLayout. The cast runs only after both lookups succeed, so a missing
     * child is reported before a wrong root type is.
     */
    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = Constants.itemAvatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = Constants.itemAvatarBadge;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root is not looked up by id, and container refers to the same object as the
            // private root.
            FrameLayout container = (FrameLayout) rootView;

            return new ItemAvatarBinding((FrameLayout) rootView, avatar, badge, container);
        }
        // Only a break reaches here, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
