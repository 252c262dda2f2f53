/*
 * Binds the promoCard layout, whose root must be a CardView, to seven typed child references.
 * inflate builds the layout and passes its root to bind. bind looks up each child by a Constants
 * ID in a fixed order and constructs the binding only when all are found. The first absent ID
 * makes bind throw a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PromoCardBinding {
    /**
     * Exposed through getRoot. It is filled by casting rootView to CardView only after every child
     * lookup has succeeded.
     */
    private final CardView root;

    public final SimpleDraweeView avatarView;

    public final LottieAnimationView animationView;

    public final AppCompatImageView imageIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public final ConstraintLayout container;

    /**
     * The parameter order differs from the field declaration order. titleText, subtitleText and
     * captionText share AppCompatTextView, so only the argument positions in bind keep them apart.
     */
    private PromoCardBinding(
            final CardView root,
            final AppCompatImageView imageIcon,
            final SimpleDraweeView avatarView,
            final AppCompatTextView titleText,
            final AppCompatTextView subtitleText,
            final AppCompatTextView captionText,
            final ConstraintLayout container,
            final LottieAnimationView animationView
    ) {
        this.root = root;
        this.imageIcon = imageIcon;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.container = container;
        this.animationView = animationView;
    }

    public CardView getRoot(
    ) {
        return this.root;
    }

    /**
     * parent must be non-null when attachToParent is true. The root is attached before bind runs,
     * so it stays in parent even if bind then throws.
     */
    public static PromoCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutIds.promoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PromoCardBinding.bind(root);
    }

    public static PromoCardBinding bind(
            final View rootView
    ) {
        // The lookups run in the order imageIcon, avatarView, titleText, subtitleText,
        // captionText, container, animationView. If imageIcon and avatarView exist but titleText
        // does not, id holds Constants.promoTitleText when the exception is built.
        int id = Constants.promoImageIcon;
        final AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageIcon != null) {
            id = Constants.promoAvatarView;
            final SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = Constants.promoTitleText;
                final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.promoSubtitleText;
                    final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = Constants.promoCaptionText;
                        final AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            id = Constants.promoContainer;
                            final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = Constants.promoAnimationView;
                                final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                if (animationView != null) {
                                    // The cast of rootView to CardView is the only check on the
                                    // root's class. It happens after all seven lookups, so a wrong
                                    // root class surfaces as ClassCastException only once every
                                    // child exists.
                                    return new PromoCardBinding((CardView) rootView, imageIcon, avatarView, titleText, subtitleText, captionText, container, animationView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the last assigned id
        // identifies which child was missing.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
