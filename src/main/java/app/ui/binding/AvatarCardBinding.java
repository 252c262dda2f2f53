/*
 * Inflates or wraps an avatar card layout and exposes its icon, avatar image and name views as
 * fields. inflate always inflates without attaching, adds the root to the parent only when asked,
 * then hands the root to bind, which looks up each child in turn and throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AvatarCardBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageIcon;

    public final SimpleDraweeView imageAvatar;

    public final TextView textName;

    private AvatarCardBinding(ConstraintLayout rootView, ImageView imageIcon,
            SimpleDraweeView imageAvatar, TextView textName) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.imageAvatar = imageAvatar;
        this.textName = textName;
    }

    public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the card root itself rather than the parent, so bind
        // searches the card's own children.
        View root = inflater.inflate(LayoutIds.avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarCardBinding bind(View rootView) {
        // id keeps the last ID tried, so the error names the first missing view; for example, if
        // the icon is found but the avatar is not, it names card_image_avatar.
        int id;
        id = Constants.card_image_icon;
        ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon != null) {
            id = Constants.card_image_avatar;
            SimpleDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar != null) {
                id = Constants.card_text_name;
                TextView textName = ViewBindings.findChildViewById(rootView, id);
                if (textName != null) {
                    // The cast requires the root to be a ConstraintLayout; any other root type
                    // throws ClassCastException.
                    return new AvatarCardBinding((ConstraintLayout) rootView, imageIcon, imageAvatar, textName);
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
