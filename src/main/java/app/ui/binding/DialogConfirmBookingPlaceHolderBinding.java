/*
 * Holds direct references to the child views of one inflated layout: two buttons, an icon, two
 * linear layouts and two text views. Callers then reach them without repeated id lookups. inflate
 * builds the view tree from a layout resource and passes its root to bind. bind looks up every
 * required child by id and stops at the first one it cannot find, throwing an exception that names
 * that resource. The constructor is private and bind is its only caller, so each instance is
 * complete and its fields never change. getRoot returns the top-level RelativeLayout to use as the
 * dialog's content.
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

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBookingPlaceHolderBinding {
    /**
     * The root is kept private and exposed through getRoot. bind also stores the same object in
     * layoutContainer, so both references point to one view.
     */
    private final RelativeLayout rootView;
    public final AppCompatButton buttonPrimary;

    public final AppCompatButton buttonSecondary;

    public final AppCompatImageView imageIcon;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    public final AppCompatTextView textLabel;

    public final AppCompatTextView textValue;

    public final RelativeLayout layoutContainer;

    private DialogConfirmBookingPlaceHolderBinding(
            RelativeLayout rootView,
            AppCompatButton buttonPrimary,
            AppCompatButton buttonSecondary,
            AppCompatImageView imageIcon,
            LinearLayout layoutLeft,
            LinearLayout layoutRight,
            AppCompatTextView textLabel,
            AppCompatTextView textValue,
            RelativeLayout layoutContainer
    ) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageIcon = imageIcon;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textLabel = textLabel;
        this.textValue = textValue;
        this.layoutContainer = layoutContainer;
    }

    /**
     * The layout is inflated unattached and added to the parent here only when asked. The returned
     * binding therefore always wraps the inflated root, never the parent. When attachToParent is
     * true, parent must be non-null because addView is called on it.
     */
    public static DialogConfirmBookingPlaceHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent without adding it yet.
        View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Seven children are looked up in a fixed order, and id always holds the id currently being
     * tried. When any lookup returns null, the nested ifs fall through to the exception with that
     * id still set. For example, if the icon view is absent, id equals Constants.imageIcon and the
     * message names that resource.
     */
    public static DialogConfirmBookingPlaceHolderBinding bind(View root) {
        int id = Constants.buttonPrimary;
        AppCompatButton buttonPrimary = (AppCompatButton) ViewBindings.findChildViewById(root, id);
        if (buttonPrimary != null) {
            id = Constants.buttonSecondary;
            AppCompatButton buttonSecondary = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (buttonSecondary != null) {
                id = Constants.imageIcon;
                AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (imageIcon != null) {
                    id = Constants.layoutLeft;
                    LinearLayout layoutLeft = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (layoutLeft != null) {
                        id = Constants.layoutRight;
                        LinearLayout layoutRight = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (layoutRight != null) {
                            id = Constants.textLabel;
                            AppCompatTextView textLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (textLabel != null) {
                                id = Constants.textValue;
                                AppCompatTextView textValue = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (textValue != null) {
                                    // The root is cast to RelativeLayout twice, once as the
                                    // private root and once as layoutContainer. A root of any
                                    // other type throws ClassCastException here.
                                    return new DialogConfirmBookingPlaceHolderBinding(
                                            (RelativeLayout) root,
                                            buttonPrimary,
                                            buttonSecondary,
                                            imageIcon,
                                            layoutLeft,
                                            layoutRight,
                                            textLabel,
                                            textValue,
                                            (RelativeLayout) root
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into a readable package:type/name string for the
        // error message.
        String missingId = root.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
