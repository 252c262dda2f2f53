/*
 * Holds typed references to the views of the card list layout, so callers can reach them without
 * looking each one up again. inflate builds the view tree from LayoutIds.layout_card_list, adds it
 * to the parent if asked, and hands the root to bind. bind finds each required child by its
 * Constants id, casts it to its widget type and passes all of them to the private constructor. The
 * root is kept twice: as the private rootView returned by getRoot, and as the public
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding2 {
    /**
     * Root of the bound layout. It is the same object as contentLayout, and only getRoot exposes
     * it under this name.
     */
    private final ConstraintLayout rootView;

    public final AppCompatButton firstButton;

    public final AppCompatImageView imageView;

    public final AppCompatButton secondButton;

    public final CardView cardView;

    public final View divider;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView firstTextView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView secondTextView;

    public final View footerView;

    /**
     * Private, so instances come only from bind, which has already null-checked every looked-up
     * view. The constructor itself checks nothing.
     */
    private CardListBinding2(ConstraintLayout rootView, AppCompatButton firstButton,
            AppCompatImageView imageView, AppCompatButton secondButton,
            CardView cardView, View divider, ConstraintLayout contentLayout,
            AppCompatTextView firstTextView, RecyclerView recyclerView,
            AppCompatTextView secondTextView, View footerView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.imageView = imageView;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.recyclerView = recyclerView;
        this.secondTextView = secondTextView;
        this.footerView = footerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToParent false, so the parent only supplies layout
     * parameters; the root is then added by hand when asked. The parent must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    public static CardListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardListBinding2 bind(View rootView) {
        int id;
        // Each step stores the id it is about to look up before the lookup, so a break out of this
        // block leaves id naming the first view that was not found. Lookups run in field order,
        // which decides which id is reported when the layout lacks several views.
        missingId: {
            id = Constants.card_list_first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Constants.card_list_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.card_list_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Constants.card_list_card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.card_list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so this step has no null check. A root that
            // is not a ConstraintLayout fails here with ClassCastException instead of the
            // missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = Constants.card_list_first_text;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = Constants.card_list_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.card_list_second_text;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = Constants.card_list_footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new CardListBinding2((ConstraintLayout) rootView, firstButton, imageView, secondButton,
                    cardView, divider, contentLayout, firstTextView, recyclerView, secondTextView, footerView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so a missing recycler view reports the name behind
        // Constants.card_list_recycler_view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
