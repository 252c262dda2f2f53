/*
 * Binds an inflated layout whose root is a FrameLayout to eleven child views: two Lottie animation
 * views, a RelativeLayout, six text views and two images. It also exposes the root again as a
 * public field. The inflate methods build the tree and pass its root to bind. Bind resolves the
 * eleven children in a fixed order and constructs the binding only if all exist. Otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LottieFrameBinding {
    /**
     * Returned by getRoot; frameLayout refers to the same object.
     */
    private final FrameLayout rootView;

    public final LottieAnimationView animationView;

    public final RelativeLayout relativeLayout;

    public final AppCompatTextView titleView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView captionView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView rankView;

    public final AppCompatTextView scoreView;

    public final AppCompatTextView nameView;

    public final AppCompatImageView badgeView;

    /**
     * A second LottieAnimationView, separate from animationView and found under its own id.
     */
    public final LottieAnimationView secondAnimationView;

    /**
     * Not a child: bind assigns the root view itself, cast to FrameLayout.
     */
    public final FrameLayout frameLayout;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after all
     * eleven lookups have succeeded; argument order must match the field assignments below.
     */
    private LottieFrameBinding(FrameLayout rootView,
                               LottieAnimationView animationView,
                               RelativeLayout relativeLayout,
                               AppCompatTextView titleView,
                               AppCompatImageView iconView,
                               AppCompatTextView captionView,
                               AppCompatTextView priceView,
                               AppCompatTextView rankView,
                               AppCompatTextView scoreView,
                               AppCompatTextView nameView,
                               AppCompatImageView badgeView,
                               LottieAnimationView secondAnimationView,
                               FrameLayout frameLayout) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.captionView = captionView;
        this.priceView = priceView;
        this.rankView = rankView;
        this.scoreView = scoreView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.secondAnimationView = secondAnimationView;
        this.frameLayout = frameLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LottieFrameBinding inflate(LayoutInflater inflater) {
        // A null parent with false yields an unattached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static LottieFrameBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // LayoutInflater is always told not to attach; attaching happens below only when asked,
        // and it needs a non-null parent then.
        View view = inflater.inflate(LayoutIds.lottieFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LottieFrameBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.lottieFrameAnimation;
            // Each lookup casts the result; null passes the cast and is caught by the check, while
            // a view of another type throws ClassCastException.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = Constants.lottieFrameContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = Constants.lottieFrameTitle;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = Constants.lottieFrameIcon;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = Constants.lottieFrameCaption;
            AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = Constants.lottieFramePrice;
            AppCompatTextView priceView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = Constants.lottieFrameRank;
            AppCompatTextView rankView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankView == null) {
                break missingId;
            }

            id = Constants.lottieFrameScore;
            AppCompatTextView scoreView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = Constants.lottieFrameName;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = Constants.lottieFrameBadge;
            AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = Constants.lottieFrameSecondAnimation;
            LottieAnimationView secondAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (secondAnimationView == null) {
                break missingId;
            }

            // Cast after every child lookup, so a wrong root type surfaces only once all eleven
            // children have been found.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // The root is passed twice, as rootView and as frameLayout.
            return new LottieFrameBinding((FrameLayout) rootView, animationView, relativeLayout,
                    titleView, iconView, captionView, priceView, rankView, scoreView, nameView,
                    badgeView, secondAnimationView, frameLayout);
        }
        // The id holds the constant of the lookup that stopped the block: if everything up to the
        // score view resolves but the name view is absent, the message names
        // Constants.lottieFrameName. Resources.getResourceName throws if that id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
