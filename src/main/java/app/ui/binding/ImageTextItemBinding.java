/*
 * Holds typed references to six child views of an image-and-text item layout whose root is a
 * ConstraintLayout. inflate builds the tree from LayoutIds.imageTextItem and passes it to bind.
 * bind looks each view up by id in a fixed order and either returns the holder or throws naming
 * the first one it did not find.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 图片文本项布局
 */
public final class ImageTextItemBinding {
    public final com.facebook.drawee.view.SimpleDraweeView imageView;          // 图片视图
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;       // 徽章图标
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout; // 内容布局
    public final androidx.appcompat.widget.AppCompatTextView titleText;        // 标题文本
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;     // 副标题文本
    public final androidx.appcompat.widget.AppCompatTextView priceText;        // 价格文本

    /**
     * Set only through bind, which passes the inflated root; read through getRootLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Private so that bind, after checking every view for null, is the only way to get an
     * instance.
     */
    private ImageTextItemBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            com.facebook.drawee.view.SimpleDraweeView imageView,
            androidx.appcompat.widget.AppCompatImageView badgeIcon,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView priceText
    ) {
        this.rootLayout = root;
        this.imageView = imageView;
        this.badgeIcon = badgeIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * The inflater never attaches; the view is added to parent by hand only when attachToRoot is
     * true, which requires a non-null parent.
     */
    public static ImageTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View view = inflater.inflate(LayoutIds.imageTextItem, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null result from any lookup skips all the lookups after it and drops to the error code,
     * with id still set to the id just searched.
     */
    public static ImageTextItemBinding bind(android.view.View root) {
        int id;
        final com.facebook.drawee.view.SimpleDraweeView imageView = (com.facebook.drawee.view.SimpleDraweeView) ViewBindings.findChildViewById(root, id = Constants.itemImageView);
        if (imageView != null) {
            final androidx.appcompat.widget.AppCompatImageView badgeIcon = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(root, id = Constants.itemBadgeIcon);
            if (badgeIcon != null) {
                final androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(root, id = Constants.itemContentLayout);
                if (contentLayout != null) {
                    // titleText, subtitleText and priceText share one class, so the casts cannot
                    // catch ids swapped between them; only the constants decide which field gets
                    // which view.
                    final androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.itemTitleText);
                    if (titleText != null) {
                        final androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.itemSubtitleText);
                        if (subtitleText != null) {
                            final androidx.appcompat.widget.AppCompatTextView priceText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.itemPriceText);
                            if (priceText != null) {
                                // The root cast runs last, so a root that is not a
                                // ConstraintLayout throws ClassCastException only after all six
                                // children are found.
                                return new ImageTextItemBinding((androidx.constraintlayout.widget.ConstraintLayout) root, imageView,
                                        badgeIcon, contentLayout, titleText, subtitleText, priceText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if imageView is found but badgeIcon is not, id holds Constants.itemBadgeIcon
        // and the message ends with its resource name.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
