/*
 * Wraps the badge layout, whose root is a FrameLayout, in a holder of typed view references.
 * inflate builds the tree from the layout resource, adds it to a parent only if asked, and passes
 * the root to bind. bind resolves each required child by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class BadgeBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Refers to the same FrameLayout as the root; bind sets it by casting the root, not by an id
     * lookup.
     */
    @NonNull
    public final FrameLayout badgeLayout;

    private BadgeBinding(@NonNull FrameLayout rootView,
                         @NonNull ImageView iconImage,
                         @NonNull AppCompatTextView labelText,
                         @NonNull FrameLayout badgeLayout) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.badgeLayout = badgeLayout;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The parent is passed so the inflater can derive layout params from it, but attachment is
        // done separately; with attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeBinding bind(@NonNull View rootView) {
        FrameLayout badgeLayout;
        int id;
        // Leaving this block by break skips the return and falls through to the throw below, with
        // id still holding the id of the child that was missing.
        missingId: {
            id = Constants.badgeIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;

            id = Constants.badgeLabelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) break missingId;

            badgeLayout = (FrameLayout) rootView;

            return new BadgeBinding((FrameLayout) rootView, iconImage, labelText, badgeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
