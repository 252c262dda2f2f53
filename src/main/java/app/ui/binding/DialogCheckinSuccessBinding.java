/*
 * Wraps one inflated layout holding an image, a button and a caption, each found by id. inflate
 * creates LayoutIds.avatarCardBinding3, adds it to viewGroup when z is true, and passes it to
 * bind. bind checks the three views in nested order and returns a binding only when all of them
 * exist; otherwise it throws, naming the first missing id. footerLayout and rootLayout hold the
 * same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckinSuccessBinding {
    public final SimpleDraweeView imageView;

    public final AppCompatButton actionButton;

    public final AppCompatTextView captionText;

    /**
     * Not looked up by id; bind sets it to the root view, the same object as rootLayout.
     */
    public final RelativeLayout footerLayout;

    private final RelativeLayout rootLayout;

    private DialogCheckinSuccessBinding(final RelativeLayout rootLayout,
                              final SimpleDraweeView imageView,
                              final AppCompatButton actionButton,
                              final AppCompatTextView captionText,
                              final RelativeLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
    }

    public static DialogCheckinSuccessBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                             final boolean z) {
        // Inflated without attaching, so viewGroup only supplies layout params. viewGroup must be
        // non-null when z is true, since addView is then called on it.
        final View inflater  = layoutInflater.inflate(LayoutIds.avatarCardBinding3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    public static DialogCheckinSuccessBinding bind(final View view) {
        // id is reassigned before each lookup so that, when any nested check fails, it holds the
        // id that returned null at the moment the throw runs.
        int id = Constants.avatar_card_image;
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (simpleDraweeView != null) {
            id = Constants.avatar_card_action_button;
            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton != null) {
                id = Constants.avatar_card_caption;
                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    // The cast throws ClassCastException if the root is not a RelativeLayout.
                    final RelativeLayout multi_container_footer_layout = (RelativeLayout) view;
                    return new DialogCheckinSuccessBinding(multi_container_footer_layout, simpleDraweeView, appCompatButton, appCompatTextView, multi_container_footer_layout);
                }
            }
        }
        // Reached when any of the three checks fails. For example, a found image but a missing
        // button leaves id at avatar_card_action_button.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
