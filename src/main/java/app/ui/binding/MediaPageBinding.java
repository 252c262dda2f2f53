/*
 * Binds one inflated media page layout to an object with typed references to its child views,
 * including two nested bindings built from included sub-layouts. Either inflate overload builds
 * the view tree from the layout resource and passes the root to bind. bind checks each required id
 * in a fixed order and casts the root to CoordinatorLayout partway through. It hands the views
 * under the media_controls and media_info_include ids to LiveRightMenuBinding.bind and
 * FlexboxBinding.bind. The object is built only when all lookups succeed. Otherwise the first
 * missing id is reported in a thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Instances are immutable: every field is final and set once by the private constructor, and they
 * are obtained only through inflate or bind.
 */
public final class MediaPageBinding {

    /**
     * Kept private and returned by getRootCoordinator. It is the rootView given to bind, so it is
     * the same object as the public coordinatorLayout field.
     */
    private final CoordinatorLayout rootCoordinator;

    public final LinearLayout sheetLayout;

    public final AppCompatImageView coverImage;

    public final AppCompatImageView avatarImage;

    public final SimpleDraweeView posterImage;

    public final ConstraintLayout infoLayout;

    public final SimpleDraweeView thumbnailImage;

    public final LinearLayout actionsLayout;

    public final AppCompatImageView shareImage;

    public final LinearLayout tagsLayout;

    public final SimpleDraweeView bannerImage;

    public final LinearLayout commentsLayout;

    public final AppCompatTextView nameText;

    public final AppCompatImageView moreImage;

    public final ConstraintLayout detailsLayout;

    public final LinearLayout bottomLayout;

    public final ConstraintLayout footerLayout;

    /**
     * Not found by id. bind fills it by casting rootView itself, so it refers to the same view as
     * rootCoordinator.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final FrameLayout playerContainer;

    /**
     * Built from the view found under media_controls. The views inside it are resolved by
     * LiveRightMenuBinding.bind, not by this class.
     */
    public final LiveRightMenuBinding controlsBinding;

    public final RecyclerView playlistView;

    public final AppCompatSeekBar progressSeekBar;

    public final AppCompatTextView currentTimeText;

    public final AppCompatTextView durationText;

    public final LottieAnimationView loadingAnimation;

    public final FrameLayout overlayContainer;

    public final LinearLayout statsLayout;

    /**
     * Wraps the view found under Constants.media_info_include. Its contents are resolved by
     * FlexboxBinding.bind, which runs during this class's bind before the lookups that follow it.
     */
    public final FlexboxBinding infoBinding;

    public final FrameLayout sideContainer;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final LinearLayout reactionsLayout;

    public final AppCompatImageView likeImage;

    public final AppCompatImageView dislikeImage;

    public final LinearLayout chipsLayout;

    public final LinearLayout buttonsLayout;

    public final AppCompatImageView closeImage;

    public final RecyclerView commentsView;

    public final AppCompatTextView viewCountText;

    public final AppCompatTextView dateText;

    /**
     * Like the other view fields, guaranteed non-null in a built instance, because bind checks it
     * before calling the constructor.
     */
    public final SimpleDraweeView authorAvatar;
    /**
     * The last required lookup in bind, so a missing view here is reported only if every earlier
     * id was found.
     */
    public final AppCompatTextView memberNameText;

