/*
 * Binds one list item layout from LayoutIds.item: two side LinearLayouts, a photo view, primary
 * and secondary texts, and the root exposed a second time as container. inflate creates the view
 * and delegates to bind, which looks up the five children by Constants ID and builds the binding
 * only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another
     * class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final SimpleDraweeView photoView;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Same view as rootView, so container and getRoot reach one object.
     */
    @NonNull
    public final ConstraintLayout container;

    private ItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout leftLayout,
        @NonNull SimpleDraweeView photoView,
        @NonNull LinearLayout rightLayout,
        @NonNull AppCompatTextView primaryText,
        @NonNull AppCompatTextView secondaryText,
        @NonNull ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.photoView = photoView;
        this.rightLayout = rightLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout params during inflation but is never attached by the inflater;
     * addView runs only when attachToParent is true and then needs parent non-null.
     */
    @NonNull
    public static ItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run left layout, photo, right layout, primary text, secondary text; id is updated
     * before each, so a failure names the first child missing in that order, for example the photo
     * view when both it and the right layout are absent.
     */
    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.itemLeftLayout;
        LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftLayout != null) {
            id = Constants.itemPhotoView;
            SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (photoView != null) {
                id = Constants.itemRightLayout;
                LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rightLayout != null) {
                    id = Constants.itemPrimaryText;
                    AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = Constants.itemSecondaryText;
                        AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            // The root is cast only after all five children are found, so a
                            // missing child is reported as a NullPointerException even when the
                            // root type is also wrong.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            return new ItemBinding((ConstraintLayout) rootView, leftLayout, photoView, rightLayout, primaryText, secondaryText, container);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
