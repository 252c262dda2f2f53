/*
 * Collects the views of the dialog layout: title, message, hint and footer texts, positive and
 * negative buttons, close and icon images, a guideline and a divider. The inflate overloads create
 * the tree and pass it to bind. bind checks ten ids one after another and either returns a holder
 * with all fields set, or throws naming the first missing id. The content layout field is filled
 * with the root rather than found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding {
    private final ConstraintLayout rootLayout;

    public final TextView messageText;

    public final AppCompatButton positiveButton;

    /**
     * The guideline is found and cast like any other child, so the layout must declare one with
     * this id or binding fails.
     */
    public final Guideline centerGuideline;

    public final AppCompatImageView closeIcon;

    public final AppCompatButton negativeButton;

    public final TextView dialogTitleText;

    public final AppCompatImageView iconImage;

    public final TextView hintText;

    public final TextView footerText;

    /**
     * Filled by bind with the root layout itself, so it is the same object getRoot() returns.
     */
    public final ConstraintLayout dialogContentLayout;

    public final View dividerView;

    /**
     * Twelve parameters that bind fills by position; the TextView and AppCompatButton parameters
     * repeat, so their order must stay in step with the call in bind.
     */
    private DialogBinding( ConstraintLayout rootLayout, TextView messageText,
                          AppCompatButton positiveButton, Guideline centerGuideline,
                          AppCompatImageView closeIcon,
                          AppCompatButton negativeButton, TextView dialogTitleText,
                          AppCompatImageView iconImage,
                          TextView hintText, TextView footerText,
                          ConstraintLayout dialogContentLayout, View dividerView) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.centerGuideline = centerGuideline;
        this.closeIcon = closeIcon;
        this.negativeButton = negativeButton;
        this.dialogTitleText = dialogTitleText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.footerText = footerText;
        this.dialogContentLayout = dialogContentLayout;
        this.dividerView = dividerView;
    }


    public ConstraintLayout getRoot() {
        return rootLayout;
    }


    public static DialogBinding inflate( LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout attributes are not resolved
        // against a parent until it is added somewhere.
        return inflate(inflater, null, false);
    }


    public static DialogBinding inflate( LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
        // Attaching is always left to the explicit addView below; passing true with a null root
        // throws a NullPointerException there.
        View view = inflater.inflate(LayoutIds.dialog, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }


    /**
     * Ten nested lookups, each cast to its expected type without checking. A wrong type throws
     * ClassCastException, while a missing id stops the chain and falls through to the throw below.
     */
    public static DialogBinding bind( View view) {
        int id;
        id = Constants.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            id = Constants.positive_button;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (positiveButton != null) {
                id = Constants.center_guideline;
                Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (centerGuideline != null) {
                    id = Constants.close_icon;
                    AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (closeIcon != null) {
                        id = Constants.negative_button;
                        AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                        if (negativeButton != null) {
                            id = Constants.dialog_title_text;
                            TextView dialogTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (dialogTitleText != null) {
                                id = Constants.icon_image;
                                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (iconImage != null) {
                                    id = Constants.hint_text;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (hintText != null) {
                                        id = Constants.footer_text;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (footerText != null) {
                                            // The root is cast only after nine children were
                                            // found. A non-ConstraintLayout root throws
                                            // ClassCastException here.
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            id = Constants.divider_view;
                                            // The divider is taken as a plain View, so no cast
                                            // applies to it.
                                            View dividerView = ViewBindings.findChildViewById(view, id);
                                            if (dividerView != null) {
                                                // rootLayout is passed twice: first as the root, and
                                                // last but one as dialogContentLayout.
                                                return new DialogBinding( rootLayout, messageText, positiveButton,
                                                        centerGuideline, closeIcon,
                                                        negativeButton, dialogTitleText, iconImage,
                                                        hintText, footerText,
                                                        rootLayout, dividerView);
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
        // id holds the last id assigned, which is the one whose lookup returned null. For example,
        // a layout without close_icon reports that name even if hint_text is also absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
