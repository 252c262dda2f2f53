/*
 * Gives a confirmation dialog's RelativeLayout root typed access to an image and a left and a
 * right button. Inflate produces the view and calls bind. Bind checks the children in nested ifs
 * and falls through to one throw when any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogNineCookiesConfirmAutoSendBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatButton leftButton;
    @NonNull
    public final AppCompatButton rightButton;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private DialogNineCookiesConfirmAutoSendBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatImageView imageView,
        @NonNull AppCompatButton leftButton,
        @NonNull AppCompatButton rightButton,
        @NonNull RelativeLayout contentLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DialogNineCookiesConfirmAutoSendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new view rather than parent. It is added by hand only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.buttonBar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNineCookiesConfirmAutoSendBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id so the fall-through throw reports whichever child was
        // null. The order is image, left button, right button.
        int id;
        id = Constants.buttonBar2Image;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
        id = Constants.buttonBar2Left;
        AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (leftButton != null) {
        id = Constants.buttonBar2Right;
        AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (rightButton != null) {
            // Reached only when all three children exist, and the root cast happens last.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            return new DialogNineCookiesConfirmAutoSendBinding(contentLayout, imageView, leftButton, rightButton, contentLayout);
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Named getRootView rather than getRoot, so callers used to the other bindings in this package
     * need this name here.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
