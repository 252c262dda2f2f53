/*
 * Binds a web page screen made of an app bar with back and reload buttons, a logo, a title, a
 * divider and a WebView, all held as public fields. inflate creates the layout and passes its root
 * to bind. bind looks up nine children by id in a fixed order and constructs the object only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id.
 * The RelativeLayout root is returned by getRoot.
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

public final class WebPageBinding2 {
    private final RelativeLayout rootView;

    public final AppCompatButton backButton;

    /**
     * Found under Constants.webToolbarContainer, not an id named after this field.
     */
    public final RelativeLayout toolbarContainer;

    public final AppCompatImageView logoImage;

    /**
     * Uses the BaseAppBar type from the core library, so the view with this id must be that class
     * or a subclass for the cast to succeed.
     */
    public final BaseAppBar appBar;

    public final AppBarLayout appBarLayout;

    public final AppCompatButton reloadButton;

    /**
     * Typed as plain View, so any view class with this id is accepted without a cast.
     */
    public final View dividerView;

    /**
     * Found under Constants.webTitleText.
     */
    public final AppCompatTextView titleText;

    public final WebView webView;

    private WebPageBinding2(RelativeLayout relativeLayout, AppCompatButton appCompatButton, RelativeLayout relativeLayout2, AppCompatImageView appCompatImageView, BaseAppBar baseAppBar, AppBarLayout appBarLayout, AppCompatButton appCompatButton2, View view, AppCompatTextView appCompatTextView, WebView webView) {
        this.rootView = relativeLayout;
        this.backButton = appCompatButton;
        this.toolbarContainer = relativeLayout2;
        this.logoImage = appCompatImageView;
        this.appBar = baseAppBar;
        this.appBarLayout = appBarLayout;
        this.reloadButton = appCompatButton2;
        this.dividerView = view;
        this.titleText = appCompatTextView;
        this.webView = webView;
    }

    /**
     * Returns an unattached view inflated without a parent.
     */
    public static WebPageBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WebPageBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false. The parent only supplies layout params, and attaching is done by
        // the addView below, which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutIds.webPageBinding2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static WebPageBinding2 bind(View view) {
        // id is updated before each lookup so that, on the first null result, the throw below
        // reports that exact id.
        int id = Constants.backButton;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = Constants.webToolbarContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = Constants.logoImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = Constants.appBar;
                    BaseAppBar baseAppBar = (BaseAppBar) ViewBindings.findChildViewById(view, id);
                    if (baseAppBar != null) {
                        id = Constants.appBarLayout;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                        if (appBarLayout != null) {
                            id = Constants.reloadButton;
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (appCompatButton2 != null) {
                                id = Constants.dividerView;
                                // Unlike the other lookups, this result is not cast, so a view of
                                // any type passes.
                                View viewFind = ViewBindings.findChildViewById(view, id);
                                if (viewFind != null) {
                                    id = Constants.webTitleText;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView != null) {
                                        id = Constants.webView;
                                        WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                        if (webView != null) {
                                            // view is cast to RelativeLayout and throws
                                            // ClassCastException if the layout root is another
                                            // type. Arguments must stay in constructor order,
                                            // because the two buttons share a type and would
                                            // compile if swapped.
                                            return new WebPageBinding2((RelativeLayout) view, appCompatButton, relativeLayout, appCompatImageView, baseAppBar, appBarLayout, appCompatButton2, viewFind, appCompatTextView, webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view passed to bind.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
