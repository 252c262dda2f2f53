/*
 * Wraps one inflated card-edit view tree in an object whose final fields point at its required
 * child views, so callers reach them without searching again. inflate creates the tree from
 * LayoutIds.cardEdit, can add it to a parent, and passes the root to bind. bind can also be called
 * on its own for a tree inflated elsewhere. bind searches for seven children in a fixed order and
 * stops at the first one absent with a NullPointerException naming it; only when all are found
 * does it call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardEditBinding {
    /**
     * Kept private and returned by getRoot; bind stores the same object here and in contentLayout,
     * so the two fields always name one view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field order, and bind must follow this one. There are
     * two AppCompatImageView and two ConstraintLayout parameters, so a swapped pair would still
     * compile but put views on the wrong fields.
     */
    private CardEditBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final AppCompatImageView avatarImage,
                            @NonNull final AppCompatTextView titleText,
                            @NonNull final CardView cardView,
                            @NonNull final ConstraintLayout contentLayout,
                            @NonNull final AppCompatImageView iconImage,
                            @NonNull final AppCompatEditText inputEdit,
                            @NonNull final RelativeLayout footerLayout,
                            @NonNull final AppCompatButton actionButton) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardEditBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent then only supplies layout
        // parameters for the new root, and inflate returns that root rather than the parent, which
        // is what bind needs. Attaching is done separately below.
        final View root = inflater.inflate(LayoutIds.cardEdit, parent, false);
        if (attachToParent) {
            // Although parent is marked nullable, attachToParent true needs a non-null parent; a
            // null one throws NullPointerException here before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardEditBinding bind(@NonNull final View rootView) {
        // Declared without a value; Java accepts reading it after the block only because each
        // break follows an assignment, so a break added ahead of the first assignment would not
        // compile.
        int id;
        missingId:
        {
            id = Constants.cardEditAvatarImage;
            // findChildViewById returns null when no view under rootView carries the id, and that
            // is what each check tests. A view that is found but has another class fails the cast
            // with ClassCastException instead of reaching the check.
            final AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.cardEditTitleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.cardEditCardView;
            final CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The root view itself doubles as the content layout.
            final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = Constants.cardEditIconImage;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Constants.cardEditInputEdit;
            final AppCompatEditText inputEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = Constants.cardEditFooterLayout;
            final RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Constants.cardEditActionButton;
            final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // rootView was already cast to ConstraintLayout before the iconImage search, so a root
            // of another class throws there, once the first three searches succeed; this second
            // cast cannot fail.
            return new CardEditBinding((ConstraintLayout) rootView,
                    avatarImage,
                    titleText,
                    cardView,
                    contentLayout,
                    iconImage,
                    inputEdit,
                    footerLayout,
                    actionButton);
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Example: if cardView is absent, avatarImage and titleText were found and id still holds
        // Constants.cardEditCardView. The four later searches never run, and the message ends with
        // that id's name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
