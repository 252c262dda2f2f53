/*
 * Binds a card layout whose root is a CardView with a SimpleDraweeView photo, an icon and two text
 * views. inflate builds the card and delegates to bind. bind checks the four children in the order
 * photo, icon, first text, second text and throws on the first one that is absent, naming its
 * resource, so a returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemAllMissionBinding {

    /**
     * The same view that was passed to bind, exposed through getRoot.
     */
    private final CardView root;

    public final SimpleDraweeView photo;

    public final AppCompatImageView icon;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    private ItemAllMissionBinding(CardView root,
                              SimpleDraweeView photo,
                              AppCompatImageView icon,
                              AppCompatTextView firstText,
                              AppCompatTextView secondText) {
        this.root = root;
        this.photo = photo;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static ItemAllMissionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        // inflate is called with attach false so it returns the card itself; the optional addView
        // below requires a non-null container.
        View view = inflater.inflate(LayoutIds.imageCard, container, false);
        if (attachToContainer) {
            container.addView(view);
        }

        return bind(view);
    }

    public static ItemAllMissionBinding bind(View view) {
        int id;
        // Assigning id inside the call keeps the current id for the message; for example, if only
        // the icon is absent, the message names the resource of Constants.imageCardIcon.
        SimpleDraweeView photo = ViewBindings.findChildViewById(view, id = Constants.imageCardPhoto);
        if (photo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView icon = ViewBindings.findChildViewById(view, id = Constants.imageCardIcon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView firstText = ViewBindings.findChildViewById(view, id = Constants.imageCardFirstText);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView secondText = ViewBindings.findChildViewById(view, id = Constants.imageCardSecondText);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The CardView cast runs after all lookups, so a root that is not a card fails here with
        // ClassCastException.
        return new ItemAllMissionBinding((CardView) view,
                photo,
                icon,
                firstText,
                secondText);
    }

    public CardView getRoot() {
        return root;
    }
}
