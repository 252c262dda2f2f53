/*
 * Binds an alert dialog layout to two buttons, an icon, two inner LinearLayouts and three text
 * views, with the RelativeLayout root exposed twice. Inflate creates the view and calls bind,
 * which walks eight required lookups in nested ifs. Success returns a binding built from all of
 * them. Any null lookup falls out of the nesting to one throw that names the missing child.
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

public final class DialogOptionalAlertBinding {
    private final RelativeLayout root;
    public final AppCompatButton leftButton;
    public final AppCompatButton rightButton;
    public final AppCompatImageView iconView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    /**
     * Not looked up: bind passes the cast root here, so footerLayout and root are the same object.
     */
    public final RelativeLayout footerLayout;

    /**
     * The constructor takes two AppCompatButton, two LinearLayout and three AppCompatTextView
     * parameters side by side. Only the argument order in bind keeps each view in its own field,
     * since a swap would still compile.
     */
    private DialogOptionalAlertBinding(RelativeLayout root, AppCompatButton leftButton, AppCompatButton rightButton, AppCompatImageView iconView, LinearLayout topLayout, LinearLayout bottomLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, RelativeLayout footerLayout) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
    }

    public static DialogOptionalAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.action_card_2, parent, false);
        // Attaching after inflating with false keeps the return value the inflated view. With
        // attachToParent true, a null parent throws from addView.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DialogOptionalAlertBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds that child's
        // id for the error below. The lookup order is left button, right button, icon, top layout,
        // bottom layout, title, subtitle, detail.
        int id = Constants.action_left_button;
        // The cast to the declared type happens at each lookup. A view of a different class under
        // this id throws ClassCastException instead of the missing-view error.
        AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (leftButton != null) {
            id = Constants.action_right_button;
            AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (rightButton != null) {
                id = Constants.action_icon_view;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = Constants.action_top_layout;
                    LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (topLayout != null) {
                        id = Constants.action_bottom_layout;
                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (bottomLayout != null) {
                            id = Constants.action_title_text;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = Constants.action_subtitle_text;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = Constants.action_detail_text;
                                    AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (detailText != null) {
                                        // Only the innermost branch returns, so reaching it proves
                                        // all eight children exist. The root is cast to
                                        // RelativeLayout here, twice, once for root and once for
                                        // footerLayout.
                                        return new DialogOptionalAlertBinding((RelativeLayout) view, leftButton, rightButton, iconView, topLayout, bottomLayout, titleText, subtitleText, detailText, (RelativeLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and getResourceName turns the integer id into its full
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
