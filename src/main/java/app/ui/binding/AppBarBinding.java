/*
 * Holds typed references to the views of an app bar layout, so callers need no repeated id
 * lookups. The inflate methods build the view tree from LayoutIds.appBar and hand its root to
 * bind. bind looks up fifteen child views by the ids in Constants, in a fixed order, and stops at
 * the first one that is absent. Only when all of them are found does bind call the private
 * constructor; otherwise it throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.core.bnkcore.share_component.BaseAppBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so a binding always carries non-null references for every
 * view it names.
 */
public final class AppBarBinding {
    public final BaseAppBar appBar;
    public final AppBarLayout appBarLayout;
    public final TextView actionLabel;
    public final TextView titleText;
    /**
     * The inflated root itself, which bind casts to RelativeLayout; it is kept private and read
     * through getRootLayout.
     */
    private final RelativeLayout rootLayout;
    public final TextView subtitleText;
    public final AppCompatImageView leadingImage;
    public final TextView actionText;
    public final FrameLayout badgeContainer;
    public final AppCompatImageView actionImage;
    public final AppCompatImageView secondImage;
    public final TextView secondLabel;
    public final AppCompatImageView thirdImage;
    public final TextView thirdLabel;
    public final TextView footerText;
    public final View divider;

    /**
     * Stores views that bind has already checked for null. The argument order differs from the
     * field order, so a new view must go in the same position here and in the call in bind.
     */
    private AppBarBinding(RelativeLayout rootLayout, BaseAppBar appBar, AppBarLayout appBarLayout, AppCompatImageView leadingImage, TextView titleText, TextView subtitleText, TextView actionText, FrameLayout badgeContainer, AppCompatImageView actionImage, TextView actionLabel, AppCompatImageView secondImage, TextView secondLabel, AppCompatImageView thirdImage, TextView thirdLabel, TextView footerText, View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.leadingImage = leadingImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.badgeContainer = badgeContainer;
        this.actionImage = actionImage;
        this.actionLabel = actionLabel;
        this.secondImage = secondImage;
        this.secondLabel = secondLabel;
        this.thirdImage = thirdImage;
        this.thirdLabel = thirdLabel;
        this.footerText = footerText;
        this.divider = divider;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it to a view hierarchy itself.
     */
    public static AppBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When addToParent is true the parent must be non-null, because the new root is added to it
     * directly.
     */
    public static AppBarBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        // Passing false as attachToRoot makes inflate return the layout's own root rather than the
        // parent, which bind needs for its cast. A non-null parent still supplies layout params.
        View itemView = layoutInflater.inflate(LayoutIds.appBar, parent, false);
        // Attaching here rather than through inflate keeps itemView as the layout root whichever
        // way the flag is set.
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Works on any already-inflated view, such as one from inflate or one included in a larger
     * layout, as long as its root is a RelativeLayout and it contains every required child.
     */
    public static AppBarBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.appBarId;
        // Each step sets id first and then searches below the root. Because the checks are nested,
        // a later lookup runs only if every earlier one succeeded.
        BaseAppBar appBar = (BaseAppBar) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = Constants.appBarLayoutId;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = Constants.leadingImageId;
                AppCompatImageView leadingImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (leadingImage != null) {
                    id = Constants.titleTextId;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = Constants.subtitleTextId;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = Constants.actionTextId;
                            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (actionText != null) {
                                id = Constants.badgeContainerId;
                                FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (badgeContainer != null) {
                                    id = Constants.actionImageId;
                                    AppCompatImageView actionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionImage != null) {
                                        id = Constants.actionLabelId;
                                        TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (actionLabel != null) {
                                            id = Constants.secondImageId;
                                            AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (secondImage != null) {
                                                id = Constants.secondLabelId;
                                                TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (secondLabel != null) {
                                                    id = Constants.thirdImageId;
                                                    AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdImage != null) {
                                                        id = Constants.thirdLabelId;
                                                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdLabel != null) {
                                                            id = Constants.footerTextId;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (footerText != null) {
                                                                id = Constants.dividerId;
                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider != null) {
                                                                    // The root cast throws ClassCastException if the
                                                                    // layout root is not a RelativeLayout, even when
                                                                    // every child was found.
                                                                    return new AppBarBinding((RelativeLayout) rootView, appBar, appBarLayout, leadingImage, titleText, subtitleText, actionText, badgeContainer, actionImage, actionLabel, secondImage, secondLabel, thirdImage, thirdLabel, footerText, divider);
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
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, so id names the first absent view. For example, if
        // titleText is missing the search stops there, and the message reports
        // Constants.titleTextId even though the later views were never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the root given to bind, which is the view to attach to a parent or set as content.
     */
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
