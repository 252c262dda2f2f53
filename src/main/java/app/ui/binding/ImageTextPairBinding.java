/*
 * Wraps an inflated LinearLayout holding an icon image, a title and a subtitle text. inflate
 * builds the tree from LayoutIds.imageTextPair and calls bind. bind looks up the icon, title and
 * subtitle in turn and returns a holder only when all three are present, otherwise raising a
 * NullPointerException with the missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    private final LinearLayout root;

    private ImageTextPairBinding(
        LinearLayout root,
        AppCompatImageView iconImage,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTextPairBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // Passing false here keeps the inflater from attaching; the explicit addView below does it
        // only on request, and needs a non-null root.
        View view = inflater.inflate(LayoutIds.imageTextPair, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ImageTextPairBinding bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.imageTextPairIcon;
        AppCompatImageView iconImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (iconImageView != null) {
            id = Constants.imageTextPairTitle;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (titleTextView != null) {
                id = Constants.imageTextPairSubtitle;
                AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (subtitleTextView != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new ImageTextPairBinding(
                        (LinearLayout) root,
                        iconImageView,
                        titleTextView,
                        subtitleTextView
                    );
                }
            }
        }
        // With a missing title, id holds imageTextPairTitle and the subtitle lookup never runs.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
