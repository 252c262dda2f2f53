/*
 * Turns an inflated layout tree into one object with typed fields for its three buttons, the
 * button container and the web view. inflate builds the view tree from the layout resource,
 * optionally adds it to a container, and passes it to bind. bind looks up each child by ID, stops
 * at the first one it cannot find, and then builds the holder. The constructor is private, so
 * instances come only from inflate or bind, and each field is set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with three buttons and a WebView, rooted at a LinearLayout.
 */
public final class WebButtonsBinding {
    /**
     * Top-level view of the layout, reached only through getRoot.
     */
    private final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatButton firstButton;
    public final androidx.appcompat.widget.AppCompatButton secondButton;
    public final androidx.appcompat.widget.AppCompatButton thirdButton;
    public final android.widget.LinearLayout buttonContainer;
    public final android.webkit.WebView webView;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is null.
     */
    private WebButtonsBinding(
            android.widget.LinearLayout root,
            androidx.appcompat.widget.AppCompatButton firstButton,
            androidx.appcompat.widget.AppCompatButton secondButton,
            androidx.appcompat.widget.AppCompatButton thirdButton,
            android.widget.LinearLayout buttonContainer,
            android.webkit.WebView webView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonContainer = buttonContainer;
        this.webView = webView;
    }

    public static WebButtonsBinding inflate(
            LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        // Passing false and then calling addView returns the layout's own root. Passing true to
        // inflate would return the container instead. When attachToRoot is true, container must
        // not be null.
        View root = inflater.inflate(LayoutIds.web_buttons, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }

    public static WebButtonsBinding bind(View rootView) {
        int id_firstButton = Constants.first_button;
        // Returns null if no child has this ID. The cast throws ClassCastException if the view
        // with this ID is of another type.
        androidx.appcompat.widget.AppCompatButton firstButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id_firstButton);
        if (firstButton == null) {
            // The message uses the ID's resource name rather than the raw integer, so the missing
            // view can be identified.
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_firstButton));
        }
        int id_secondButton = Constants.second_button;
        androidx.appcompat.widget.AppCompatButton secondButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id_secondButton);
        if (secondButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_secondButton));
        }
        int id_thirdButton = Constants.third_button;
        androidx.appcompat.widget.AppCompatButton thirdButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id_thirdButton);
        if (thirdButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_thirdButton));
        }
        int id_buttonContainer = Constants.button_container;
        android.widget.LinearLayout buttonContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_buttonContainer);
        if (buttonContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_buttonContainer));
        }
        int id_webView = Constants.web_view;
        android.webkit.WebView webView = (android.webkit.WebView) ViewBindings.findChildViewById(rootView, id_webView);
        if (webView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id_webView));
        }
        // The layout's root must be a LinearLayout. A root of another type fails this cast after
        // all child lookups have passed.
        return new WebButtonsBinding(
                (android.widget.LinearLayout) rootView,
                firstButton,
                secondButton,
                thirdButton,
                buttonContainer,
                webView);
    }

    /**
     * The root is the view to hand back to the caller, for example as a screen's content.
     */
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
