/*
 * Binds a LinearLayout row holding a product icon, a product image and a product text. inflate
 * builds the view from LayoutIds.feedItemBinding2 and passes it to bind. bind looks the three
 * children up in order and throws a NullPointerException naming the first missing id, so only a
 * complete set reaches the private constructor.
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
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemFilterBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView productText;

    @NonNull public final AppCompatImageView ivProduct;

    @NonNull public final SimpleDraweeView ivProductBig;

    /**
     * Parameter order differs from the field declaration order, with productText last, so calls
     * must follow this signature rather than the fields.
     */
    private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivProduct,
            @NonNull SimpleDraweeView ivProductBig, @NonNull AppCompatTextView productText) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.ivProductBig = ivProductBig;
        this.productText = productText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind expects; it is attached separately when requested.
        View root = inflater.inflate(LayoutIds.feedItemBinding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that failed.
        missingId: {
            id = Constants.feedProductIcon;
            AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = Constants.feedProductImage;
            SimpleDraweeView ivProductBig = ViewBindings.findChildViewById(rootView, id);
            if (ivProductBig == null) {
                break missingId;
            }

            id = Constants.feedProductText;
            AppCompatTextView productText = ViewBindings.findChildViewById(rootView, id);
            if (productText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemFilterBinding((LinearLayout) rootView, ivProduct, ivProductBig, productText);
        }
        // Only reached through a break, so id is the first id whose view was not found; for
        // example, it is feedProductImage when the icon exists but the image does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
