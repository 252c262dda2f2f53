/*
 * Wraps the views of one inflated card layout in a holder of final fields, so callers reach the
 * cover image, two texts, the button and the bottom container without their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up five children by id in
 * a fixed order and either returns a filled holder or throws, naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardActionsBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView coverImage;

    /**
     * Not looked up by id: bind passes the root layout here, so topLayout and getRoot() return the
     * same object.
     */
    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final AppCompatButton actionButton;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    /**
     * Private, so bind is the only way to get an instance, and every field is non-null once it is
     * built.
     */
    private CardActionsBinding( ConstraintLayout rootLayout, AppCompatImageView coverImage,
                               ConstraintLayout topLayout,
                               ConstraintLayout bottomLayout, AppCompatButton actionButton,
                               AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }


    public ConstraintLayout getRoot() {
        return rootLayout;
    }


    public static CardActionsBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static CardActionsBinding inflate( LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        // The inflater is always told not to attach, and attaching is done by hand on the next
        // line, so bind gets the inflated view itself either way. With attachToRoot true, root
        // must be non-null or addView throws a NullPointerException.
        View view = inflater.inflate(LayoutIds.card_actions, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }


    public static CardActionsBinding bind( View view) {
        int id;
        id = Constants.cover_image;
        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            // An unchecked cast: a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException, after the cover image has already been found.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = Constants.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = Constants.card_action_button;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = Constants.primary_text;
                    AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (primaryText != null) {
                        id = Constants.secondary_text;
                        AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (secondaryText != null) {
                            return new CardActionsBinding( rootLayout, coverImage,
                                    rootLayout, bottomLayout,
                                    actionButton, primaryText, secondaryText);
                        }
                    }

                }

            }

        }
        // Reached when any lookup returns null. id still holds the id of that lookup, so the
        // message names the first missing view in the order above. For example, if both
        // bottom_layout and secondary_text are absent, only bottom_layout is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
