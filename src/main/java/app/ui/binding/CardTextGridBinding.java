/*
 * Wraps an inflated card layout whose root is a CardView holding four text views for name, price,
 * date and status. inflate builds the tree from LayoutIds.cardTextGrid and delegates to bind. bind
 * resolves the four views in that order and constructs the holder only when all are found. A
 * missing view ends the chain and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardTextGridBinding {

    public final AppCompatTextView nameText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    /**
     * Only reachable through getRoot; the text views are exposed as public fields instead.
     */
    private final CardView root;

    private CardTextGridBinding(
        CardView root,
        AppCompatTextView nameText,
        AppCompatTextView priceText,
        AppCompatTextView dateText,
        AppCompatTextView statusText
    ) {
        this.root = root;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public static CardTextGridBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // Inflates detached, then attaches manually if requested; a null root with attachToRoot
        // true throws at addView.
        View view = inflater.inflate(LayoutIds.cardTextGrid, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup is nested inside the previous null check, so views after the first missing one
     * are never searched. The final cast requires the root itself to be a CardView.
     */
    public static CardTextGridBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.cardTextGridName;
        AppCompatTextView nameTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (nameTextView != null) {
            id = Constants.cardTextGridPrice;
            AppCompatTextView priceTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (priceTextView != null) {
                id = Constants.cardTextGridDate;
                AppCompatTextView dateTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (dateTextView != null) {
                    id = Constants.cardTextGridStatus;
                    AppCompatTextView statusTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (statusTextView != null) {
                        return new CardTextGridBinding(
                            (CardView) root,
                            nameTextView,
                            priceTextView,
                            dateTextView,
                            statusTextView
                        );
                    }
                }
            }
        }
        // Example: name and price found, date missing; id is cardTextGridDate, status is skipped,
        // and the message names the date view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CardView getRoot() {
        return root;
    }
}
