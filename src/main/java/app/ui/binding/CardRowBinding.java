/*
 * Binds a card row layout. inflate builds it from LayoutIds.cardRow, and bind looks up its single
 * required child, a RelativeLayout, before wrapping the CardView root and that child together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardRowBinding {
    private final CardView card;
    public final RelativeLayout layout;

    private CardRowBinding(CardView cardView, RelativeLayout relativeLayout) {
        this.card = cardView;
        this.layout = relativeLayout;
    }

    /**
     * With addToParent true the parent must be non-null. The view is added after inflating with
     * attachToRoot false, so itemView stays the card root.
     */
    public static CardRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        View itemView = layoutInflater.inflate(LayoutIds.cardRow, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    public static CardRowBinding bind(View rootView) {
        // The child is searched for below the root, not on the root itself.
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, Constants.layoutId);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Constants.layoutId));
        }
        // Throws ClassCastException if the layout root is not a CardView.
        return new CardRowBinding((CardView) rootView, layout);
    }

    public CardView getCard() {
        return this.card;
    }
}
