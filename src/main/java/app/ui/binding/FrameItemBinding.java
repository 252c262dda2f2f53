/*
 * Wraps an item view whose root is a FrameLayout and gives callers its icon and label children as
 * fields. bind looks up the icon first, then the label, and throws with the resource name of the
 * first one it can't find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class FrameItemBinding {
    private final FrameLayout rootView;
    public final FrameLayout frameLayout;
    public final AppCompatImageView iconImage;
    public final TextView labelText;

    private FrameItemBinding(FrameLayout rootView, FrameLayout frameLayout, AppCompatImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public static FrameItemBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        // id always holds the ID of the last lookup, so the error names the missing child: no icon
        // reports FRAME_ICON, and an icon with no label reports FRAME_LABEL.
        int id;
        
        id = Constants.FRAME_ICON;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        
        if (iconImage != null) {
            id = Constants.FRAME_LABEL;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
        
            if (labelText != null) {
                // The root fills both the rootView and frameLayout slots, so the two fields hold
                // one object.
                return new FrameItemBinding((FrameLayout) view, frameLayout, iconImage, labelText);
            }
        }
        
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
