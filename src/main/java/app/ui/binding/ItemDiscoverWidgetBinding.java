/*
 * Wraps one inflated card layout and exposes its ten child views, plus the root, as final fields,
 * so callers avoid repeated lookups. inflate creates the view tree from LayoutIds.animated_card
 * and hands it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first id that is absent. Both entry points end in the private constructor, so every instance
 * holds references for all eleven views. The layout root must be a ConstraintLayout, since bind
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a card layout with a Lottie animation, rooted at a ConstraintLayout.
 */
public final class ItemDiscoverWidgetBinding {
    /**
     * Root view returned by getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final androidx.cardview.widget.CardView card;
    public final android.widget.LinearLayout container;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    public final androidx.appcompat.widget.AppCompatTextView captionText;
    /**
     * Typed only as View, so bind stores whatever view carries the overlay id without a cast.
     */
    public final android.view.View overlay;
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * Private so that instances come only from bind, which checks every child before calling it;
     * each argument is stored unchanged in the field of the same name.
     */
    private ItemDiscoverWidgetBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.cardview.widget.CardView card,
            android.widget.LinearLayout container,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            com.airbnb.lottie.LottieAnimationView animationView,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            com.facebook.drawee.view.SimpleDraweeView imageView,
            androidx.appcompat.widget.AppCompatTextView captionText,
            android.view.View overlay,
            androidx.appcompat.widget.AppCompatTextView footerText) {
        this.root = root;
        this.card = card;
        this.container = container;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.captionText = captionText;
        this.overlay = overlay;
        this.footerText = footerText;
    }

    /**
     * Inflates the card layout and binds it in one step.
     */
    public static ItemDiscoverWidgetBinding inflate(
            LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        // The container is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view. With attachToRoot true, inflate would return the
        // container instead, so attaching is done explicitly below and bind always receives the
        // layout's own root.
        View root = inflater.inflate(LayoutIds.animated_card, container, false);
        if (attachToRoot) {
            // Only runs when the caller asked to attach; the card then becomes the last child of
            // the container.
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order: card, container, content
     * layout, animation, title, subtitle, image, caption, overlay, footer. The first lookup that
     * returns null throws, so the message names that id and later ids are not checked.
     */
    public static ItemDiscoverWidgetBinding bind(View rootView) {
        // Each id is kept in a local so the same value feeds both the lookup and the resource name
        // in the error message.
        int id_card = Constants.card_view;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself. A view of the wrong class under this id fails at this cast with a
        // ClassCastException, not with the missing-view message.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) ViewBindings.findChildViewById(rootView, id_card);
        if (card == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message; it throws Resources.NotFoundException if the id is not a known resource.
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_card));
        }
        int id_container = Constants.container;
        android.widget.LinearLayout container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_container);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_container));
        }
        int id_contentLayout = Constants.animated_content_layout;
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id_contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_contentLayout));
        }
        int id_animationView = Constants.animation_view;
        com.airbnb.lottie.LottieAnimationView animationView = (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, id_animationView);
        if (animationView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_animationView));
        }
        int id_titleText = Constants.animated_title_text;
        androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_titleText);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_titleText));
        }
        int id_subtitleText = Constants.animated_subtitle_text;
        androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_subtitleText));
        }
        int id_imageView = Constants.drawee_image_view;
        com.facebook.drawee.view.SimpleDraweeView imageView = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(rootView, id_imageView);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_imageView));
        }
        int id_captionText = Constants.caption_text;
        androidx.appcompat.widget.AppCompatTextView captionText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_captionText);
        if (captionText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_captionText));
        }
        int id_overlay = Constants.overlay;
        // No cast here because the field type is plain View.
        android.view.View overlay = ViewBindings.findChildViewById(rootView, id_overlay);
        if (overlay == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_overlay));
        }
        int id_footerText = Constants.animated_footer_text;
        androidx.appcompat.widget.AppCompatTextView footerText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id_footerText);
        if (footerText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_footerText));
        }
        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout,
        // even after every child lookup has succeeded.
        return new ItemDiscoverWidgetBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                card,
                container,
                contentLayout,
                animationView,
                titleText,
                subtitleText,
                imageView,
                captionText,
                overlay,
                footerText);
    }

    /**
     * Returns the root that bind received, which had to contain all ten children before the
     * constructor was reached.
     */
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
