/*
 * Wraps an inflated card layout and keeps direct references to its ten required child views, so
 * callers use fields instead of repeated lookups. inflate inflates LayoutIds.cardItem4, attaches
 * the result to the parent only when asked, and hands the root to bind. bind can also be called on
 * a view inflated elsewhere. It resolves each child id from Constants in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. Every field is final and
 * is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCatchUpBinding {
    /**
     * Kept as a plain View with no cast, so bind accepts a root of any type; it is exposed only
     * through getRootView.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatTextView likeView;
    @NonNull
    public final View dividerView;

    /**
     * Private, so instances come only from bind, after all ten children have been found non-null.
     */
    private ItemCatchUpBinding(
        @NonNull View rootView,
        @NonNull CardView cardView,
        @NonNull AppCompatImageView iconView,
        @NonNull AppCompatTextView titleView,
        @NonNull AppCompatImageView badgeView,
        @NonNull AppCompatTextView subtitleView,
        @NonNull AppCompatTextView dateView,
        @NonNull SimpleDraweeView coverImage,
        @NonNull AppCompatTextView countView,
        @NonNull AppCompatTextView likeView,
        @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.coverImage = coverImage;
        this.countView = countView;
        this.likeView = likeView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static ItemCatchUpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater use parent to build the root's layout params, and
        // parent must be non-null because addView may be called on it. Attaching is done
        // separately below, so the root joins parent only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.cardItem4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatchUpBinding bind(@NonNull View rootView) {
        // Declared outside the nested checks so that, when a lookup fails, it still holds that
        // step's id for the error message below.
        int id;
        id = Constants.cardItem4Card;
        // A view found under this id but of another class fails the cast with ClassCastException
        // and never reaches the null check.
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
        id = Constants.cardItem4Icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = Constants.cardItem4Title;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
        id = Constants.cardItem4Badge;
        AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (badgeView != null) {
        id = Constants.cardItem4Subtitle;
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
        id = Constants.cardItem4Date;
        AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (dateView != null) {
        id = Constants.cardItem4Cover;
        SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
        id = Constants.cardItem4Count;
        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (countView != null) {
        id = Constants.cardItem4Like;
        AppCompatTextView likeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (likeView != null) {
        id = Constants.cardItem4Divider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            // Reached only when all ten lookups returned non-null.
            return new ItemCatchUpBinding(rootView, cardView, iconView, titleView, badgeView, subtitleView, dateView, coverImage, countView, likeView, dividerView);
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
        // For example, if the badge view is absent, id was last set to Constants.cardItem4Badge,
        // so the message names that resource and the lookups after it are never tried.
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRootView() {
        return rootView;
    }
}
