/*
 * Binds a small layout with a RelativeLayout root to its title, icon and subtitle views. inflate
 * creates the view and calls bind, which either returns a binding holding all three or throws,
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMusicPlaylistBinding {
    private final RelativeLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;

    private ItemMusicPlaylistBinding(
        RelativeLayout root,
        AppCompatTextView titleText,
        AppCompatImageView iconImage,
        AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    /**
     * The view is inflated without attaching and then added to parent only when attachToParent is
     * true. In that case parent must be non-null.
     */
    public static ItemMusicPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.PROFILE_HEADER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order title, icon, subtitle. For example, if the title is present but the
     * icon is not, the exception names Constants.ICON_IMAGE and the subtitle is never looked up.
     */
    public static ItemMusicPlaylistBinding bind(View root) {
        // id holds the first required view that could not be found
        int id = Constants.PROFILE_TITLE_TEXT;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = Constants.ICON_IMAGE;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iconImage != null) {
                id = Constants.PROFILE_SUBTITLE_TEXT;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    // The root cast to RelativeLayout happens only after all three children are
                    // found.
                    return new ItemMusicPlaylistBinding((RelativeLayout) root, titleText, iconImage, subtitleText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view given to bind.
     */
    public RelativeLayout getRoot() { return root; }
}
