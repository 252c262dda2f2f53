/*
 * Binds the player screen: a ConstraintLayout root holding a video view, playback buttons, a seek
 * bar container, an ad container, an episode list and a pager. It also holds text views for title,
 * timing, counts, description, author and date, plus layout containers and dividers, all exposed
 * as final fields. Either inflate overload builds the tree and hands its root to bind. bind
 * searches for each child in a fixed order and gives up at the first one missing, throwing with
 * that child's resource name. Only when every lookup succeeds does bind call the private
 * constructor, so a constructed binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView;

public final class PlayerScreenBinding {
    /**
     * Same ConstraintLayout as contentLayout, exposed through getRootLayout rather than a getRoot
     * method.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView backButton;
    public final LinearLayout topBar;
    public final LinearLayout controlsLayout;
    /**
     * Filled by bind with the root view, not found by id, so it always equals rootLayout.
     */
    public final ConstraintLayout contentLayout;
    public final RelativeLayout playerContainer;
    public final AppCompatImageView playButton;
    public final RelativeLayout seekBarContainer;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView previousButton;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView muteButton;
    public final FrameLayout adContainer;
    public final ConstraintLayout infoLayout;
    public final RecyclerView episodeList;
    public final AppCompatTextView titleText;
    public final LinearLayout bottomBar;
    public final LinearLayout sideBar;
    public final AppCompatTextView durationText;
    public final ViewPager pager;
    public final AppCompatTextView elapsedText;
    public final AppCompatTextView viewCountText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView commentCountText;
    public final AppCompatTextView shareCountText;
    public final LinearLayout descriptionLayout;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView authorText;
    public final LinearLayout authorLayout;
    public final AppCompatTextView dateText;
    /**
     * Found by id like the other children; the view with that id must be an instance of the
     * imported VideoView class or the assignment in bind throws.
     */
    public final VideoView videoView;
    public final AppCompatImageView posterImage;
    /**
     * Declared as plain View, so any view class carrying this id satisfies the lookup and no type
     * check beyond View applies.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final LinearLayout footerLayout;

    /**
     * Private: bind is the only caller. It passes the root twice, as rootView and as
     * contentLayout, followed by the looked-up children in the order of these parameters.
     */
    private PlayerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull LinearLayout topBar, 
        @NonNull LinearLayout controlsLayout, @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout playerContainer, 
        @NonNull AppCompatImageView playButton, @NonNull RelativeLayout seekBarContainer, @NonNull AppCompatImageView nextButton, 
        @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView fullscreenButton, @NonNull AppCompatImageView muteButton, 
        @NonNull FrameLayout adContainer, @NonNull ConstraintLayout infoLayout, @NonNull RecyclerView episodeList, 
        @NonNull AppCompatTextView titleText, @NonNull LinearLayout bottomBar, @NonNull LinearLayout sideBar, 
        @NonNull AppCompatTextView durationText, @NonNull ViewPager pager, @NonNull AppCompatTextView elapsedText, 
        @NonNull AppCompatTextView viewCountText, @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView commentCountText, 
        @NonNull AppCompatTextView shareCountText, @NonNull LinearLayout descriptionLayout, @NonNull AppCompatTextView descriptionText, 
        @NonNull AppCompatTextView authorText, @NonNull LinearLayout authorLayout, @NonNull AppCompatTextView dateText, 
        @NonNull VideoView videoView, @NonNull AppCompatImageView posterImage, @NonNull View dividerTop, 
        @NonNull View dividerBottom, @NonNull LinearLayout footerLayout) {
        // The constructor only stores references; it does not inspect or modify any view.
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.topBar = topBar;
        this.controlsLayout = controlsLayout;
        this.contentLayout = contentLayout;
        this.playerContainer = playerContainer;
        this.playButton = playButton;
        this.seekBarContainer = seekBarContainer;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.fullscreenButton = fullscreenButton;
        this.muteButton = muteButton;
        this.adContainer = adContainer;
        this.infoLayout = infoLayout;
        this.episodeList = episodeList;
        this.titleText = titleText;
        this.bottomBar = bottomBar;
        this.sideBar = sideBar;
        this.durationText = durationText;
        this.pager = pager;
        this.elapsedText = elapsedText;
        this.viewCountText = viewCountText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.authorText = authorText;
        this.authorLayout = authorLayout;
        this.dateText = dateText;
        this.videoView = videoView;
        this.posterImage = posterImage;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment; with a null parent the inflater cannot
        // generate LayoutParams for the root from the layout file.
        return PlayerScreenBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attaching is the next line's job, but parent is still
        // passed so the root receives LayoutParams built by it. attachToParent true with a null
        // parent throws NullPointerException in addView.
        View rootView = layoutInflater.inflate(LayoutIds.PLAYER_SCREEN, parent, false);
        if (attachToParent) parent.addView(rootView);
        return PlayerScreenBinding.bind(rootView);
    }

    @NonNull
    public static PlayerScreenBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. After the chain breaks it still holds the id of
        // the first child found missing, which the throw below reports.
        int id;
        id = Constants.BACK_BUTTON;
            // findChildViewById returns a generic View type and the assignment casts it. A child
            // with the right id but a different class therefore throws ClassCastException here
            // instead of reaching the missing-view message.
            final AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = Constants.TOP_BAR;
            final LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar != null) {
                id = Constants.CONTROLS_LAYOUT;
            final LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout != null) {
            // Cast after only three lookups, so a root of another class fails with
            // ClassCastException before the remaining thirty lookups run. The result becomes
            // contentLayout.
            final ConstraintLayout content = (ConstraintLayout) rootView;

                // From here each found child leads to the next check; an absent one falls straight
                // through all enclosing blocks to the throw.
                id = Constants.PLAYER_CONTAINER;
            final RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer != null) {
                id = Constants.PLAY_BUTTON;
            final AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton != null) {
                id = Constants.SEEK_BAR_CONTAINER;
            final RelativeLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (seekBarContainer != null) {
                id = Constants.NEXT_BUTTON;
            final AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = Constants.PREVIOUS_BUTTON;
            final AppCompatImageView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton != null) {
                id = Constants.FULLSCREEN_BUTTON;
            final AppCompatImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton != null) {
                id = Constants.MUTE_BUTTON;
            final AppCompatImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton != null) {
                id = Constants.AD_CONTAINER;
            final FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                id = Constants.INFO_LAYOUT;
            final ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout != null) {
                id = Constants.EPISODE_LIST;
            final RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
            if (episodeList != null) {
                id = Constants.TITLE_TEXT;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.BOTTOM_BAR;
            final LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar != null) {
                id = Constants.SIDE_BAR;
            final LinearLayout sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar != null) {
                id = Constants.DURATION_TEXT;
            final AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText != null) {
                id = Constants.PAGER;
            // Lookups run strictly in this order. If both the pager and footerLayout are absent,
            // only the pager is reported: the chain stops here with id equal to Constants.PAGER,
            // and the footer is never searched.
            final ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = Constants.ELAPSED_TEXT;
            final AppCompatTextView elapsedText = ViewBindings.findChildViewById(rootView, id);
            if (elapsedText != null) {
                id = Constants.VIEW_COUNT_TEXT;
            final AppCompatTextView viewCountText = ViewBindings.findChildViewById(rootView, id);
            if (viewCountText != null) {
                id = Constants.LIKE_COUNT_TEXT;
            final AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText != null) {
                id = Constants.COMMENT_COUNT_TEXT;
            final AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
            if (commentCountText != null) {
                id = Constants.SHARE_COUNT_TEXT;
            final AppCompatTextView shareCountText = ViewBindings.findChildViewById(rootView, id);
            if (shareCountText != null) {
                id = Constants.DESCRIPTION_LAYOUT;
            final LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout != null) {
                id = Constants.DESCRIPTION_TEXT;
            final AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = Constants.AUTHOR_TEXT;
            final AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText != null) {
                id = Constants.AUTHOR_LAYOUT;
            final LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout != null) {
                id = Constants.DATE_TEXT;
            final AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
                id = Constants.VIDEO_VIEW;
            // A layout without this id fails bind just as any other missing child does; there is
            // no optional lookup in this method.
            final VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView != null) {
                id = Constants.POSTER_IMAGE;
            final AppCompatImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage != null) {
                id = Constants.DIVIDER_TOP;
            final View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop != null) {
                id = Constants.DIVIDER_BOTTOM;
            final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom != null) {
                // Last check in the chain. A failure here means every other child was found, and
                // the message names the footer layout's resource.
                id = Constants.FOOTER_LAYOUT;
            final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout != null) {
                // All checks passed. (ConstraintLayout) rootView and content are the same object,
                // so rootLayout and contentLayout end up identical. The arguments follow the
                // constructor's parameter order, which must be kept in step if a view is added or
                // removed.
                return new PlayerScreenBinding((ConstraintLayout) rootView, backButton, topBar, controlsLayout, 
                                      content, playerContainer, playButton, seekBarContainer, nextButton, previousButton, fullscreenButton, muteButton, 
                                      adContainer, infoLayout, episodeList, titleText, bottomBar, sideBar, durationText, pager, elapsedText, 
                                      viewCountText, likeCountText, commentCountText, shareCountText, descriptionLayout, descriptionText, 
                                      authorText, authorLayout, dateText, videoView, posterImage, dividerTop, dividerBottom, footerLayout);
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
            }
            }
            }
            // Reached only after a failed lookup. Example: back button, top bar and controls
            // layout found but player container absent. Then id equals Constants.PLAYER_CONTAINER,
            // and getResourceName turns it into the name appended to the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

    /**
     * Returns the ConstraintLayout given to bind, the same object as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
