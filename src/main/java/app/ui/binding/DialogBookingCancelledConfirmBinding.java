/*
 * Binds a confirmation dialog layout under a RelativeLayout root: positive and negative buttons,
 * an icon, two linear layouts, and title and message texts. inflate builds the tree from
 * LayoutIds.k4 and calls bind. bind uses a do-while(false) block, so any failed lookup breaks to
 * one shared throw while a full set of lookups returns the binding. The root appears twice in the
 * result, as the private rootView and as the public dialogRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogBookingCancelledConfirmBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatButton positiveButton;
    @NonNull
    public final AppCompatButton negativeButton;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView messageText;
    /**
     * Same view as rootView; bind fills both from the root it was given.
     */
    @NonNull
    public final RelativeLayout dialogRoot;

    private DialogBookingCancelledConfirmBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton positiveButton,
            @NonNull AppCompatButton negativeButton, @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout buttonRow, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText,
            @NonNull RelativeLayout dialogRoot) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconView = iconView;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.dialogRoot = dialogRoot;
    }

    /**
     * Returns the root under which all seven children were found.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static DialogBookingCancelledConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflated root is returned. If attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutIds.k4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookingCancelledConfirmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        // The first missing view breaks out to the exception below.
        do {
            // The loop body runs once because while (false) ends it, so break works only as a jump
            // to the failure path. Example: both buttons and the icon are found but buttonRow is
            // not, which leaves id at Constants.H9.
            id = Constants.E9;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break;
            }
            id = Constants.F9;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break;
            }
            id = Constants.G9;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break;
            }
            id = Constants.H9;
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break;
            }
            id = Constants.I9;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break;
            }
            id = Constants.J9;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break;
            }
            id = Constants.L9;
            AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break;
            }
            // The cast comes after all lookups succeed, so a root that is not a RelativeLayout
            // throws ClassCastException instead of the missing-view message.
            RelativeLayout dialogRoot = (RelativeLayout) rootView;
            return new DialogBookingCancelledConfirmBinding((RelativeLayout) rootView, positiveButton, negativeButton,
                    iconView, buttonRow, contentLayout, titleText, messageText, dialogRoot);
        } while (false);
        // Reached only through a break. getResourceName supplies the readable name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
