/*
 * Wraps the card label layout and holds typed references to its root CardView and the text label
 * inside it. inflate builds the view tree and then hands it to bind, which checks that the label
 * exists; since the constructor is private, every instance comes from bind and so has a non-null
 * label.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * View binding for the card label layout; the root is a CardView holding a label.
 */
public final class CardLabelBinding {

    // === Constructor ===
    private CardLabelBinding(CardView rootCard, CardView cardView, TextView label) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.label = label;
    }

    // === Fields ===
    private final CardView rootCard;

    /**
     * Same object as rootCard, because bind passes the cast root for both constructor arguments.
     */
    public final CardView cardView;

    /** Text label inside the card */
    public final TextView label;

    // === Inflate ===
    public static CardLabelBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while attaching false lets the inflater use the parent's layout params
        // without adding the view. addView then attaches it only on request, so a null parent is
        // only usable with attachToParent false.
        View root = inflater.inflate(LayoutIds.cardLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // === Bind ===
    public static CardLabelBinding bind(View view) {
        // Throws ClassCastException if the root is not a CardView, before the label lookup runs.
        CardView rootCard = (CardView) view;

        int id = Constants.cardLabelText;
        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
        if (label != null) {
            return new CardLabelBinding(
                    rootCard,
                    rootCard,
                    label
            );
        }

        // Reached only when the label lookup returned null; getResourceName turns the numeric id
        // into a readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    public CardView getRootCard() { return rootCard; }
}
