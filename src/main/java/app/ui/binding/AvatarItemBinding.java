/*
 * Holds typed references to the four required child views of an avatar item, plus its
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id and either constructs the binding or throws, naming the first child it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class AvatarItemBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView avatarBadge;
    public final AppCompatTextView nameText;
    public final SimpleDraweeView avatarImage;
    public final LinearLayout infoLayout;

    private AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarBadge, @NonNull AppCompatTextView nameText, 
        @NonNull SimpleDraweeView avatarImage, @NonNull LinearLayout infoLayout) {
        this.root = rootView;
        this.avatarBadge = avatarBadge;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater only takes layout parameters from parent.
        // The next line attaches by hand, which needs a non-null parent whenever attachToParent is
        // true.
        View rootView = layoutInflater.inflate(LayoutIds.AVATAR_ITEM, parent, false);
        if (attachToParent) parent.addView(rootView);
        return AvatarItemBinding.bind(rootView);
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so the exception below can name whichever child
        // was missing first.
        int id;
        id = Constants.AVATAR_BADGE;
            final AppCompatImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
            if (avatarBadge != null) {
                id = Constants.NAME_TEXT;
            final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = Constants.AVATAR_IMAGE;
            final SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = Constants.AVATAR_INFO_LAYOUT;
            final LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                // The root is cast only after all four lookups succeed, so a root of another class
                // fails here with ClassCastException.
                return new AvatarItemBinding((ConstraintLayout) rootView, avatarBadge, nameText, avatarImage, infoLayout);
            }
            }
            }
        }
            // Reached when any lookup returns null. For example, if the badge and name text exist
            // but the avatar image does not, id still holds Constants.AVATAR_IMAGE and the message
            // ends with that id's resource name.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
