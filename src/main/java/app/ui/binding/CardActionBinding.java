/*
 * Binds the card action layout: inflate builds it from LayoutIds.cardAction, and bind looks up the
 * card, its button and two text views under the root by Constants ID. An instance exists only when
 * all four are found, so callers can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardActionBinding {
    /**
     * Held privately and returned by getRoot; bind requires the root to be a ConstraintLayout and
     * throws ClassCastException otherwise.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private CardActionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CardView card,
        @NonNull AppCompatButton actionButton,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.card = card;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater only for layout params and never lets it attach; the view is
     * added to parent afterwards when attachToParent is true, which then needs parent to be
     * non-null.
     */
    @NonNull
    public static CardActionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.cardAction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run card, button, title, subtitle; id always holds the ID of the last one tried, so
     * a failure reports the first view found missing in that order.
     */
    @NonNull
    public static CardActionBinding bind(@NonNull View rootView) {
        int id;
        id = Constants.actionCard;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = Constants.cardActionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = Constants.cardTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.cardSubtitleText;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new CardActionBinding((ConstraintLayout) rootView, card, actionButton, titleText, subtitleText);
                    }
                }
            }
        }
        // The resource name in the message is the one for the failed lookup, not for the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
