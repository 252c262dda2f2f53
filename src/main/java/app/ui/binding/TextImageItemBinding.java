/*
 * Binds a list item whose RelativeLayout root holds a title, three text views and an icon. inflate
 * passes the new root to bind, which looks up five children in order and throws naming the first
 * one missing. The root is cast once and stored as both rootView and the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TextImageItemBinding {
    private final RelativeLayout rootView;
    public final AppCompatTextView title;
    /**
     * container is the root itself, the same object getRoot returns.
     */
    public final RelativeLayout container;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView icon;
    public final TextView tertiaryText;

    /**
     * The first and third parameters receive the same view from bind; the third, named parent, is
     * the one that becomes container.
     */
    private TextImageItemBinding(RelativeLayout container, AppCompatTextView title, RelativeLayout parent, TextView primaryText, TextView secondaryText, ImageView icon, TextView tertiaryText) {
        this.rootView = container;
        this.title = title;
        this.container = parent;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.tertiaryText = tertiaryText;
    }

    /**
     * attachToParent true needs a non-null parent for the addView call.
     */
    public static TextImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textImageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast comes right after title is found. A root that is not a RelativeLayout
     * therefore throws ClassCastException before any later lookup, while a missing title still
     * yields the missing-view exception.
     */
    public static TextImageItemBinding bind(View rootView) {
        int id = Constants.textImageTitle;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            RelativeLayout container = (RelativeLayout) rootView;
            id = Constants.textImagePrimaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = Constants.textImageSecondaryText;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    id = Constants.textImageIcon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = Constants.textImageTertiaryText;
                        TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tertiaryText != null) {
                            // container is passed twice, filling both rootView and the public
                            // container field.
                            return new TextImageItemBinding(container, title, container, primaryText, secondaryText, icon, tertiaryText);
                        }
                    }
                }
            }
        }
        // id names the last lookup tried, so if only icon is missing, the message carries the name
        // of Constants.textImageIcon.
        String name = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
