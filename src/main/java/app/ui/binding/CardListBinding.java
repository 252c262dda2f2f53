/*
 * Wraps a card list layout whose root is a LinearLayout in typed references to its card, recycler
 * view, image, container, toolbar and title. Both inflate overloads funnel into bind. bind looks
 * up each of the six children by id under the root and returns a holder with final fields, or
 * throws naming the first id not found. The root itself is exposed only through getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class CardListBinding {
    /**
     * Set from a cast of the view passed to bind, so binding a root that is not a LinearLayout
     * throws ClassCastException, but only after all six lookups succeed.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final RecyclerView recyclerView;

    public final AppCompatImageView imageView;

    public final RelativeLayout container;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    private CardListBinding(LinearLayout rootView, CardView cardView, RecyclerView recyclerView,
            AppCompatImageView imageView, RelativeLayout container, Toolbar toolbar,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the layout is inflated detached, and passing false means
     * addView is never called on the null parent.
     */
    public static CardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView keeps the inflated root as the
     * value passed to bind. When attachToParent is true, parent must be non-null.
     */
    public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so when several children are absent only the earliest one in
     * that order is reported.
     */
    public static CardListBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves id set to the lookup that failed. For example, a missing toolbar after
        // four successful lookups exits with id equal to Constants.toolbar.
        missingId: {
            id = Constants.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.cardRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Constants.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.cardTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CardListBinding((LinearLayout) rootView, cardView, recyclerView, imageView, container,
                    toolbar, titleText);
        }
        // Converts the failed id to its full resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
