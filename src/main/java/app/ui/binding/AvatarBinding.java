/*
 * Wraps the avatar layout's RelativeLayout root, an inner content layout and a SimpleDraweeView
 * image in one holder. inflate builds the view tree and bind finds both children by ID, throwing
 * if either one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class AvatarBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout contentLayout;
    public final SimpleDraweeView avatarImage;

    private AvatarBinding(RelativeLayout rootView, RelativeLayout contentLayout, SimpleDraweeView avatarImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
    }

    public RelativeLayout getRootView() { return rootView; }

    /**
     * parent is used only for layout parameters during inflation; attaching goes through addView,
     * so attachToRoot true needs a non-null parent.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.avatar, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    /**
     * id tracks the view being sought. If contentLayout is missing, the image lookup is skipped
     * and the exception names the content layout's ID.
     */
    public static AvatarBinding bind(View rootView) {
        int id;
        id = Constants.avatarContentLayout;
        RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = Constants.avatarImage;
            SimpleDraweeView avatarImage = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                return new AvatarBinding((RelativeLayout) rootView, contentLayout, avatarImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
