/*
 * Gives typed access to a list-item layout holding one photo view and one badge icon. inflate
 * creates the layout and passes its root to bind, which returns an instance only when both
 * children are found and otherwise throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DraweeImageItemBinding {
    private final RelativeLayout rootView;
    public final SimpleDraweeView photo;
    public final AppCompatImageView badge;

    private DraweeImageItemBinding(RelativeLayout container, SimpleDraweeView photo, AppCompatImageView badge) {
        this.rootView = container;
        this.photo = photo;
        this.badge = badge;
    }

    /**
     * With attachToParent true, parent must be non-null, because the root is added to it with
     * addView.
     */
    public static DraweeImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.draweeImageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * photo is checked before badge, so when both are absent the message names draweeImagePhoto.
     * The root must be a RelativeLayout, or the final cast throws.
     */
    public static DraweeImageItemBinding bind(View rootView) {
        int id = Constants.draweeImagePhoto;
        SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
            id = Constants.draweeImageBadge;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge != null) {
                return new DraweeImageItemBinding((RelativeLayout) rootView, photo, badge);
            }
        }
        String name = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
