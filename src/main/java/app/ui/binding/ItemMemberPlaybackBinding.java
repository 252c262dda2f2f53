/*
 * Wraps one inflated card layout in an object that holds typed references to its thirteen required
 * child views, so callers can reach them without repeated lookups. inflate creates the layout and
 * passes it to bind. bind looks up each child by ID in a fixed order. It either builds the binding
 * with all of them or throws, naming the first ID it could not find. The root is kept privately
 * and read through getRootView, while the children are public final fields set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberPlaybackBinding {
    /**
     * The same object that was passed to bind, and readable only through getRootView.
     */
    private final FrameLayout rootView;

    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animationView;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public final SimpleDraweeView photoView;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView footerText;
    /**
     * Looked up as a plain View and never cast, so a view of any type with this ID satisfies the
     * lookup.
     */
    public final View divider;

    /**
     * Private so that instances come only from bind, which reaches this call only after every
     * child lookup returned non-null.
     */
    private ItemMemberPlaybackBinding(FrameLayout rootView, CardView cardView, LinearLayout contentLayout, LottieAnimationView animationView, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText, AppCompatTextView descriptionText, SimpleDraweeView photoView, AppCompatTextView priceText, AppCompatTextView ratingText, AppCompatImageView badgeImage, AppCompatTextView footerText, View divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.photoView = photoView;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
        this.divider = divider;
    }

    /**
     * Inflates with attachToRoot false, so the returned view is the layout's own root and not the
     * parent. It then adds that view to the parent by hand when attach is true. In that case
     * parent must be non-null, because addView is called on it.
     */
    public static ItemMemberPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.cardItem3, parent, false);
        if (attach) {
            parent.addView(view);
        }
        // Binding runs after any addView, so when a child is missing the view has already been
        // attached before the exception is thrown.
        return bind(view);
    }

    /**
     * Each lookup first stores its ID in id and then nests the next lookup inside a null check, so
     * when the chain stops, id still holds the ID that was not found. For example, if the card and
     * content views exist but the animation view is missing, the chain stops at the third check
     * with id equal to Constants.cardItemAnimation, and that resource's name goes into the
     * exception.
     */
    public static ItemMemberPlaybackBinding bind(View view) {
        int id = Constants.cardItemCard;
        // The cast is applied before the null check. A null result passes through the cast, but a
        // view of another type under this ID throws ClassCastException here.
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = Constants.cardItemContent;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = Constants.cardItemAnimation;
                LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (animationView != null) {
                    id = Constants.cardItemTitle;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = Constants.cardItemIcon;
                        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = Constants.cardItemSubtitle;
                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = Constants.cardItemDescription;
                                AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (descriptionText != null) {
                                    id = Constants.cardItemPhoto;
                                    SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                    if (photoView != null) {
                                        id = Constants.cardItemPrice;
                                        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (priceText != null) {
                                            id = Constants.cardItemRating;
                                            AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (ratingText != null) {
                                                id = Constants.cardItemBadge;
                                                AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                if (badgeImage != null) {
                                                    id = Constants.cardItemFooter;
                                                    AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (footerText != null) {
                                                        id = Constants.cardItemDivider;
                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                        if (divider != null) {
                                                            // view is cast to FrameLayout only after all
                                                            // thirteen children are found, so a root of another
                                                            // type fails at this point rather than earlier.
                                                            return new ItemMemberPlaybackBinding((FrameLayout) view, cardView, contentLayout, animationView, titleText, iconImage, subtitleText, descriptionText, photoView, priceText, ratingText, badgeImage, footerText, divider);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested ifs. getResourceName turns the numeric ID into
        // its package:type/entry name for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        // The caller gets no partial binding: either every view is present or this exception
        // propagates.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Returns the same view that bind received, which is also the view that inflate adds to the
     * parent.
     */
    public FrameLayout getRootView() {
        return rootView;
    }
}
