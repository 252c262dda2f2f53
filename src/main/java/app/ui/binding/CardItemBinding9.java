/*
 * Gives typed access to the thirteen required child views of one inflated card layout and to its
 * ConstraintLayout root. Either inflate builds the view tree from LayoutIds.T and passes it to
 * bind, or a caller passes an existing tree straight to bind. bind looks up each child by id in a
 * fixed order. It builds an instance only when all thirteen are found, and otherwise throws,
 * naming the first id that was not found. After construction the object only holds these
 * references, and every field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding9 {
    /**
     * Kept private and read through getRootView; bind casts the passed view to ConstraintLayout,
     * so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each public view field is set once by the constructor from a lookup that bind has already
     * checked for null.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final AppCompatImageView footerIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Private, so bind is the only caller and every argument has passed its null check before it
     * arrives here.
     */
    private CardItemBinding9(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull RelativeLayout topLayout, @NonNull RelativeLayout contentLayout,
            @NonNull AppCompatImageView imageView, @NonNull RelativeLayout badgeLayout,
            @NonNull AppCompatImageView badgeImage, @NonNull RelativeLayout footerLayout,
            @NonNull AppCompatImageView footerIcon, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView subtitleText,
            @NonNull CardView secondCard, @NonNull AppCompatImageView thumbnail) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.badgeLayout = badgeLayout;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.secondCard = secondCard;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding9 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater gives the root no parent-derived layout params and does
        // not attach it; the caller must add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding9 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // parent while still returning the inflated root rather than parent, which is the view
        // bind needs.
        View root = inflater.inflate(LayoutIds.T, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the root is
        // attached before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding9 bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out to the exception below.
        do {
            id = Constants.L;
            // A null result means no view under rootView has this id; a view of another type with
            // this id fails the cast with ClassCastException instead.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break;
            }
            id = Constants.I1;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break;
            }
            id = Constants.p3;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break;
            }
            id = Constants.q3;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break;
            }
            id = Constants.M3;
            RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break;
            }
            id = Constants.si;
            AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break;
            }
            id = Constants.wi;
            RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break;
            }
            id = Constants.xi;
            AppCompatImageView footerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break;
            }
            id = Constants.wO;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break;
            }
            id = Constants.xO;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break;
            }
            id = Constants.zO;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break;
            }
            id = Constants.AO;
            CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break;
            }
            id = Constants.S80;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break;
            }
            return new CardItemBinding9((ConstraintLayout) rootView, cardView, topLayout, contentLayout,
                    imageView, badgeLayout, badgeImage, footerLayout, footerIcon, titleText, closeIcon,
                    subtitleText, secondCard, thumbnail);
        } while (false);
        // getResourceName turns the numeric id into a resource name for the message; when several
        // views are missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
