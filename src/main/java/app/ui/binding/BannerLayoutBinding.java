/*
 * Inflates banner_layout_binding and wraps its FrameLayout root and seven child views in public
 * final fields. Both inflate overloads finish in bind, which fetches the children by id in field
 * order and builds the object only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the banner_layout_binding layout, looked up by id.
 */
public final class BannerLayoutBinding {

    public final AppCompatImageView closeIcon;

    public final LinearLayout imageContainer;

    public final AppCompatImageView leftIcon;

    public final LinearLayout overlayLayout;

    public final SimpleDraweeView photoView;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView titleText;

    public final FrameLayout rootView;

    /**
     * bind must pass arguments in this order. closeIcon, leftIcon and rightIcon share a type, as
     * do imageContainer and overlayLayout, so a swap among them compiles and binds the wrong view.
     */
    private BannerLayoutBinding(FrameLayout rootView, AppCompatImageView closeIcon, LinearLayout imageContainer, AppCompatImageView leftIcon, LinearLayout overlayLayout, SimpleDraweeView photoView, AppCompatImageView rightIcon, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.imageContainer = imageContainer;
        this.leftIcon = leftIcon;
        this.overlayLayout = overlayLayout;
        this.photoView = photoView;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    /**
     * The root is inflated without a parent and left unattached, so it has no container layout
     * params.
     */
    @NonNull
    public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the layout's own root comes back rather than parent, and bind needs that
        // root.
        View root = inflater.inflate(R.layout.banner_layout_binding, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null. Attaching precedes bind, so a
            // failing bind leaves the view in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.closeIcon;
            // The assignment casts the generic result, so a view of the wrong class here throws
            // ClassCastException rather than the missing-view error.
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.imageContainer;
            LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.overlayLayout;
            LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.photoView;
            SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.rightIcon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded. The root cast fails only if rootView
            // is not a FrameLayout.
            return new BannerLayoutBinding((FrameLayout) rootView, closeIcon, imageContainer, leftIcon, overlayLayout, photoView, rightIcon, titleText);
        }
        // id still holds the id of the failed lookup, for example R.id.photoView if the fifth one
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
