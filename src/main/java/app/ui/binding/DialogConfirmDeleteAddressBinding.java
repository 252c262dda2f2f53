/*
 * Collects typed references to the children of a button-panel layout: two buttons, an icon, two
 * side layouts and three text views. inflate creates the view tree and delegates to bind. bind
 * resolves each child by id in a fixed order and throws on the first one that is missing, naming
 * its resource. The root view is stored twice, as the private rootLayout returned by getRootLayout
 * and as the public bottomLayout. The constructor is private, so bind is the only way to obtain an
 * instance.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 按钮面板布局
 */
public final class DialogConfirmDeleteAddressBinding {
    public final androidx.appcompat.widget.AppCompatButton primaryButton;      // 主要按钮
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;    // 次要按钮
    public final androidx.appcompat.widget.AppCompatImageView iconView;        // 图标视图
    public final android.widget.LinearLayout leftLayout;                       // 左侧布局
    public final android.widget.LinearLayout rightLayout;                      // 右侧布局
    public final androidx.appcompat.widget.AppCompatTextView titleText;        // 标题文本
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;     // 副标题文本
    public final androidx.appcompat.widget.AppCompatTextView valueText;        // 数值文本
    public final android.widget.RelativeLayout bottomLayout;                   // 底部布局

    /**
     * bind sets this field and bottomLayout from the same root view, so they are one object.
     */
    private final android.widget.RelativeLayout rootLayout;

    private DialogConfirmDeleteAddressBinding(
            android.widget.RelativeLayout root,
            androidx.appcompat.widget.AppCompatButton primaryButton,
            androidx.appcompat.widget.AppCompatButton secondaryButton,
            androidx.appcompat.widget.AppCompatImageView iconView,
            android.widget.LinearLayout leftLayout,
            android.widget.LinearLayout rightLayout,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView valueText,
            android.widget.RelativeLayout bottomLayout
    ) {
        this.rootLayout = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The layout is inflated unattached and added only when attachToRoot is true. The result
     * always wraps the inflated view, never the parent. A true flag requires a non-null parent,
     * since addView is called on it.
     */
    public static DialogConfirmDeleteAddressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View view = inflater.inflate(LayoutIds.buttonPanelBinding8, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Eight children are looked up, each nested inside the previous success. id is declared
     * without a value and set inside each call, so by the time any lookup fails it already holds
     * that lookup's id.
     */
    public static DialogConfirmDeleteAddressBinding bind(android.view.View root) {
        int id;
        // The assignment inside the argument list records the id before the lookup runs. The
        // failure path below relies on this to report which view was missing.
        final androidx.appcompat.widget.AppCompatButton primaryButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(root, id = Constants.panelPrimaryButton);
        if (primaryButton != null) {
            final androidx.appcompat.widget.AppCompatButton secondaryButton = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(root, id = Constants.panelSecondaryButton);
            if (secondaryButton != null) {
                final androidx.appcompat.widget.AppCompatImageView iconView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(root, id = Constants.panelIconView);
                if (iconView != null) {
                    final android.widget.LinearLayout leftLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.panelLeftLayout);
                    if (leftLayout != null) {
                        final android.widget.LinearLayout rightLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.panelRightLayout);
                        if (rightLayout != null) {
                            final androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.panelTitleText);
                            if (titleText != null) {
                                final androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.panelSubtitleText);
                                if (subtitleText != null) {
                                    final androidx.appcompat.widget.AppCompatTextView valueText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.panelValueText);
                                    if (valueText != null) {
                                        // bottomLayout is not found by id; it is the root itself,
                                        // cast. Once the root cast succeeds it cannot be null, but
                                        // a root that is not a RelativeLayout throws
                                        // ClassCastException.
                                        final android.widget.RelativeLayout bottomLayout = (android.widget.RelativeLayout) root;
                                        return new DialogConfirmDeleteAddressBinding((android.widget.RelativeLayout) root, primaryButton, secondaryButton,
                                                iconView, leftLayout, rightLayout, titleText, subtitleText, valueText, bottomLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id still set to that lookup's value.
        // getResourceName converts the id into a readable name for the message.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same RelativeLayout object that bottomLayout refers to.
     */
    public android.widget.RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
