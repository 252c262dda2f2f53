/*
 * Binds the image_text_card layout to typed fields for its two icons, title and subtitle texts,
 * inner card and panel layouts, and a divider. inflate creates the tree and passes it to bind.
 * bind resolves the seven children in a fixed order and either returns a fully populated binding
 * or throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ImageTextCardBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleText;
    public final ConstraintLayout cardLayout;
    public final AppCompatTextView subtitleText;
    public final RelativeLayout panelLayout;
    /**
     * Kept as a plain View, so the layout may use any view class under Constants.divider; bind
     * does not cast it.
     */
    public final View divider;

    private ImageTextCardBinding(
            ConstraintLayout root,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatTextView titleText,
            ConstraintLayout cardLayout,
            AppCompatTextView subtitleText,
            RelativeLayout panelLayout,
            View divider
    ) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.panelLayout = panelLayout;
        this.divider = divider;
    }

    /**
     * Uses a null parent and no attachment, so the root gets no layout params from a container.
     */
    public static ImageTextCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.image_text_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextCardBinding bind(View root) {
        int index = Constants.left_icon;
        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
        if (leftIcon != null) {
            index = Constants.right_icon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
            if (rightIcon != null) {
                index = Constants.card_title_text;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                if (titleText != null) {
                    // This is the same Constants.card_container ID that DetailCardBinding casts to
                    // CardView. In this layout it must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    index = Constants.card_container;
                    ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, index);
                    if (cardLayout != null) {
                        index = Constants.card_subtitle_text;
                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, index);
                        if (subtitleText != null) {
                            index = Constants.panel_layout;
                            RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(root, index);
                            if (panelLayout != null) {
                                index = Constants.divider;
                                // No cast here, so the only way this step can fail is the view
                                // being absent.
                                View divider = ViewBindings.findChildViewById(root, index);
                                if (divider != null) {
                                    // root is cast to ConstraintLayout after all seven lookups
                                    // succeed. cardLayout is a separate ConstraintLayout found by
                                    // ID beneath it, not the root itself.
                                    return new ImageTextCardBinding(
                                            (ConstraintLayout) root,
                                            leftIcon,
                                            rightIcon,
                                            titleText,
                                            cardLayout,
                                            subtitleText,
                                            panelLayout,
                                            divider
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // index holds the ID of the failed lookup. For example, if left_icon, right_icon and
        // card_title_text resolve but card_container does not, the message names card_container.
        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
