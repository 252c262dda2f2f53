/*
 * Binds a RelativeLayout card with a title, subtitle, icon and badge from
 * LayoutIds.itemCardBinding2. inflate creates the view and delegates to bind. bind looks up the
 * four children in nested checks and throws a NullPointerException naming the first missing id.
 * The binding is built only when every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemGlobalRedeemProductBinding {
    private final RelativeLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final TextView badgeText;

    /**
     * Parameters map by position: textView to titleText, textView2 to subtitleText, imageView to
     * iconImage and textView3 to badgeText.
     */
    private ItemGlobalRedeemProductBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        this.rootView = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconImage = imageView;
        this.badgeText = textView3;
    }

    public static ItemGlobalRedeemProductBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the returned view is the card itself; it is attached to viewGroup
        // afterwards only if asked.
        View viewInflate = layoutInflater.inflate(LayoutIds.itemCardBinding2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ItemGlobalRedeemProductBinding bind(View view) {
        // id tracks the current lookup so the shared throw below can report whichever one failed.
        int id = Constants.cardTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = Constants.cardSubtitleText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = Constants.iconImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = Constants.badgeText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new ItemGlobalRedeemProductBinding((RelativeLayout) view, textView, textView2, imageView, textView3);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName converts the failing id to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
