/*
 * Binds the cover card layout: inflate builds it, and bind finds the image, name text and divider
 * by ID and wraps them with the CardView root. A missing child stops binding with an exception
 * naming that child's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CoverCardBinding {
    private final CardView rootView;
    public final SimpleDraweeView coverImage;
    public final AppCompatTextView nameText;
    public final View dividerView;

    private CoverCardBinding(CardView rootView, SimpleDraweeView coverImage, AppCompatTextView nameText, View dividerView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null viewGroup, since the view is added to it before
     * binding.
     */
    public static CoverCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.cover_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CoverCardBinding bind(View view) {
        int i = Constants.cover_image;
        SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
        if (coverImage != null) {
            i = Constants.cover_name;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (nameText != null) {
                i = Constants.cover_divider;
                // Kept as a plain View with no cast, so any widget type under this ID is accepted.
                View dividerView = ViewBindings.findChildViewById(view, i);
                if (dividerView != null) {
                    // The root must be a CardView, or this cast throws ClassCastException.
                    return new CoverCardBinding((CardView) view, coverImage, nameText, dividerView);
                }
            }
        }
        // i still holds the ID of the lookup that returned null, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
