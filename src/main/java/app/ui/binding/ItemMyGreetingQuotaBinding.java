/*
 * Binds an inflated layout with a ConstraintLayout root to a button, an avatar, an image and six
 * text views, giving callers typed access to them. inflate creates the view and hands it to bind.
 * bind looks up each child in a fixed order and either returns a full binding or throws, naming
 * the first missing ID. The root is stored both as the private root returned by getRoot and as the
 * public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMyGreetingQuotaBinding {
    private final ConstraintLayout root;
    public final AppCompatButton button;
    public final SimpleDraweeView avatar;
    public final AppCompatImageView image;
    /**
     * Not looked up by ID: bind sets it to the root view, so it is the same object as root.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView commentCountText;
    public final AppCompatTextView shareCountText;

    /**
     * When called from bind, the first and fifth parameters receive the same ConstraintLayout.
     */
    private ItemMyGreetingQuotaBinding(
        ConstraintLayout root,
        AppCompatButton button,
        SimpleDraweeView avatar,
        AppCompatImageView image,
        ConstraintLayout container,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        AppCompatTextView timeText,
        AppCompatTextView likeCountText,
        AppCompatTextView commentCountText,
        AppCompatTextView shareCountText) {
        this.root = root;
        this.button = button;
        this.avatar = avatar;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it after an
     * unattached inflate.
     */
    public static ItemMyGreetingQuotaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.FEED_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if the button, avatar and image are found but the title text is missing, id
     * holds Constants.TITLE_TEXT, the exception names that resource, and the later text lookups
     * are skipped.
     */
    public static ItemMyGreetingQuotaBinding bind(View root) {
        // id holds the first required view that could not be found
        int id = Constants.BUTTON;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = Constants.AVATAR;
            SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
            if (avatar != null) {
                id = Constants.IMAGE;
                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (image != null) {
                    // The root is cast mid-chain, after the image lookup and before the text
                    // views. A root of another type therefore throws ClassCastException here, even
                    // if text views are also missing.
                    ConstraintLayout container = (ConstraintLayout) root;
                    id = Constants.TITLE_TEXT;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = Constants.SUBTITLE_TEXT;
                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            id = Constants.TIME_TEXT;
                            AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (timeText != null) {
                                id = Constants.LIKE_COUNT_TEXT;
                                AppCompatTextView likeCountText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (likeCountText != null) {
                                    id = Constants.COMMENT_COUNT_TEXT;
                                    AppCompatTextView commentCountText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (commentCountText != null) {
                                        id = Constants.SHARE_COUNT_TEXT;
                                        AppCompatTextView shareCountText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (shareCountText != null) {
                                            // container is passed for both the root and the
                                            // container arguments.
                                            return new ItemMyGreetingQuotaBinding(container, button, avatar, image, container,
                                                titleText, subtitleText, timeText, likeCountText, commentCountText,
                                                shareCountText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks; the numeric ID becomes a readable
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view given to bind.
     */
    public ConstraintLayout getRoot() { return root; }
}
