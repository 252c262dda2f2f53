/*
 * Gives typed references to the child views of one inflated card layout with a LinearLayout root:
 * a Lottie animation view, Fresco image views, texts and containers. inflate creates the layout
 * and hands its root to bind, and a caller may also call bind on a root inflated elsewhere. bind
 * looks up each child in a fixed order. It either builds the binding or throws a
 * NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@link LayoutIds#lottieCard}.
 */
public final class LottieCardBinding {
    /**
     * The root is cast in bind, not looked up. A root that is not a LinearLayout fails with a
     * ClassCastException, and only after every child was found.
     */
    private final LinearLayout rootView;
    public final LottieAnimationView lottieView;
    public final SimpleDraweeView avatarImage;
    public final AppCompatTextView titleText;
    public final SimpleDraweeView bannerImage;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public final RelativeLayout leftContainer;
    public final RelativeLayout rightContainer;
    public final LinearLayout footerLayout;

    /**
     * Private, so instances come only from bind, with every argument non-null. The two
     * RelativeLayout parameters, and the several other parameters of the same type, would accept a
     * swapped argument without a compile error.
     */
    private LottieCardBinding(LinearLayout rootView, LottieAnimationView lottieView,
        SimpleDraweeView avatarImage, AppCompatTextView titleText,
        SimpleDraweeView bannerImage, AppCompatImageView iconImage,
        AppCompatTextView subtitleText, AppCompatTextView descriptionText,
        RelativeLayout leftContainer, RelativeLayout rightContainer,
        LinearLayout footerLayout) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflate and bind a new {@link LinearLayout} from the provided
     * {@link LayoutInflater} and optionally attached {@link ViewGroup} parent.
     *
     * @param inflater The {@link LayoutInflater} instance.
     * @param parent The parent {@link ViewGroup} to attach to.
     * @param attachToRoot Whether to attach the inflated layout to the parent.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static LottieCardBinding inflate(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToRoot) {
        // attachToRoot false keeps the returned view the layout's own root, while parent still
        // supplies the LayoutParams. Attaching is done by hand below, which needs a non-null
        // parent.
        final var root = inflater.inflate(LayoutIds.lottieCard, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // If bind throws here, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * Bind an inflated {@link View} of the {@code lottieCard} layout to this binding.
     *
     * @param rootView The root view of the inflated layout.
     * @return The bound {@link LottieCardBinding} instance.
     * @throws NullPointerException If a required view is missing.
     */
    public static LottieCardBinding bind(final View rootView) {
        // id tracks the lookup in progress so the throw below can name it. The locals are declared
        // in a different order from the one in which they are looked up, which has no effect on
        // the result.
        var id = Constants.lottieCardAnimation;
        RelativeLayout rightContainer;
        RelativeLayout leftContainer;
        LottieAnimationView lottieView;
        SimpleDraweeView avatarImage;
        AppCompatTextView titleText;
        SimpleDraweeView bannerImage;
        AppCompatImageView iconImage;
        AppCompatTextView subtitleText;
        AppCompatTextView descriptionText;
        LinearLayout footerLayout;
        // findChildViewById searches beneath the root and returns null when the id is absent. A
        // found view of another class throws a ClassCastException at the cast.
        if ((lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id)) != null) {
            id = Constants.lottieCardAvatar;
            if ((avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id)) != null) {
                id = Constants.lottieCardTitle;
                if ((titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = Constants.lottieCardBanner;
                    if ((bannerImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = Constants.lottieCardIcon;
                        if ((iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = Constants.lottieCardSubtitle;
                            if ((subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                id = Constants.lottieCardDescription;
                                if ((descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                    id = Constants.lottieCardLeftContainer;
                                    // Worked case: if only the left container is absent, this
                                    // check fails with id set to
                                    // Constants.lottieCardLeftContainer. The right container and
                                    // the footer are never looked up, and the message names the
                                    // left container's resource.
                                    if ((leftContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                        id = Constants.lottieCardRightContainer;
                                        if ((rightContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                            id = Constants.lottieCardFooter;
                                            if ((footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                return new LottieCardBinding((LinearLayout) rootView,
                                                    lottieView,
                                                    avatarImage,
                                                    titleText,
                                                    bannerImage,
                                                    iconImage,
                                                    subtitleText,
                                                    descriptionText,
                                                    leftContainer,
                                                    rightContainer,
                                                    footerLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name for the message. An id unknown to the
        // resources throws Resources.NotFoundException instead.
        final var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
