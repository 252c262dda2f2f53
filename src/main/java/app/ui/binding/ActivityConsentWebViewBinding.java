/*
 * Holds typed references to the nine required views of the webPageBinding4 layout: an app bar, its
 * AppBarLayout, two buttons, a logo, a title, a separator, a body layout and a WebView.
 * inflateDetached and inflate both end in bind, which looks each child up in a fixed order inside
 * a labeled block. bind either builds the holder or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityConsentWebViewBinding {
    /**
     * Private root, returned by getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout root;

    public final AppCompatButton backButton;

    public final RelativeLayout bodyLayout;

    public final AppCompatImageView logoImage;

    /**
     * Typed as BaseAppBar, so the view under Constants.webPageAppBar must be that class or a
     * subclass, or the lookup's result fails its cast.
     */
    public final BaseAppBar appBar;

    public final AppBarLayout appBarLayout;

    public final AppCompatButton actionButton;

    /**
     * Typed as plain View, so any widget under Constants.webPageSeparator satisfies this lookup.
     */
    public final View separator;

    public final AppCompatTextView titleText;

    public final WebView webView;

    /**
     * Called only from bind after every lookup has returned a view, so no field is ever null.
     */
    private ActivityConsentWebViewBinding(RelativeLayout root, AppCompatButton backButton,
            RelativeLayout bodyLayout, AppCompatImageView logoImage, BaseAppBar appBar,
            AppBarLayout appBarLayout, AppCompatButton actionButton, View separator,
            AppCompatTextView titleText, WebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.bodyLayout = bodyLayout;
        this.logoImage = logoImage;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.separator = separator;
        this.titleText = titleText;
        this.webView = webView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attaching, so the root comes back detached with no parent layout
     * params.
     */
    public static ActivityConsentWebViewBinding inflateDetached(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConsentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the parent.
        // The manual addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.webPageBinding4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConsentWebViewBinding bind(View rootView) {
        // Tracks the id being looked up, so that after a break it names the missing view.
        int id;
        // A break out of this block skips the return and lands on the throw, with id holding the
        // lookup that failed. Lookups stop at the first null: a missing logo reports
        // webPageLogoImage, and the app bar through WebView lookups never run.
        missingId: {
            id = Constants.webPageBackButton;
            AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = Constants.webPageBodyLayout;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = Constants.webPageLogoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = Constants.webPageAppBar;
            BaseAppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = Constants.webPageAppBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = Constants.webPageActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Constants.webPageSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = Constants.webPageTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.webPageWebView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast demands a RelativeLayout root; any other root type throws
            // ClassCastException here.
            return new ActivityConsentWebViewBinding((RelativeLayout) rootView, backButton, bodyLayout, logoImage,
                    appBar, appBarLayout, actionButton, separator, titleText, webView);
        }
        // getResourceName turns the numeric id into its readable resource name, so the message
        // shows which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
