/*
 * Wraps a web-view screen layout with a RelativeLayout root and keeps typed references to its
 * eleven child views. inflate builds the view tree from LayoutIds.w2 and passes it to bind. bind
 * looks up each child by id in a fixed order. It either returns a fully populated binding or
 * throws an exception that names the first id it could not find. Every field is final and set once
 * in the private constructor, so instances come only from inflate or bind.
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

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityWebViewBinding {
    /**
     * The view that bind received, cast to RelativeLayout; every public child field was found
     * beneath it.
     */
    private final RelativeLayout root;

    public final AppCompatImageView imageView;

    public final CardView cardView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final WebView webView;

    public final AppCompatTextView descriptionText;

    public final LinearLayout contentLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    private ActivityWebViewBinding(RelativeLayout root, AppCompatImageView imageView,
            CardView cardView, Toolbar toolbar, AppCompatTextView titleText,
            AppCompatTextView subtitleText, WebView webView, AppCompatTextView descriptionText,
            LinearLayout contentLayout, ProgressBar progressBar, RelativeLayout topLayout,
            RelativeLayout bottomLayout) {
        this.root = root;
        this.imageView = imageView;
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webView = webView;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the root under which all eleven children were looked up.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so no parent layout params are applied to the root and nothing is
     * attached.
     */
    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so the returned View is the layout root rather
        // than the parent; the parent only supplies layout params. When attachToParent is true,
        // the root is added by hand below, and parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.w2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either returns a complete binding or throws; it never returns a partial one. rootView must
     * contain all eleven ids and must be a RelativeLayout, because the cast at the end throws
     * ClassCastException otherwise.
     */
    public static ActivityWebViewBinding bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // id is assigned before each search, so a break leaves id holding the id that failed. The
        // block's normal path returns, so the code after it runs only on failure. Example: the
        // image and card views are found but the toolbar is not, so the break happens with id
        // equal to Constants.L90.
        missingId: {
            id = Constants.r5;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.ua;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = Constants.L90;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.N90;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.O90;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.gh0;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = Constants.hh0;
            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = Constants.ih0;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Constants.jh0;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = Constants.kh0;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = Constants.lh0;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            return new ActivityWebViewBinding((RelativeLayout) rootView, imageView, cardView, toolbar, titleText, subtitleText, webView, descriptionText, contentLayout, progressBar, topLayout, bottomLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
