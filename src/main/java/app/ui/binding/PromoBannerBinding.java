/*
 * Wraps an inflated promo banner layout in typed references to its two buttons, message text, root
 * constraint layout and Lottie animation view. inflate builds the view tree from the layout
 * resource without attaching it, optionally adds it to the parent, then passes it to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder only when all of them
 * are found. Otherwise it throws, naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PromoBannerBinding {
    private final ConstraintLayout root;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatTextView messageText;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;

    private PromoBannerBinding(ConstraintLayout root, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatTextView messageText, ConstraintLayout contentLayout, LottieAnimationView animationView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
    }

    public static PromoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView means bind gets the banner
        // root itself rather than the parent. A null parent with attachToParent true fails at
        // addView.
        View view = inflater.inflate(LayoutIds.promo_banner, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PromoBannerBinding bind(View view) {
        // id is overwritten before each lookup, so when one returns null the message at the end
        // names that child. For example, a missing second button leaves id at promo_second_button.
        int id = Constants.promo_first_button;
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = Constants.promo_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = Constants.promo_message_text;
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (messageText != null) {
                    // The root is cast rather than looked up, so contentLayout and root are the
                    // same object. The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                    id = Constants.promo_animation_view;
                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (animationView != null) {
                        return new PromoBannerBinding(contentLayout, firstButton, secondButton, messageText, contentLayout, animationView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last ID tried into
        // its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
