/*
 * Binds a ConstraintLayout-rooted purchase confirmation layout to an image, title, subtitle, inner
 * card, button, label and divider. Inflate creates the view and delegates to bind, which checks
 * seven children in nested ifs. All must be present for the constructor to run, and the first
 * missing one is reported by resource name. The root itself is also stored as panel.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogPurchaseCoinSuccessBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout card;

    /**
     * Same object as rootView: bind casts the root once and passes it for both.
     */
    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Typed as plain View because its lookup applies no cast, so any view class with this id is
     * accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Title, subtitle and
     * label share a type, as do rootView, card and panel, so a reordering would compile silently.
     */
    private DialogPurchaseCoinSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
                                  @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
                                  @NonNull ConstraintLayout card, @NonNull AppCompatButton button,
                                  @NonNull ConstraintLayout panel, @NonNull AppCompatTextView label,
                                  @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.card = card;
        this.button = button;
        this.panel = panel;
        this.label = label;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseCoinSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraintCard, parent, false);
        if (attachToParent) {
            // Attaching after inflating with false keeps the return value the inflated layout. A
            // null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseCoinSuccessBinding bind(@NonNull View rootView) {
        // The lookup order is image, title, subtitle, card, button, label, divider. id is updated
        // before each lookup so the throw below names whichever one was null.
        int id = Constants.cardImage;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = Constants.cardTitle;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Constants.cardSubtitle;
                AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = Constants.card;
                    // The inner card is found by id and is a separate ConstraintLayout from the
                    // root.
                    ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = Constants.cardButton;
                        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            // The root cast sits between the button and label lookups. A root that
                            // is not a ConstraintLayout throws ClassCastException here, before
                            // label and divider are checked.
                            ConstraintLayout panel = (ConstraintLayout) rootView;
                            id = Constants.cardLabel;
                            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                id = Constants.cardDivider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    // Reached only when all seven lookups succeeded. panel is
                                    // passed both as the root and as the panel field.
                                    return new DialogPurchaseCoinSuccessBinding(panel, image, title, subtitle, card, button,
                                            panel, label, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, and id still holds the lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
