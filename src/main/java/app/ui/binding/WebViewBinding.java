/*
 * Holds typed references to a web page screen's views: a card, a content layout, a toolbar with
 * title text, an icon, the WebView, an error text, and a footer with a progress bar, a button
 * layout and an action text. Either inflate overload passes the new tree to bind. bind finds each
 * child by ID in a fixed order and builds the instance only if all of them are present. The first
 * absent ID ends the search and is reported in a NullPointerException, so no view here is
 * optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * Binds LayoutIds.webPage, whose top view is a LoadingLayout. As in ActivityMyCollectionHistoryNoTransferBinding, the root
 * is also exposed as loadingLayout.
 */
public final class WebViewBinding {

    @NonNull

    private final LoadingLayout root;

    @NonNull

    public final CardView cardView;

    @NonNull

    public final RelativeLayout contentLayout;

    @NonNull

    public final LoadingLayout loadingLayout;

    @NonNull

    public final Toolbar toolbar;

    @NonNull

    public final AppCompatTextView titleText;

    @NonNull

    public final AppCompatImageView icon;

    @NonNull

    public final WebView webView;

    @NonNull

    public final AppCompatTextView errorText;

    @NonNull

    public final LinearLayout footerLayout;

    @NonNull

    public final ProgressBar progressBar;

    @NonNull

    public final LinearLayout buttonLayout;

    @NonNull

    public final AppCompatTextView actionText;

    private WebViewBinding(@NonNull LoadingLayout root, @NonNull CardView cardView, @NonNull RelativeLayout contentLayout, @NonNull LoadingLayout loadingLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView icon, @NonNull WebView webView, @NonNull AppCompatTextView errorText, @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout buttonLayout, @NonNull AppCompatTextView actionText) {
        this.root = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.icon = icon;
        this.webView = webView;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.buttonLayout = buttonLayout;
        this.actionText = actionText;
    }

    @NonNull

    public LoadingLayout getRoot() {

        return root;

    }

    @NonNull

    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent, the inflater builds no layout params for the root, so the root's layout
        // attributes from XML are not applied until it is added somewhere.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Layout params come from parent, but the view is added only when attachToParent is true.
        // parent may be null only when attachToParent is false, or addView throws.
        View root = inflater.inflate(LayoutIds.webViewBinding, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static WebViewBinding bind(@NonNull View rootView) {

        int id;

        // When a lookup returns null, control leaves this labeled block with id naming that view,
        // so the message reports the first missing one. For instance, a tree lacking only
        // webProgressBar reports that ID, and buttonLayout and actionText are never checked.
        missingId: {

            // Here the card ID must be a CardView. In ActivityMyCollectionHistoryNoTransferBinding the same ID is expected
            // to be a ConstraintLayout. A mismatch throws ClassCastException at this assignment.
            id = ViewIds.card;

            CardView cardView = ViewBindings.findChildViewById(rootView, id);

            if (cardView != null) {

                id = ViewIds.contentLayout;

                RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);

                if (contentLayout != null) {

                    // loadingLayout needs no lookup because it is the root itself. The cast runs
                    // only after card and contentLayout were found, and it throws
                    // ClassCastException if the inflated root is not a LoadingLayout.
                    LoadingLayout loadingLayout = (LoadingLayout) rootView;

                    id = ViewIds.toolbar;

                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

                    if (toolbar != null) {

                        // The toolbar's title view becomes titleText.
                        id = ViewIds.toolbarTitle;

                        // Since lookups only search below rootView, the title must sit inside this
                        // layout's tree, not in an activity-level toolbar elsewhere.
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);

                        if (titleText != null) {

                            id = ViewIds.webIcon;

                            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);

                            if (icon != null) {

                                id = ViewIds.webView;

                                WebView webView = ViewBindings.findChildViewById(rootView, id);

                                if (webView != null) {

                                    id = ViewIds.webErrorText;

                                    AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);

                                    if (errorText != null) {

                                        id = ViewIds.webFooterLayout;

                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);

                                        if (footerLayout != null) {

                                            id = ViewIds.webProgressBar;

                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

                                            if (progressBar != null) {

                                                id = ViewIds.webButtonLayout;

                                                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);

                                                if (buttonLayout != null) {

                                                    id = ViewIds.webActionText;

                                                    AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);

                                                    if (actionText != null) {

                                                        return new WebViewBinding((LoadingLayout) rootView, cardView, contentLayout, loadingLayout, toolbar, titleText, icon, webView, errorText, footerLayout, progressBar, buttonLayout, actionText);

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

        // The message uses the full resource name of the ID from the last lookup attempted, in the
        // form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
