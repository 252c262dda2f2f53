/*
 * Binds the views of one inflated layout to typed, non-null fields. inflate builds the tree from
 * LayoutIds.buttonPanel, optionally adds it to a parent and passes it to bind. bind looks up eight
 * child views by ids from ViewIds in a fixed order. Only if all are found is the binding built,
 * with the root serving both as root and as contentContainer; otherwise a NullPointerException
 * names the first missing id.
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
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

public final class DialogInvalidAddressAlertBinding {

    @NonNull

    private final RelativeLayout root;

    @NonNull

    public final AppCompatButton positiveButton;

    @NonNull

    public final AppCompatButton negativeButton;

    @NonNull

    public final AppCompatImageView closeIcon;

    @NonNull

    public final LinearLayout leftPanel;

    @NonNull

    public final LinearLayout rightPanel;

    @NonNull

    public final AppCompatTextView titleText;

    @NonNull

    public final AppCompatTextView messageText;

    @NonNull

    public final AppCompatTextView footerText;

    /**
     * Refers to the same object as root, not to a child found by id.
     */
    @NonNull

    public final RelativeLayout contentContainer;

    /**
     * Only bind calls this; root and contentContainer receive the same view.
     */
    private DialogInvalidAddressAlertBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton, @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView footerText, @NonNull RelativeLayout contentContainer) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeIcon = closeIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.contentContainer = contentContainer;
    }

    @NonNull

    public RelativeLayout getRoot() {

        return root;

    }

    @NonNull

    public static DialogInvalidAddressAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflating with attachToRoot false returns this layout's root instead of parent, while
        // parent, if given, still shapes its layout parameters; parent may be null only when
        // attachToParent is false, since addView is then called on it.
        View root = inflater.inflate(LayoutIds.buttonPanel, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static DialogInvalidAddressAlertBinding bind(@NonNull View rootView) {

        // id is reassigned before every lookup, so when a lookup returns null it still holds that
        // view's id for the message after the nested ifs.
        int id;

        missingId: {

            id = ViewIds.positiveButton;

            // The target type is inferred from the variable, so a view of another class under this
            // id fails with ClassCastException rather than the missing-view error.
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);

            if (positiveButton != null) {

                id = ViewIds.negativeButton;

                AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);

                if (negativeButton != null) {

                    id = ViewIds.closeIcon;

                    AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);

                    if (closeIcon != null) {

                        id = ViewIds.leftPanel;

                        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);

                        if (leftPanel != null) {

                            id = ViewIds.rightPanel;

                            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);

                            if (rightPanel != null) {

                                id = ViewIds.panelTitle;

                                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);

                                if (titleText != null) {

                                    id = ViewIds.panelMessage;

                                    AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);

                                    if (messageText != null) {

                                        id = ViewIds.panelFooter;

                                        AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);

                                        if (footerText != null) {

                                            // The root view is also the content container.
                                            RelativeLayout contentContainer = (RelativeLayout) rootView;

                                            return new DialogInvalidAddressAlertBinding((RelativeLayout) rootView, positiveButton, negativeButton, closeIcon, leftPanel, rightPanel, titleText, messageText, footerText, contentContainer);

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when some lookup returned null; getResourceName gives the id's
        // package:type/entry name, for example the name of ViewIds.closeIcon if both buttons exist
        // but the close icon does not.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
