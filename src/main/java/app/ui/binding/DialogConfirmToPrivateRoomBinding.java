/*
 * Holds typed references to the five children of a small button-panel layout: two buttons, an icon
 * and two text views. inflate creates the view tree and passes its root to bind. bind resolves the
 * children in a fixed order and throws on the first missing one, naming its resource. The
 * constructor is private, so each instance comes from bind with every field non-null. getRootView
 * exposes the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class DialogConfirmToPrivateRoomBinding {
    private final RelativeLayout rootView;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private DialogConfirmToPrivateRoomBinding(RelativeLayout rootView, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * z decides whether the inflated view is added to viewGroup. A true value requires a non-null
     * viewGroup. The view is always inflated unattached, so the binding wraps the inflated root.
     */
    public static DialogConfirmToPrivateRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.buttonPanel3, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return DialogConfirmToPrivateRoomBinding.bind(view);
    }

    /**
     * n is updated before each lookup, and each lookup runs only after the previous one succeeded.
     * If the icon is missing, for example, n holds Constants.buttonPanelIcon when control reaches
     * the exception.
     */
    public static DialogConfirmToPrivateRoomBinding bind(View view) {
        int n = Constants.buttonPanelFirstButton;
        AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, n);
        if (appCompatButton != null) {
            n = Constants.buttonPanelSecondButton;
            AppCompatButton appCompatButton2 = (AppCompatButton)ViewBindings.findChildViewById(view, n);
            if (appCompatButton2 != null) {
                n = Constants.buttonPanelIcon;
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                if (appCompatImageView != null) {
                    n = Constants.buttonPanelTitleText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                    if (appCompatTextView != null) {
                        n = Constants.buttonPanelSubtitleText;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView2 != null) {
                            // The root must be a RelativeLayout; any other type throws
                            // ClassCastException here.
                            return new DialogConfirmToPrivateRoomBinding((RelativeLayout)view, appCompatButton, appCompatButton2, appCompatImageView, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with n naming that view's id. getResourceName
        // converts the id into a readable name for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
