/*
 * Gives typed access to the views of an already inflated search bar layout. There is no inflate
 * method here, so the caller supplies the root view to bind. bind looks up ten children under that
 * root in a fixed order and throws for the first one absent. It then builds the binding with the
 * root as both the private root and the public container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind.
 */
public final class SearchBarBinding {

    /**
     * The view passed to bind, cast to RelativeLayout when the binding is built.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView placeholder;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final RelativeLayout searchBar;
    @NonNull
    public final ConstraintLayout suggestions;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final LinearLayout actions;
    /**
     * Same object as root, since bind passes the root view for both.
     */
    @NonNull
    public final RelativeLayout container;

    private SearchBarBinding(@NonNull RelativeLayout root,
                             @NonNull AppCompatImageView icon,
                             @NonNull LottieAnimationView animation,
                             @NonNull TextView placeholder,
                             @NonNull AppCompatTextView label,
                             @NonNull AppCompatImageView clearButton,
                             @NonNull AppCompatEditText input,
                             @NonNull RelativeLayout searchBar,
                             @NonNull ConstraintLayout suggestions,
                             @NonNull RelativeLayout leftPanel,
                             @NonNull LinearLayout actions,
                             @NonNull RelativeLayout container) {
        this.root = root;
        this.icon = icon;
        this.animation = animation;
        this.placeholder = placeholder;
        this.label = label;
        this.clearButton = clearButton;
        this.input = input;
        this.searchBar = searchBar;
        this.suggestions = suggestions;
        this.leftPanel = leftPanel;
        this.actions = actions;
        this.container = container;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // id is reused across lookups, so the error raised always reports the id that just failed.
        int id;

        // Each step finds the child under rootView, casts it to the field's type, and throws via
        // missing if it is absent. A widget of another type under the id fails the cast with
        // ClassCastException.
        id = Constants.n9;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }

        id = Constants.o9;
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
            throw missing(rootView, id);
        }

        id = Constants.x9;
        // Declared as a plain TextView, so any TextView subclass under this id passes the cast.
        TextView placeholder = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (placeholder == null) {
            throw missing(rootView, id);
        }

        id = Constants.eg;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw missing(rootView, id);
        }

        id = Constants.Si;
        AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            throw missing(rootView, id);
        }

        id = Constants.QB;
        // The cast requires the found view to be an AppCompatEditText or a subclass of it.
        AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missing(rootView, id);
        }

        id = Constants.RB;
        RelativeLayout searchBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchBar == null) {
            throw missing(rootView, id);
        }

        id = Constants.UB;
        ConstraintLayout suggestions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (suggestions == null) {
            throw missing(rootView, id);
        }

        id = Constants.VB;
        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftPanel == null) {
            throw missing(rootView, id);
        }

        id = Constants.IY;
        LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actions == null) {
            throw missing(rootView, id);
        }

        // rootView is cast twice, for root and for container. If it is not a RelativeLayout, the
        // first cast throws only after all ten lookups have succeeded.
        return new SearchBarBinding(
                (RelativeLayout) rootView,
                icon,
                animation,
                placeholder,
                label,
                clearButton,
                input,
                searchBar,
                suggestions,
                leftPanel,
                actions,
                (RelativeLayout) rootView
        );
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads throw missing(...)
     * and the compiler treats the branch as ending. The message uses the resource's full name.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the view bind received; container holds the same object.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
