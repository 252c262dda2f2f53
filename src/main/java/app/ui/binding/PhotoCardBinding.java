/*
 * Binds a ConstraintLayout-rooted card layout that holds an AppCompatImageView icon, a
 * RelativeLayout content area and a SimpleDraweeView photo, each as a final field. Both inflate
 * overloads pass the new view to bind. bind checks the three children in order and builds the
 * binding only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding {

    private final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final RelativeLayout contentLayout;
    public final SimpleDraweeView photo;

    private PhotoCardBinding(ConstraintLayout root,
                             AppCompatImageView iconImage,
                             RelativeLayout contentLayout,
                             SimpleDraweeView photo) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.photo = photo;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes from the XML are not turned into layout
     * parameters.
     */
    public static PhotoCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root, which
        // bind expects. Attaching afterwards with addView needs a non-null parent.
        View root = inflater.inflate(LayoutIds.photoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up photoIcon, then photoContentLayout, then photoImage. The throw below names
     * whichever of them returned null first, for example photoContentLayout when both it and
     * photoImage are absent.
     */
    public static PhotoCardBinding bind(View root) {
        int ids = Constants.photoIcon;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, ids);
        if (iconImage != null) {
            ids = Constants.photoContentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
            if (contentLayout != null) {
                ids = Constants.photoImage;
                SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(root, ids);
                if (photo != null) {
                    return new PhotoCardBinding((ConstraintLayout)root,
                            iconImage,
                            contentLayout,
                            photo);
                }
            }
        }
        String missingId = root.getResources().getResourceName(ids);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