    /**
     * Called only from bind. All arguments are positional, and many share a type, such as the nine
     * AppCompatTextView parameters. Reordering this list without changing the call in bind would
     * still compile but would store views in the wrong fields.
     */
    private MediaPageBinding(
        @NonNull CoordinatorLayout rootView, @NonNull LinearLayout sheetLayout,
        @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView avatarImage,
        @NonNull SimpleDraweeView posterImage, @NonNull ConstraintLayout infoLayout,
        @NonNull SimpleDraweeView thumbnailImage, @NonNull LinearLayout actionsLayout,
        @NonNull AppCompatImageView shareImage, @NonNull LinearLayout tagsLayout,
        @NonNull SimpleDraweeView bannerImage, @NonNull LinearLayout commentsLayout,
        @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView moreImage,
        @NonNull ConstraintLayout detailsLayout, @NonNull LinearLayout bottomLayout,
        @NonNull ConstraintLayout footerLayout, @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull FrameLayout playerContainer, @NonNull LiveRightMenuBinding controlsBinding,
        @NonNull RecyclerView playlistView, @NonNull AppCompatSeekBar progressSeekBar,
        @NonNull AppCompatTextView currentTimeText, @NonNull AppCompatTextView durationText,
        @NonNull LottieAnimationView loadingAnimation, @NonNull FrameLayout overlayContainer,
        @NonNull LinearLayout statsLayout, @NonNull FlexboxBinding infoBinding,
        @NonNull FrameLayout sideContainer, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText, @NonNull LinearLayout reactionsLayout,
        @NonNull AppCompatImageView likeImage, @NonNull AppCompatImageView dislikeImage,
        @NonNull LinearLayout chipsLayout, @NonNull LinearLayout buttonsLayout,
        @NonNull AppCompatImageView closeImage, @NonNull RecyclerView commentsView,
        @NonNull AppCompatTextView viewCountText, @NonNull AppCompatTextView dateText,
        @NonNull SimpleDraweeView authorAvatar, @NonNull AppCompatTextView memberNameText
    ) {
        this.rootCoordinator = rootView;
        this.sheetLayout = sheetLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.posterImage = posterImage;
        this.infoLayout = infoLayout;
        this.thumbnailImage = thumbnailImage;
        this.actionsLayout = actionsLayout;
        this.shareImage = shareImage;
        this.tagsLayout = tagsLayout;
        this.bannerImage = bannerImage;
        this.commentsLayout = commentsLayout;
        this.nameText = nameText;
        this.moreImage = moreImage;
        this.detailsLayout = detailsLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.playerContainer = playerContainer;
        this.controlsBinding = controlsBinding;
        this.playlistView = playlistView;
        this.progressSeekBar = progressSeekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.loadingAnimation = loadingAnimation;
        this.overlayContainer = overlayContainer;
        this.statsLayout = statsLayout;
        this.infoBinding = infoBinding;
        this.sideContainer = sideContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.reactionsLayout = reactionsLayout;
        this.likeImage = likeImage;
        this.dislikeImage = dislikeImage;
        this.chipsLayout = chipsLayout;
        this.buttonsLayout = buttonsLayout;
        this.closeImage = closeImage;
        this.commentsView = commentsView;
        this.viewCountText = viewCountText;
        this.dateText = dateText;
        this.authorAvatar = authorAvatar;
        this.memberNameText = memberNameText;
    }

    /**
     * Returns the root of the bound tree, the same view as coordinatorLayout.
     */
    @NonNull
    public CoordinatorLayout getRootCoordinator() {
        return rootCoordinator;
    }

    /**
     * Delegates with no parent and no attaching. Per LayoutInflater, layout_* attributes on the
     * layout's root element are then not applied as layout params.
     */
    @NonNull
    public static MediaPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so it can supply layout params, but never attaches during
        // inflation. Attaching happens only below, so the root passed to bind is always the
        // inflated layout rather than the parent.
        View root = inflater.inflate(LayoutIds.media_page, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree that lacks any required view makes bind throw, so no partial
        // binding is returned.
        return bind(root);
    }

    /**
     * Binds an already inflated tree. Each required child is looked up under rootView with
     * ViewBindings.findChildViewById. A null result breaks out of the labeled block with id
     * holding the failed id. Two found views are passed on to nested bind methods. rootView must
     * be a CoordinatorLayout, since it is cast in two places.
     */
    @NonNull
    public static MediaPageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the view that was not found.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            // Lookups run in this order and stop at the first miss. With both the sheet layout and
            // the close image missing, only the sheet layout's id is reported.
            id = Constants.media_sheet_layout;
            LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (sheetLayout == null) {
                break missingId;
            }

