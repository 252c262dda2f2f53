/*
 * Binds a ConstraintLayout card from LayoutIds.lottieCardBinding4 that combines an icon, a nested
 * container, an info row, an animation, an avatar and three text views. inflate builds the view
 * and hands it to bind. bind looks the eight children up in a fixed order inside a labeled block
 * and leaves the block on the first null. The error path then names that id in a
 * NullPointerException, so only fully populated bindings are created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemLiveGridBinding {
    /**
     * Root returned by getRoot: the view passed to bind, cast to ConstraintLayout. It is distinct
     * from container, which is a child found by id.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final AppCompatTextView countView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final LottieAnimationView animationView;

    public final AppCompatTextView subtitleView;

    public final SimpleDraweeView avatarView;

    public final LinearLayout infoLayout;

    /**
     * Arguments follow the lookup order in bind, not the field declaration order, so positions
     * must be matched carefully when adding a view.
     */
    private ItemLiveGridBinding(ConstraintLayout root, AppCompatImageView iconView,
            ConstraintLayout container, LinearLayout infoLayout,
            LottieAnimationView animationView, SimpleDraweeView avatarView, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView countView) {
        this.root = root;
        this.iconView = iconView;
        this.container = container;
        this.infoLayout = infoLayout;
        this.animationView = animationView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    public static ItemLiveGridBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the card itself; the parent is used only for
        // layout params until the explicit addView below.
        View root = inflater.inflate(LayoutIds.lottieCardBinding4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is icon, container, info, animation, avatar, title, subtitle, count; this order
     * decides which id is reported when several are absent.
     */
    public static ItemLiveGridBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id already set to the id that was being searched.
        missingId: {
            id = Constants.lottieCardIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = Constants.lottieCardContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = Constants.lottieCardInfo;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = Constants.lottieCardAnimation;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = Constants.lottieCardAvatar;
            SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = Constants.lottieCardTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = Constants.lottieCardSubtitle;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = Constants.lottieCardCount;
            AppCompatTextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            // Casting fails with ClassCastException if the root is not a ConstraintLayout.
            return new ItemLiveGridBinding((ConstraintLayout) rootView, iconView, container, infoLayout, animationView, avatarView, titleView, subtitleView, countView);
        }
        // For example, a layout lacking only the avatar leaves id at lottieCardAvatar, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
