/*
 * Wraps an already inflated view rooted at a ConstraintLayout and exposes its Lottie animations,
 * SimpleDraweeView images, badge, divider and text views as final fields. Only bind is offered, so
 * the caller creates or reuses the view tree and passes its root in. bind runs nine lookups nested
 * inside one another; each success moves id on to the next view, and the first null falls out of
 * the nesting to one shared throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class GiftLaneBinding {
    public final SimpleDraweeView avatarImage;
    public final TextView captionText;
    public final View dividerView;
    public final LottieAnimationView introAnimation;
    public final AppCompatImageView introBadge;
    public final SimpleDraweeView introImage;
    public final LottieAnimationView loadingAnimation;
    /**
     * Kept private and returned through getRootLayout; it is the same view that was passed to
     * bind.
     */
    private final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    private GiftLaneBinding(ConstraintLayout rootLayout, LottieAnimationView introAnimation, SimpleDraweeView introImage, AppCompatImageView introBadge, View dividerView, LottieAnimationView loadingAnimation, SimpleDraweeView avatarImage, TextView titleText, TextView subtitleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.introAnimation = introAnimation;
        this.introImage = introImage;
        this.introBadge = introBadge;
        this.dividerView = dividerView;
        this.loadingAnimation = loadingAnimation;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Example: if introAnimation, introImage and introBadge are found but the divider lookup
     * returns null, id still holds Constants.dividerViewId when control leaves the nested ifs, so
     * the message names the divider's resource. The root is cast to ConstraintLayout only after
     * all nine views are found, so a root of another type passes every lookup and then fails with
     * ClassCastException.
     */
    public static GiftLaneBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.introAnimationId;
        LottieAnimationView introAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (introAnimation != null) {
            id = Constants.introImageId;
            SimpleDraweeView introImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (introImage != null) {
                id = Constants.introBadgeId;
                AppCompatImageView introBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (introBadge != null) {
                    id = Constants.dividerViewId;
                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = Constants.loadingAnimationId;
                        LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (loadingAnimation != null) {
                            id = Constants.cardAvatarImageId;
                            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                            if (avatarImage != null) {
                                id = Constants.cardTitleTextId;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = Constants.cardSubtitleTextId;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = Constants.captionTextId;
                                        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (captionText != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // which differs from the field declaration order; the
                                            // two SimpleDraweeView and two LottieAnimationView
                                            // parameters share types, so the compiler would not
                                            // flag them if they were swapped.
                                            return new GiftLaneBinding((ConstraintLayout) rootView, introAnimation, introImage, introBadge, dividerView, loadingAnimation, avatarImage, titleText, subtitleText, captionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; every successful path returns inside the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