            id = Constants.media_cover_image;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = Constants.media_avatar_image;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.media_poster_image;
            SimpleDraweeView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            id = Constants.media_info_layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = Constants.media_thumbnail_image;
            SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = Constants.media_actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = Constants.media_share_image;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = Constants.media_tags_layout;
            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = Constants.media_banner_image;
            SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = Constants.media_comments_layout;
            LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentsLayout == null) {
                break missingId;
            }

            id = Constants.media_name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = Constants.media_more_image;
            AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = Constants.media_details_layout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = Constants.media_bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = Constants.media_footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast happens partway through the sequence. A root of another type throws
            // ClassCastException here, after the first sixteen lookups have passed but before any
            // later id is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = Constants.media_player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            // Found as a plain View because only its presence is checked here. The views inside it
            // are handled by the nested binding built next.
            id = Constants.media_controls;
            View controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) {
                break missingId;
            }

            // Runs before the playlist lookup. Anything LiveRightMenuBinding.bind throws escapes
            // directly and is not caught by the labeled block, so a failure there hides any later
            // missing id in this layout.
            LiveRightMenuBinding controlsBinding = LiveRightMenuBinding.bind(controlsView);
            id = Constants.media_playlist_view;
            RecyclerView playlistView = ViewBindings.findChildViewById(rootView, id);
            if (playlistView == null) {
                break missingId;
            }

            id = Constants.media_progress_seek_bar;
            AppCompatSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (progressSeekBar == null) {
                break missingId;
            }

            id = Constants.media_current_time_text;
            AppCompatTextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingId;
            }

            id = Constants.media_duration_text;
            AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = Constants.media_loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = Constants.media_overlay_container;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = Constants.media_stats_layout;
            LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            // Also found as a plain View and passed to FlexboxBinding.bind. As with the controls,
            // a failure inside that call escapes before the side container and the later ids are
            // checked.
            id = Constants.media_info_include;
            View infoBindingView = ViewBindings.findChildViewById(rootView, id);
            if (infoBindingView == null) {
                break missingId;
            }

            FlexboxBinding infoBinding = FlexboxBinding.bind(infoBindingView);
            id = Constants.media_side_container;
            FrameLayout sideContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideContainer == null) {
                break missingId;
            }

            id = Constants.media_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.media_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.media_reactions_layout;
            LinearLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (reactionsLayout == null) {
                break missingId;
            }

            id = Constants.media_like_image;
            AppCompatImageView likeImage = ViewBindings.findChildViewById(rootView, id);
            if (likeImage == null) {
                break missingId;
            }

            id = Constants.media_dislike_image;
            AppCompatImageView dislikeImage = ViewBindings.findChildViewById(rootView, id);
            if (dislikeImage == null) {
                break missingId;
            }

            id = Constants.media_chips_layout;
            LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }

            id = Constants.media_buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = Constants.media_close_image;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = Constants.media_comments_view;
            RecyclerView commentsView = ViewBindings.findChildViewById(rootView, id);
            if (commentsView == null) {
                break missingId;
            }

            id = Constants.media_view_count_text;
            AppCompatTextView viewCountText = ViewBindings.findChildViewById(rootView, id);
            if (viewCountText == null) {
                break missingId;
            }

            id = Constants.media_date_text;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = Constants.media_author_avatar;
            SimpleDraweeView authorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (authorAvatar == null) {
                break missingId;
            }

            // If this lookup succeeds, every required view has been found and both nested bindings
            // have been built.
            id = Constants.media_member_name_text;
            AppCompatTextView memberNameText = ViewBindings.findChildViewById(rootView, id);
            if (memberNameText == null) {
                break missingId;
            }

            // rootView is cast again here. The cast cannot fail at this point, because the same
            // cast already succeeded when coordinatorLayout was assigned.
            return new MediaPageBinding((CoordinatorLayout) rootView, sheetLayout, coverImage,
                avatarImage, posterImage, infoLayout, thumbnailImage, actionsLayout, shareImage,
                tagsLayout, bannerImage, commentsLayout, nameText, moreImage, detailsLayout,
                bottomLayout, footerLayout, coordinatorLayout, playerContainer, controlsBinding,
                playlistView, progressSeekBar, currentTimeText, durationText, loadingAnimation,
                overlayContainer, statsLayout, infoBinding, sideContainer, titleText, subtitleText,
                reactionsLayout, likeImage, dislikeImage, chipsLayout, buttonsLayout, closeImage,
                commentsView, viewCountText, dateText, authorAvatar, memberNameText);
        }
        // Converts the failed id to its resource name for the message. For example, if every
        // lookup through the stats layout passes but the media_info_include view is missing, id
        // holds Constants.media_info_include and its name follows "Missing required view with ID:
        // ".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so the missing view can be told apart from other null
        // failures only by the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
