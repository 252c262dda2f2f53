/*
 * Collects the views of a confirmation layout into typed fields: two buttons, an icon, two
 * LinearLayouts, and title and message texts. inflate creates LayoutIds.confirm_dialog, attaches
 * it to parent on request, and calls bind. bind looks up the seven views through nested null
 * checks and builds the binding only when the innermost check passes. Otherwise it falls out to a
 * throw naming the id that was not found. The root RelativeLayout fills both root and
 * buttonLayout.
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
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class DialogConfirmBackEditAddressBinding {
    private final RelativeLayout root;

    /**
     * Not found by id; bind sets it to the root view, the same object getRoot returns.
     */
    public final RelativeLayout buttonLayout;

    public final LinearLayout firstLayout;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView messageText;

    public final AppCompatButton negativeButton;

    public final AppCompatButton positiveButton;

    public final LinearLayout secondLayout;

    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field declaration order. bind must pass arguments in this
     * order, since several share a type and a swap would still compile.
     */
    private DialogConfirmBackEditAddressBinding(
            RelativeLayout root,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            AppCompatImageView iconImage,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            AppCompatTextView titleText,
            AppCompatTextView messageText,
            RelativeLayout buttonLayout
    ) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonLayout = buttonLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static DialogConfirmBackEditAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; when attachToParent is true, the addView below does the
        // attaching, and parent must be non-null.
        View view = inflater.inflate(LayoutIds.confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogConfirmBackEditAddressBinding bind(View rootView) {
        // Set before each lookup so that, when a nested check fails, the code after the nesting
        // sees the id that returned null.
        int id;

        id = Constants.confirm_positive_button;
        // Generic lookup with an implicit cast: a view of another type under this id throws
        // ClassCastException, not the missing-view exception.
        AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton != null) {
            id = Constants.confirm_negative_button;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton != null) {
                id = Constants.confirm_icon_image;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = Constants.confirm_first_layout;
                    LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                    if (firstLayout != null) {
                        id = Constants.confirm_second_layout;
                        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                        if (secondLayout != null) {
                            id = Constants.confirm_title_text;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Constants.confirm_message_text;
                                AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
                                if (messageText != null) {
                                    // Throws ClassCastException if the root is not a
                                    // RelativeLayout; checked only after all seven views are
                                    // found.
                                    RelativeLayout buttonLayout = (RelativeLayout) rootView;
                                    // rootView is passed as both root and buttonLayout.
                                    return new DialogConfirmBackEditAddressBinding(
                                            (RelativeLayout) rootView,
                                            positiveButton,
                                            negativeButton,
                                            iconImage,
                                            firstLayout,
                                            secondLayout,
                                            titleText,
                                            messageText,
                                            buttonLayout
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if both buttons exist but the icon does not,
        // id is confirm_icon_image and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
