/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach eleven child views through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which checks each required child by id in a fixed order and builds the
 * object only when all of them are present. When a child is absent, bind throws a
 * NullPointerException naming the first id that failed. A binding therefore either exists with
 * every field set or is not created at all.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileGenderBinding {
    /**
     * The inflated root itself. It is kept private and reached through getRootView rather than
     * exposed as a field like the children.
     */
    private final LinearLayout rootView;

    public final AppCompatButton actionButton;
    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView footerText;
    public final Toolbar toolbar;

    /**
     * Stores the views that bind found. It is private, so every instance comes from bind and has
     * no null field. Arguments are positional and several share a type, so this order must match
     * the call in bind exactly; a swap would still compile.
     */
    private ActivityProfileGenderBinding(LinearLayout rootView, AppCompatButton actionButton, CardView cardView, AppCompatImageView iconImage, RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour, AppCompatTextView labelText, AppCompatTextView valueText, AppCompatTextView footerText, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes are not resolved against any
     * container and nothing is attached.
     */
    public static ActivityProfileGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attach is true, then adds the view itself. This
     * way the inflater returns the layout's own root rather than the parent, and bind needs that
     * root. When attach is true, parent must be non-null, since addView is called on it directly.
     */
    public static ActivityProfileGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.header2, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each view that is found nests the next lookup, and id is overwritten just before each
     * lookup, so on any failure id still holds the id that was missing. For example, if the button
     * and card are found but the icon is not, control falls out with id equal to
     * Constants.headerIconImage. A view found under an id but of another class fails its cast with
     * ClassCastException instead.
     */
    public static ActivityProfileGenderBinding bind(View view) {
        int id = Constants.headerActionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = Constants.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = Constants.headerIconImage;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = Constants.headerRowOne;
                    RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rowOne != null) {
                        id = Constants.headerRowTwo;
                        RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (rowTwo != null) {
                            id = Constants.headerRowThree;
                            RelativeLayout rowThree = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (rowThree != null) {
                                id = Constants.headerRowFour;
                                RelativeLayout rowFour = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (rowFour != null) {
                                    id = Constants.headerLabelText;
                                    AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (labelText != null) {
                                        id = Constants.headerValueText;
                                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (valueText != null) {
                                            id = Constants.headerFooterText;
                                            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (footerText != null) {
                                                // ActivityDeleteAccountDescBinding looks up the same toolbar and
                                                // card IDs, so both layouts must keep views under
                                                // them.
                                                id = Constants.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // top-level element must be a LinearLayout.
                                                    // Otherwise this throws ClassCastException, after
                                                    // every child was already found.
                                                    return new ActivityProfileGenderBinding((LinearLayout) view, actionButton, cardView, iconImage, rowOne, rowTwo, rowThree, rowFour, labelText, valueText, footerText, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry name for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
