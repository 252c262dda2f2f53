/*
 * Binds a card layout containing a button, an image and two text views, giving callers typed
 * access to them. inflate creates the layout and passes it to bind. bind finds each child by ID
 * and either returns a binding holding all four or throws, naming the first missing ID. The root
 * must be a CardView, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemMissionRewardBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatButton actionButton;

    @NonNull public final AppCompatImageView image;

    @NonNull public final AppCompatTextView subtitle;

    @NonNull public final AppCompatTextView titleText;

    private ItemMissionRewardBinding(@NonNull CardView rootView, @NonNull AppCompatButton actionButton,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.subtitle = subtitle;
        this.titleText = titleText;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent is marked nullable, but attachToParent true calls addView on it, so a null parent
     * works only when attachToParent is false.
     */
    @NonNull
    public static ItemMissionRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardActionBinding3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMissionRewardBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block stands in for nested ifs. Any failed lookup breaks out of it to the
        // throw with id still set to the ID just tried, while success returns from inside the
        // block.
        missingId: {
            id = Constants.cardActionButton;
            // The generic lookup infers the view type from the assignment, so no cast is written.
            // A view of another type still fails with ClassCastException at this assignment.
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Constants.cardActionImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Constants.cardActionSubtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Constants.cardActionTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast is the last step, made only after all four children are found.
            return new ItemMissionRewardBinding((CardView) rootView, actionButton, image, subtitle, titleText);
        }
        // This local holds the resource name. It does not clash with the label of the same name,
        // because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
