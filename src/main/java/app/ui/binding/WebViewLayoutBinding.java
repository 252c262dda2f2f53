/*
 * Binds a page layout whose root is a LoadingLayout, giving typed access to a card, a toolbar, a
 * web view, header and footer areas, texts, a cover image and a progress bar. Both inflate
 * overloads end in bind. bind finds ten children in a fixed order and casts the root, building the
 * binding only when every lookup succeeds. If any child is missing it stops at the first one and
 * throws, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class WebViewLayoutBinding {
    private final LoadingLayout rootView;

    // Views
    public final CardView cardView;
    public final RelativeLayout contentLayout;
    /**
     * Set from the same cast root as rootView, so loadingLayout and getRootView return the same
     * object.
     */
    public final LoadingLayout loadingLayout;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatImageView coverImage;
    public final WebView webView;
    public final AppCompatTextView footerText;
    public final LinearLayout headerLayout;
    public final ProgressBar progressBar;
    public final LinearLayout footerLayout;
    public final AppCompatTextView errorText;

    private WebViewLayoutBinding(
        LoadingLayout rootView,
        CardView cardView,
        RelativeLayout contentLayout,
        LoadingLayout loadingLayout,
        Toolbar toolbar,
        AppCompatTextView titleText,
        AppCompatImageView coverImage,
        WebView webView,
        AppCompatTextView footerText,
        LinearLayout headerLayout,
        ProgressBar progressBar,
        LinearLayout footerLayout,
        AppCompatTextView errorText
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.webView = webView;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.errorText = errorText;
    }

    public LoadingLayout getRootView() {
        return rootView;
    }

    /**
     * A null parent with false keeps the view unattached and skips addView.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call always passes false, so the root is attached at most once, through addView
     * below. A true flag needs a non-null parent.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.webViewLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewLayoutBinding bind(View rootView) {
        // Lookups run in this order: card, content, toolbar, title, cover image, web view, footer
        // text, header, progress bar, footer layout, error text. Each sets id first, so a failure
        // reports the first missing view in this order. For example, if the web view and error
        // text are both absent, the message names webView.
        int id = Constants.webCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = Constants.webContent;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                // The root is cast only after the card and content lookups succeed. A root that is
                // not a LoadingLayout therefore throws a ClassCastException here, and a missing
                // card or content view is reported before that.
                LoadingLayout loadingLayout = (LoadingLayout) rootView;
                id = Constants.webToolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = Constants.webTitle;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = Constants.webCoverImage;
                        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (coverImage != null) {
                            id = Constants.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                id = Constants.webFooterText;
                                AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (footerText != null) {
                                    id = Constants.webHeaderLayout;
                                    LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (headerLayout != null) {
                                        id = Constants.webProgressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = Constants.webFooterLayout;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (footerLayout != null) {
                                                id = Constants.webErrorText;
                                                AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (errorText != null) {
                                                    // loadingLayout is passed twice, once as the root
                                                    // and once as the loadingLayout field. The other
                                                    // arguments follow the constructor's parameter
                                                    // order.
                                                    return new WebViewLayoutBinding(
                                                            loadingLayout,
    										cardView,
    										contentLayout,
    										loadingLayout,
    										toolbar,
    										titleText,
    										coverImage,
    										webView,
    										footerText,
    										headerLayout,
    										progressBar,
    										footerLayout,
    										errorText
                                                    );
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
        // Reached only after one of the ten lookups returned null. id still holds that lookup's
        // id, and getResourceName makes it readable for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
