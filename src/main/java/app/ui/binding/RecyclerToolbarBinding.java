/*
 * Binds a layout with a header, a toolbar, text views, buttons, images, side panels and a
 * RecyclerView to typed fields. Every creation path ends in bind, which checks fifteen child IDs
 * in a fixed order. Each check runs only if the previous one succeeded, and the binding is built
 * only when all fifteen views are present. Otherwise bind throws, naming the first missing view.
 * Instances are read-only holders: the fields are final and the only constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view object that was passed to
     * bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout header;

    /**
     * The parameter order follows the lookup order in bind, not the order in which the fields are
     * declared. The constructor is private, so bind is the only way to obtain an instance.
     */
    private RecyclerToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout header,
                                  @NonNull RelativeLayout content, @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView infoText,
                                  @NonNull AppCompatTextView statusText, @NonNull AppCompatButton actionButton,
                                  @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView badge,
                                  @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
                                  @NonNull RecyclerView list, @NonNull AppCompatButton secondaryButton,
                                  @NonNull Toolbar toolbar, @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.badge = badge;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.list = list;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root has no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens below. A
        // caller that passes attachToParent true must also pass a non-null parent, or addView
        // throws.
        View root = inflater.inflate(LayoutIds.recyclerToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerToolbarBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain stops it holds the ID that
        // returned null. For example, a layout missing both the avatar and the list stops at
        // Constants.avatar, the message names the avatar, and the list is never checked.
        int id = Constants.headerLayout;
        // findChildViewById searches beneath rootView, not the root itself. A null result here
        // skips every deeper check and falls through to the throw at the end.
        ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = Constants.content;
            RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = Constants.titleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.subtitleText;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = Constants.infoText;
                        AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (infoText != null) {
                            id = Constants.statusText;
                            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusText != null) {
                                id = Constants.actionButton;
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    id = Constants.avatar;
                                    AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (avatar != null) {
                                        id = Constants.badge;
                                        AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (badge != null) {
                                            id = Constants.leftPanel;
                                            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (leftPanel != null) {
                                                id = Constants.rightPanel;
                                                RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (rightPanel != null) {
                                                    id = Constants.list;
                                                    // bind only finds the RecyclerView; it sets no
                                                    // adapter or layout manager on it.
                                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (list != null) {
                                                        id = Constants.secondaryButton;
                                                        AppCompatButton secondaryButton =
                                                                (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                        if (secondaryButton != null) {
                                                            id = Constants.toolbar;
                                                            // The cast is to the AppCompat Toolbar, so a layout
                                                            // that uses a different Toolbar class at this ID
                                                            // throws ClassCastException instead of reaching the
                                                            // missing-view error.
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                // The footer is checked last, so this lookup runs
                                                                // only after the fourteen earlier views have all
                                                                // been found.
                                                                id = Constants.footerText;
                                                                AppCompatTextView footer =
                                                                        (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                                                id);
                                                                if (footer != null) {
                                                                    // The root cast happens only here, after all lookups
                                                                    // succeed. If the top-level view is not a
                                                                    // RelativeLayout, a ClassCastException is thrown
                                                                    // even though every child exists.
                                                                    return new RecyclerToolbarBinding(
                                                                            (RelativeLayout) rootView, header, content,
                                                                            titleText, subtitleText, infoText,
                                                                            statusText, actionButton, avatar, badge,
                                                                            leftPanel, rightPanel, list,
                                                                            secondaryButton, toolbar, footer);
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
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null. getResourceName turns the
        // integer ID into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller either gets a binding with all sixteen
        // non-null fields or gets no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
