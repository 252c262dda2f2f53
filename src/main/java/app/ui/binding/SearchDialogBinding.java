/*
 * Binds the views of the search dialog layout into one object of typed, final references. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each required child by ID in a
 * fixed order and casts it to its widget type. It throws a NullPointerException naming the first
 * ID it cannot find. The root view is stored twice, as both the root and the content layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SearchDialogBinding {

    /**
     * Returned by getRootLayout. It holds the same object as contentLayout, because bind passes
     * the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatTextView hintView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null. The parameter order differs from the order in which bind finds the views, so
     * arguments must be matched by name when editing.
     */
    private SearchDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CardView cardView,
            @NonNull LinearLayout buttonLayout,
            @NonNull AppCompatTextView messageView,
            @NonNull RelativeLayout footerLayout,
            @NonNull AppCompatEditText inputField,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatImageView clearIcon,
            @NonNull AppCompatButton positiveButton,
            @NonNull AppCompatButton negativeButton,
            @NonNull AppCompatTextView hintView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.buttonLayout = buttonLayout;
        this.messageView = messageView;
        this.footerLayout = footerLayout;
        this.inputField = inputField;
        this.titleView = titleView;
        this.clearIcon = clearIcon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.hintView = hintView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the layout_ attributes on
     * the XML root are not resolved into layout params.
     */
    @NonNull
    public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflation always passes false and then adds the view by hand if asked. This makes
        // inflate return the layout's own root rather than the parent, so bind receives the
        // ConstraintLayout. If attachToRoot is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.searchDialog, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchDialogBinding bind(@NonNull View view) {
        // id always holds the ID of the view currently being looked up. When a lookup fails and
        // break leaves the block, id still names the missing view for the error message.
        int id = Constants.messageView;
        // Any break skips the remaining lookups and the return, landing on the throw below. Only a
        // pass in which every lookup succeeds returns a binding.
        missingId: {
            // findChildViewById searches the root's descendants. A view with the right ID but
            // another widget type throws a ClassCastException at the cast instead of reaching the
            // null check.
            AppCompatTextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (messageView == null) {
                break missingId;
            }
            id = Constants.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }
            id = Constants.positiveButton;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = Constants.negativeButton;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) {
                break missingId;
            }
            id = Constants.inputField;
            AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (inputField == null) {
                break missingId;
            }
            id = Constants.clearIcon;
            AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = Constants.footerLayout;
            RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = Constants.buttonLayout;
            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = Constants.hintView;
            AppCompatTextView hintView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (hintView == null) {
                break missingId;
            }
            // The root layout serves both as the root and as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = Constants.kotlinToolbar1;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = Constants.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            // The root is passed as both the first and second argument, so rootLayout and
            // contentLayout refer to the same view.
            return new SearchDialogBinding(contentLayout,
                    contentLayout,
                    cardView,
                    buttonLayout,
                    messageView,
                    footerLayout,
                    inputField,
                    titleView,
                    clearIcon,
                    positiveButton,
                    negativeButton,
                    hintView,
                    toolbar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // the clearIcon lookup returned null, id still holds Constants.clearIcon and the message
        // ends with that view's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
