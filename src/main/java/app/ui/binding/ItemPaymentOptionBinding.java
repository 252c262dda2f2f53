/*
 * Provides typed fields for the photo, caption, badge and overlay views of an item layout with a
 * RelativeLayout root. inflate builds LayoutIds.photoItem unattached and passes it to bind. bind
 * checks the four children in nested ifs, each guarding the next lookup, so only a complete set
 * reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentOptionBinding {
    private final RelativeLayout rootView;

    public final SimpleDraweeView photoImage;

    public final AppCompatTextView captionText;

    public final ImageView badgeImage;

    public final FrameLayout overlayLayout;

    private ItemPaymentOptionBinding(RelativeLayout relativeLayout, SimpleDraweeView simpleDraweeView, AppCompatTextView appCompatTextView, ImageView imageView, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.photoImage = simpleDraweeView;
        this.captionText = appCompatTextView;
        this.badgeImage = imageView;
        this.overlayLayout = frameLayout;
    }

    public static ItemPaymentOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The viewGroup supplies layout params while false defers attaching. A null viewGroup is
        // only valid when attachToParent is false.
        View viewInflate = layoutInflater.inflate(LayoutIds.photoItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ItemPaymentOptionBinding bind(View view) {
        // id is reassigned before each lookup, so after any null it still holds the id that
        // failed. For example, a missing caption leaves id at Constants.captionText when the throw
        // runs.
        int id = Constants.photoImage;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (simpleDraweeView != null) {
            id = Constants.captionText;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = Constants.badgeImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = Constants.overlayLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        // The root is only cast here, after every child was found, so a root that
                        // is not a RelativeLayout surfaces as ClassCastException rather than a
                        // missing-view error.
                        return new ItemPaymentOptionBinding((RelativeLayout) view, simpleDraweeView, appCompatTextView, imageView, frameLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
