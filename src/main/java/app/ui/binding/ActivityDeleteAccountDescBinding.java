/*
 * Gives typed access to nine views of a screen whose root is a RelativeLayout: an action button, a
 * CardView, a LinearLayout, two RelativeLayouts, a RecyclerView, an image, a Toolbar and a title
 * text. The inflate overloads create the layout and pass it to bind. bind checks the ids one after
 * another through nested null tests and constructs the instance only in the innermost branch. The
 * root is read back through getRootView.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteAccountDescBinding {
    /**
     * Set from the view passed to bind after a RelativeLayout cast; it is private, so callers
     * reach it through getRootView.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final RelativeLayout emptyStateLayout;
    public final RecyclerView recyclerView;
    public final AppCompatImageView headerImage;
    public final RelativeLayout bottomBar;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    /**
     * Only bind calls this, and only once every argument has been found non-null.
     */
    private ActivityDeleteAccountDescBinding(RelativeLayout rootView, AppCompatButton actionButton, CardView cardView, LinearLayout contentLayout, RelativeLayout emptyStateLayout, RecyclerView recyclerView, AppCompatImageView headerImage, RelativeLayout bottomBar, Toolbar toolbar, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.recyclerView = recyclerView;
        this.headerImage = headerImage;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Inflates with no container, so the root stays detached and gets no parent-derived layout
     * params.
     */
    public static ActivityDeleteAccountDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachToRoot false, so view is always the layout's own root;
     * when attach is true, it is added to parent afterwards, before bind runs.
     */
    public static ActivityDeleteAccountDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(app.res.LayoutIds.listScreen7, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each found view opens the next nested if; a null at any depth skips the remaining lookups
     * and drops to the throw, with id still holding that lookup's constant. Example: if
     * listRecyclerView finds nothing, the image, bottom bar, toolbar and title lookups never run,
     * and the message names that id's resource.
     */
    public static ActivityDeleteAccountDescBinding bind(View view) {
        int id = Constants.listActionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            // Constants.cardView and Constants.toolbar are the same IDs ActivityProfileGenderBinding looks up.
            // Both layouts must define views under them.
            id = Constants.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = Constants.listContentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = Constants.listEmptyStateLayout;
                    RelativeLayout emptyStateLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (emptyStateLayout != null) {
                        id = Constants.listRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = Constants.listHeaderImage;
                            AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (headerImage != null) {
                                id = Constants.listBottomBar;
                                RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (bottomBar != null) {
                                    id = Constants.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = Constants.listTitleText;
                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            // Reached only when all nine lookups have returned a
                                            // view; a root that is not a RelativeLayout fails this
                                            // cast with ClassCastException.
                                            return new ActivityDeleteAccountDescBinding((RelativeLayout) view, actionButton, cardView, contentLayout, emptyStateLayout, recyclerView, headerImage, bottomBar, toolbar, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The only return is inside the innermost branch, so these lines run exactly when some
        // lookup returned null. getResourceName turns that lookup's id into a readable resource
        // name.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Returns the view that was passed to bind.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
