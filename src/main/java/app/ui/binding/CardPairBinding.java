/*
 * Binds the card-pair layout to typed references so callers reach its child views without repeated
 * id lookups. inflate builds the view tree from the layout resource, adds it to the parent only
 * when asked, and hands it to bind. bind casts the root, then resolves each required child in turn
 * and fails fast with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardPairBinding {
    /**
     * Same object as innerLayout, because bind passes the root view for both parameters.
     */
    private final RelativeLayout rootLayout;

    public final RelativeLayout innerLayout;
    public final ImageView thumbnailView;
    public final RelativeLayout sideLayout;
    public final ImageView avatarView;
    public final CardView cardView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    private CardPairBinding(RelativeLayout rootLayout, RelativeLayout innerLayout, ImageView thumbnailView, RelativeLayout sideLayout, ImageView avatarView, CardView cardView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.thumbnailView = thumbnailView;
        this.sideLayout = sideLayout;
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * parent may be null only when shouldAttachToParent is false, since the true branch calls
     * parent.addView on it.
     */
    public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the attach to the explicit addView below.
        View view = inflater.inflate(LayoutIds.CARD_PAIR, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the layout's root: a root of another type throws ClassCastException on the next
     * line, and each child is searched for among the root's descendants.
     */
    public static CardPairBinding bind(View view) {
        RelativeLayout innerLayout = (RelativeLayout) view;
        ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_THUMBNAIL);
        if (thumbnailView == null) {
            // getResourceName turns the int id into its package:type/entry name so the message
            // says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_THUMBNAIL));
        }
        RelativeLayout sideLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_SIDE);
        if (sideLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_SIDE));
        }
        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_AVATAR);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_AVATAR));
        }
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_CARD);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_CARD));
        }
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_TITLE);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_TITLE));
        }
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.CARD_PAIR_SUBTITLE);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CARD_PAIR_SUBTITLE));
        }
        // Reached only when all six lookups succeeded, so none of the public view fields is null.
        return new CardPairBinding(innerLayout, innerLayout, thumbnailView, sideLayout, avatarView, cardView, titleView, subtitleView);
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
