/*
 * Binds a RelativeLayout-rooted item to its single SimpleDraweeView. bind fails fast if the image
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdsBinding {
    private final RelativeLayout rootLayout;

    public final SimpleDraweeView imageView;
    /**
     * This is the same object as rootLayout; bind passes the cast root view for both.
     */
    public final RelativeLayout contentLayout;

    private FragmentAdsBinding(RelativeLayout rootLayout, SimpleDraweeView imageView, RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    /**
     * parent must be non-null when shouldAttachToParent is true, because the view is added with
     * addView after inflating without attaching.
     */
    public static FragmentAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.PHOTO_ITEM, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentAdsBinding bind(View view) {
        // Only the root's descendants are searched. A missing image throws before the root is
        // cast, so the missing-view error takes precedence over a wrong root type.
        SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(view, Constants.PHOTO_ITEM_IMAGE);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PHOTO_ITEM_IMAGE));
        }
        // This cast throws ClassCastException when the root is not a RelativeLayout.
        RelativeLayout contentLayout = (RelativeLayout) view;
        return new FragmentAdsBinding(contentLayout, imageView, contentLayout);
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
