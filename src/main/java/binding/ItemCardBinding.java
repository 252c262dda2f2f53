/*
 * Holds typed references to an item card's five children under a FrameLayout root: a badge text,
 * an icon, a price text and two buttons. Both inflate overloads lead to bind. bind looks the
 * children up in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException carrying that id's resource name. Once built, the binding only keeps final
 * fields and does no further lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the binding_item_card layout, looked up by id.
 */
public final class ItemCardBinding {

    public final AppCompatTextView badgeText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView priceText;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    /**
     * Public and also returned by getRoot. Both give the same view that bind received.
     */
    public final FrameLayout rootView;

    private ItemCardBinding(FrameLayout rootView, AppCompatTextView badgeText, AppCompatImageView iconImage, AppCompatTextView priceText, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the card's root rather than parent. With attachToParent
        // true, a null parent fails at addView after inflation.
        View root = inflater.inflate(R.layout.binding_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        // For example, if iconImage is absent, id holds R.id.iconImage at the break. The message
        // names it, and the price text and both buttons are never searched.
        missingId: {
            id = R.id.badgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The root is cast only after all five lookups succeed. A root that is not a
            // FrameLayout throws ClassCastException instead of the missing-view error.
            return new ItemCardBinding((FrameLayout) rootView, badgeText, iconImage, priceText, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
