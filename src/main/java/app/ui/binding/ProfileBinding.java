/*
 * Binds the profile screen layout: a ConstraintLayout root with sixteen required descendants,
 * among them text views, a button, a footer row, five LottieAnimationView instances, a
 * NestedScrollView, a TierBar and a divider. inflate produces the tree and passes it to bind. bind
 * resolves the children in a fixed order and stops at the first missing id with a
 * NullPointerException naming it. The resulting object only hands out view references and holds no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.TierBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding {
    /**
     * Same instance as contentLayout; both come from the cast root view.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatTextView nameView;
    public final AppCompatTextView subtitleView;
    public final AppCompatButton actionButton;
    /**
     * Not a child lookup: bind casts the root itself into this field.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    /**
     * Filled from PROFILE_STAT_ONE through PROFILE_STAT_FOUR in that order, so the field number
     * follows the id constant, not screen position.
     */
    public final AppCompatTextView statOneView;
    public final AppCompatTextView statTwoView;
    public final AppCompatTextView statThreeView;
    public final AppCompatTextView statFourView;
    public final LottieAnimationView animationOne;
    public final LottieAnimationView animationTwo;
    public final LottieAnimationView animationThree;
    public final LottieAnimationView animationFour;
    public final LottieAnimationView animationFive;
    public final NestedScrollView scrollView;
    public final TierBar tierBar;
    /**
     * Declared as plain View, so the layout may use any view class at this id without a cast
     * failure.
     */
    public final View dividerView;

    /**
     * All eighteen parameters are positional and many share a type (four text views, five
     * animation views), so swapping two of them still compiles but binds the wrong widget to a
     * field; keep this order matched to the call at the end of bind.
     */
    private ProfileBinding(ConstraintLayout rootLayout, AppCompatTextView nameView, AppCompatTextView subtitleView, AppCompatButton actionButton, ConstraintLayout contentLayout, LinearLayout footerLayout, AppCompatTextView statOneView, AppCompatTextView statTwoView, AppCompatTextView statThreeView, AppCompatTextView statFourView, LottieAnimationView animationOne, LottieAnimationView animationTwo, LottieAnimationView animationThree, LottieAnimationView animationFour, LottieAnimationView animationFive, NestedScrollView scrollView, TierBar tierBar, View dividerView) {
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.statOneView = statOneView;
        this.statTwoView = statTwoView;
        this.statThreeView = statThreeView;
        this.statFourView = statFourView;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
        this.animationFour = animationFour;
        this.animationFive = animationFive;
        this.scrollView = scrollView;
        this.tierBar = tierBar;
        this.dividerView = dividerView;
    }

    /**
     * The view is inflated against parent with attachToRoot false so parent can supply layout
     * params; addView then attaches it only on request, and a null parent combined with true
     * throws there.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.PROFILE, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in declaration order and stop at the first absent id, so the exception names
     * only that one even if later ids are also absent. findChildViewById searches below the root,
     * not the root itself.
     */
    public static ProfileBinding bind(View view) {
        AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_NAME);
        if (nameView == null) {
            // getResourceName resolves the id to its full name for the message; if the id is
            // unknown to these resources it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_NAME));
        }
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_SUBTITLE);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_SUBTITLE));
        }
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, Constants.PROFILE_ACTION);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ACTION));
        }
        // The root cast sits after three lookups, so a layout missing the name view reports that
        // id before a wrong root type would raise ClassCastException.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, Constants.PROFILE_FOOTER);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_FOOTER));
        }
        AppCompatTextView statOneView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_STAT_ONE);
        if (statOneView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_STAT_ONE));
        }
        AppCompatTextView statTwoView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_STAT_TWO);
        if (statTwoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_STAT_TWO));
        }
        AppCompatTextView statThreeView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_STAT_THREE);
        if (statThreeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_STAT_THREE));
        }
        AppCompatTextView statFourView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.PROFILE_STAT_FOUR);
        if (statFourView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_STAT_FOUR));
        }
        // Each animation view is only located here; no animation is loaded or started by this
        // binding.
        LottieAnimationView animationOne = (LottieAnimationView) ViewBindings.findChildViewById(view, Constants.PROFILE_ANIM_ONE);
        if (animationOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ANIM_ONE));
        }
        LottieAnimationView animationTwo = (LottieAnimationView) ViewBindings.findChildViewById(view, Constants.PROFILE_ANIM_TWO);
        if (animationTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ANIM_TWO));
        }
        LottieAnimationView animationThree = (LottieAnimationView) ViewBindings.findChildViewById(view, Constants.PROFILE_ANIM_THREE);
        if (animationThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ANIM_THREE));
        }
        LottieAnimationView animationFour = (LottieAnimationView) ViewBindings.findChildViewById(view, Constants.PROFILE_ANIM_FOUR);
        if (animationFour == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ANIM_FOUR));
        }
        LottieAnimationView animationFive = (LottieAnimationView) ViewBindings.findChildViewById(view, Constants.PROFILE_ANIM_FIVE);
        if (animationFive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_ANIM_FIVE));
        }
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, Constants.PROFILE_SCROLL);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_SCROLL));
        }
        TierBar tierBar = (TierBar) ViewBindings.findChildViewById(view, Constants.PROFILE_TIER_BAR);
        if (tierBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_TIER_BAR));
        }
        // No cast, so only the presence of this view is checked, not its type.
        View dividerView = ViewBindings.findChildViewById(view, Constants.PROFILE_DIVIDER);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.PROFILE_DIVIDER));
        }
        // contentLayout fills both the root slot and the fifth, contentLayout slot.
        return new ProfileBinding(contentLayout, nameView, subtitleView, actionButton, contentLayout, footerLayout, statOneView, statTwoView, statThreeView, statFourView, animationOne, animationTwo, animationThree, animationFour, animationFive, scrollView, tierBar, dividerView);
    }

    /**
     * The same object as the public contentLayout field, so either reference can be added to a
     * parent or styled.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
