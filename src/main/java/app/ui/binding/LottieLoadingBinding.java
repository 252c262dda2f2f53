/*
 * Holds typed references to the loading layout: an animation view, an image and a text, under a
 * LinearLayout root. inflate builds the tree from LayoutIds.layout_lottie_loading, and bind finds
 * and casts each child before calling the private constructor. A missing child ends in a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LottieLoadingBinding {
    private final LinearLayout rootView;

    public final LottieAnimationView animationView;

    /**
     * Same object as rootView, obtained by casting the root in bind.
     */
    public final LinearLayout contentLayout;

    public final AppCompatImageView imageView;

    public final AppCompatTextView textView;

    private LottieLoadingBinding(LinearLayout rootView, LottieAnimationView animationView,
            LinearLayout contentLayout, AppCompatImageView imageView,
            AppCompatTextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the root to the parent only when attachToParent is true, which
     * then requires a non-null parent.
     */
    public static LottieLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_lottie_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottieLoadingBinding bind(View rootView) {
        int id;
        // The animation lookup runs before the root cast. A missing animation view is therefore
        // reported as a missing id even when the root is also the wrong type.
        missingId: {
            id = Constants.lottie_animation;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view error.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = Constants.lottie_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.lottie_text;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LottieLoadingBinding((LinearLayout) rootView, animationView, contentLayout, imageView,
                    textView);
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
