/*
 * Gives typed access to a layout whose RelativeLayout root holds a WebView under an app bar made
 * of an AppBarLayout, a BaseAppBar, two buttons, an image, a title, a divider and a nested
 * RelativeLayout container. Both inflate overloads end in bind, which finds the nine children in a
 * fixed order and throws a NullPointerException naming the first missing id, so a returned binding
 * has every field non-null.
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

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

public final class WebViewAppBarBinding {

    private final RelativeLayout root;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout container;

    public final AppCompatButton actionButton;

    public final AppCompatButton secondButton;

    public final AppCompatImageView imageView;

    public final BaseAppBar appBar;

    /**
     * Typed as plain View, so bind accepts any view type under the divider id without a cast.
     */
    public final View divider;

    public final AppCompatTextView titleText;

    public final WebView webView;

    /**
     * Parameter order follows bind's lookup order; actionButton and secondButton share a type, so
     * swapping them compiles but binds the wrong buttons.
     */
    private WebViewAppBarBinding(
            RelativeLayout rootView, AppCompatButton actionButton, RelativeLayout container, AppCompatImageView imageView,
            BaseAppBar appBar, AppBarLayout appBarLayout, AppCompatButton secondButton,
            View divider, AppCompatTextView titleText, WebView webView) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.imageView = imageView;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.secondButton = secondButton;
        this.divider = divider;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Passes a null parent and no attaching; the returned root has no parent until the caller adds
     * getRoot().
     */
    public static WebViewAppBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WebViewAppBarBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does, so a null parent with attachToParent true
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(LayoutIds.webViewAppBar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static WebViewAppBarBinding bind(View view) {
        // Lookup begins with the action button rather than the container, so with several children
        // missing the message names whichever comes first in this order.
        int id = Constants.webActionButton;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = Constants.webContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = Constants.webImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = Constants.webAppBar;
                    BaseAppBar baseAppBar = (BaseAppBar) ViewBindings.findChildViewById(view, id);
                    if (baseAppBar != null) {
                        id = Constants.webAppBarLayout;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                        if (appBarLayout != null) {
                            id = Constants.webSecondButton;
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (appCompatButton2 != null) {
                                id = Constants.webDivider;
                                View dividerView = ViewBindings.findChildViewById(view, id);
                                if (dividerView != null) {
                                    id = Constants.webTitleText;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView != null) {
                                        id = Constants.webView;
                                        // A WebView subclass under this id passes the cast; any
                                        // other view type throws ClassCastException.
                                        WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                        if (webView != null) {
                                            // The root cast to RelativeLayout runs only after
                                            // every lookup has succeeded.
                                            return new WebViewAppBarBinding((RelativeLayout) view, appCompatButton, relativeLayout, appCompatImageView,
                                                    baseAppBar, appBarLayout, appCompatButton2, dividerView, appCompatTextView, webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead when the id has no resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
