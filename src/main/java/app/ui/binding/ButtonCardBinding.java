/*
 * Wraps an inflated card layout and gives typed references to its button, image, two side panels,
 * three text views, card, footer and root. Callers get an instance only through inflate, which
 * creates the view and can add it to a parent, or through bind, which takes a view that is already
 * inflated. bind looks up each child by its constant ID and stops with an exception at the first
 * one missing. It then passes every reference to the private constructor, so each public field is
 * set once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding {

    /**
     * Kept private and exposed through getRoot. It holds the same object as container.
     */
    private final RelativeLayout root;

    public final AppCompatButton button;

    public final AppCompatImageView image;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final CardView card;

    public final LinearLayout footer;

    public final RelativeLayout container;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ButtonCardBinding(RelativeLayout root,
                              AppCompatButton button,
                              AppCompatImageView image,
                              LinearLayout leftPanel,
                              LinearLayout rightPanel,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText,
                              AppCompatTextView priceText,
                              CardView card,
                              LinearLayout footer,
                              RelativeLayout container) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.card = card;
        this.footer = footer;
        this.container = container;
    }

    /**
     * Always inflates with attachToRoot false, so the parent only supplies layout parameters, and
     * then adds the view itself when asked. When attachToContainer is true, container must be
     * non-null or addView throws. Binding runs after the add, so a missing child is reported while
     * the view is already in the parent.
     */
    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        View view = inflater.inflate(LayoutIds.buttonCard, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static ButtonCardBinding bind(View view) {
        // Each lookup assigns its ID here inline, so the failure message can name the resource
        // that was not found.
        int id;
        // findChildViewById searches only below the given view and returns null when the view is
        // not a ViewGroup. The lookups run in field order, so the first missing one throws and
        // later ones are never tried.
        AppCompatButton button = ViewBindings.findChildViewById(view, id = Constants.buttonCardButton);
        if (button == null) {
            // The message uses the resource's full name from getResourceName rather than the raw
            // integer ID.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView image = ViewBindings.findChildViewById(view, id = Constants.buttonCardImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout leftPanel = ViewBindings.findChildViewById(view, id = Constants.buttonCardLeftPanel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout rightPanel = ViewBindings.findChildViewById(view, id = Constants.buttonCardRightPanel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id = Constants.buttonCardTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id = Constants.buttonCardSubtitle);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView priceText = ViewBindings.findChildViewById(view, id = Constants.buttonCardPrice);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        CardView card = ViewBindings.findChildViewById(view, id = Constants.buttonCardCard);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout footer = ViewBindings.findChildViewById(view, id = Constants.buttonCardFooter);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // A child search never matches the root itself, so container is the root view cast
        // directly. A layout whose top view is not a RelativeLayout fails here with
        // ClassCastException, but only after every child check has passed.
        RelativeLayout container = (RelativeLayout) view;

        // root and container receive the same object.
        return new ButtonCardBinding((RelativeLayout) view,
                button,
                image,
                leftPanel,
                rightPanel,
                titleText,
                subtitleText,
                priceText,
                card,
                footer,
                container);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
