/*
 * Wraps the media_card layout in typed references to forty-eight views. inflate inflates the
 * layout and passes the root to bind. bind walks a fixed nested chain of id lookups, casts the
 * root to RelativeLayout partway through, and constructs the binding only when every required view
 * is found. The top divider is looked up without any check and may be null, and the two gift views
 * are checked together at the very end. Any other missing view stops the chain and is named in a
 * NullPointerException. The root is stored twice, as rootView and as bottomBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.flow.chat.upvote.CookieUpvoteView;

import res.R;

/**
 * Instances come only from bind through the private constructor. All fields are final, so a
 * binding stays tied to the single tree it was built from and must be rebuilt for a new inflation.
 */
public final class MediaCardBinding {

    /**
     * The root RelativeLayout, the same object as bottomBar; the constructor receives it both as
     * its first parameter and as its bottomBar parameter.
     */
    private final android.widget.RelativeLayout rootView;

    public final android.widget.FrameLayout frameLayout;
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    public final androidx.appcompat.widget.AppCompatImageView coverView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatImageView badgeView;
    public final androidx.appcompat.widget.AppCompatImageView thumbView;
    public final androidx.appcompat.widget.AppCompatImageView overlayView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * From media_card_action, a ConstraintLayout; distinct from actionsLayout, which comes from
     * media_card_actions and is a LinearLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.RelativeLayout bannerLayout;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final com.facebook.drawee.view.SimpleDraweeView photoView;
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    public final android.widget.LinearLayout tagLayout;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final android.widget.RelativeLayout mediaLayout;
    public final android.widget.LinearLayout statsLayout;
    /**
     * From media_card_comment; the similarly named commentsText comes from media_card_comments and
     * is a text view.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout commentLayout;
    public final android.widget.LinearLayout buttonLayout;
    /**
     * Custom view class. bind requires the view with id media_card_preview to be an instance of
     * it, since assigning the generic lookup result to this type inserts a cast that otherwise
     * throws ClassCastException.
     */
    public final com.melnevex.core.bnkcore.views.MediaPreviewView mediaPreview;
    /**
     * Comes from media_card_overlay, a different id from overlayView's media_card_overlay_image.
     * The two are also different classes, RelativeLayout here and AppCompatImageView there.
     */
    public final android.widget.RelativeLayout overlayLayout;
    public final androidx.appcompat.widget.AppCompatTextView likesText;
    public final androidx.appcompat.widget.AppCompatTextView commentsText;
    public final androidx.appcompat.widget.AppCompatTextView sharesText;
    public final androidx.appcompat.widget.AppCompatTextView viewsText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView durationText;
    public final com.facebook.drawee.view.SimpleDraweeView leftPhoto;
    public final com.facebook.drawee.view.SimpleDraweeView centerPhoto;
    public final com.facebook.drawee.view.SimpleDraweeView rightPhoto;
    public final androidx.appcompat.widget.AppCompatImageView playIcon;
    public final View dividerView;
    /**
     * Found by media_card_footer_bar, separate from footerLayout's media_card_footer and of a
     * different class.
     */
    public final android.widget.RelativeLayout footerBar;
    /**
     * From media_card_like, an image view, while likesText uses media_card_likes. The ids differ
     * by one letter, so when editing, each lookup must keep its own id.
     */
    public final androidx.appcompat.widget.AppCompatImageView likeIcon;
    /**
     * From media_card_share, separate from sharesText's media_card_shares.
     */
    public final androidx.appcompat.widget.AppCompatImageView shareIcon;
    public final android.widget.LinearLayout actionsLayout;
    public final android.widget.LinearLayout extraLayout;
    public final androidx.appcompat.widget.AppCompatImageView moreIcon;
    /**
     * Not a child but the root, cast from the view bind received; getRoot returns the same object.
     */
    public final android.widget.RelativeLayout bottomBar;
    public final CookieUpvoteView upvoteView;
    /**
     * May be null. bind looks it up without a check and without touching id, so callers must test
     * it before use, and a missing top divider never appears in the exception message.
     */
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    /**
     * Typed as Fresco's SimpleDraweeView, so the view with id media_card_gift_count_text must be
     * that class. Its null check is shared with giftPlaceholder rather than made right after its
     * lookup.
     */
    public final com.facebook.drawee.view.SimpleDraweeView giftCountText;
    /**
     * Also a SimpleDraweeView; looked up even when giftCountText is already known to be null.
     */
    public final com.facebook.drawee.view.SimpleDraweeView giftPlaceholder;

    /**
     * Stores all forty-nine references without checks. bind calls it only after all required
     * lookups succeeded, so topDivider is the only field that can be null.
     */
    private MediaCardBinding(
            android.widget.RelativeLayout rootView,
            android.widget.FrameLayout frameLayout,
            androidx.appcompat.widget.AppCompatImageView avatarView,
            androidx.appcompat.widget.AppCompatImageView coverView,
            androidx.appcompat.widget.AppCompatImageView iconView,
            androidx.appcompat.widget.AppCompatImageView badgeView,
            androidx.appcompat.widget.AppCompatImageView thumbView,
            androidx.appcompat.widget.AppCompatImageView overlayView,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            androidx.constraintlayout.widget.ConstraintLayout actionLayout,
            androidx.constraintlayout.widget.ConstraintLayout footerLayout,
            android.widget.RelativeLayout headerLayout,
            android.widget.RelativeLayout bannerLayout,
            androidx.appcompat.widget.AppCompatImageView closeButton,
            com.facebook.drawee.view.SimpleDraweeView photoView,
            androidx.constraintlayout.widget.ConstraintLayout infoLayout,
            android.widget.LinearLayout tagLayout,
            androidx.appcompat.widget.AppCompatTextView nameText,
            android.widget.RelativeLayout mediaLayout,
            android.widget.LinearLayout statsLayout,
            androidx.constraintlayout.widget.ConstraintLayout commentLayout,
            android.widget.LinearLayout buttonLayout,
            com.melnevex.core.bnkcore.views.MediaPreviewView mediaPreview,
            android.widget.RelativeLayout overlayLayout,
            androidx.appcompat.widget.AppCompatTextView likesText,
            androidx.appcompat.widget.AppCompatTextView commentsText,
            androidx.appcompat.widget.AppCompatTextView sharesText,
            androidx.appcompat.widget.AppCompatTextView viewsText,
            androidx.appcompat.widget.AppCompatTextView dateText,
            androidx.appcompat.widget.AppCompatTextView timeText,
            androidx.appcompat.widget.AppCompatTextView durationText,
            com.facebook.drawee.view.SimpleDraweeView leftPhoto,
            com.facebook.drawee.view.SimpleDraweeView centerPhoto,
            com.facebook.drawee.view.SimpleDraweeView rightPhoto,
            androidx.appcompat.widget.AppCompatImageView playIcon,
            View dividerView,
            android.widget.RelativeLayout footerBar,
            androidx.appcompat.widget.AppCompatImageView likeIcon,
            androidx.appcompat.widget.AppCompatImageView shareIcon,
            android.widget.LinearLayout actionsLayout,
            android.widget.LinearLayout extraLayout,
            androidx.appcompat.widget.AppCompatImageView moreIcon,
            android.widget.RelativeLayout bottomBar,
            CookieUpvoteView upvoteView,
            View topDivider,
            View middleDivider,
            View bottomDivider,
            com.facebook.drawee.view.SimpleDraweeView giftCountText,
            com.facebook.drawee.view.SimpleDraweeView giftPlaceholder
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.bannerLayout = bannerLayout;
        this.closeButton = closeButton;
        this.photoView = photoView;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.nameText = nameText;
        this.mediaLayout = mediaLayout;
        this.statsLayout = statsLayout;
        this.commentLayout = commentLayout;
        this.buttonLayout = buttonLayout;
        this.mediaPreview = mediaPreview;
        this.overlayLayout = overlayLayout;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.sharesText = sharesText;
        this.viewsText = viewsText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.leftPhoto = leftPhoto;
        this.centerPhoto = centerPhoto;
        this.rightPhoto = rightPhoto;
        this.playIcon = playIcon;
        this.dividerView = dividerView;
        this.footerBar = footerBar;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.actionsLayout = actionsLayout;
        this.extraLayout = extraLayout;
        this.moreIcon = moreIcon;
        this.bottomBar = bottomBar;
        this.upvoteView = upvoteView;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.giftCountText = giftCountText;
        this.giftPlaceholder = giftPlaceholder;
    }

    /**
     * Returns the RelativeLayout root; since bottomBar is the same object, changes made through
     * either reference affect one view.
     */
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The single inflate entry point; callers without a container pass null and false.
     * attachToParent true with a null parent fails in addView with a NullPointerException.
     */
    public static MediaCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind casts;
        // inflating with true would return parent. A non-null parent still lets the inflater build
        // LayoutParams of the parent's type from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.media_card, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a required view is missing the exception is
            // thrown with the root already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout. ViewBindings.findChildViewById searches
     * the view's descendants and returns null when the id is absent. Each required lookup is
     * nested in the previous one's null check, so the nesting order fixes which view the exception
     * names when several are missing. To add a required view, declare a field and add a
     * constructor parameter and assignment in matching positions. Then nest its lookup at the
     * point in the chain where its failure should be reported.
     */
    public static MediaCardBinding bind(View view) {
        // id always holds the id currently being looked up, and the throw at the end reads it; a
        // failed check leaves the missing view's id in place. If both the avatar and the likes
        // view are missing, id is left at R.id.media_card_avatar and the likes view is never
        // searched.
        int id = R.id.media_card_frame;
        android.widget.FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.media_card_avatar;
            androidx.appcompat.widget.AppCompatImageView avatarView = ViewBindings.findChildViewById(view, id);
            if (avatarView != null) {
                id = R.id.media_card_cover;
                androidx.appcompat.widget.AppCompatImageView coverView = ViewBindings.findChildViewById(view, id);
                if (coverView != null) {
                    id = R.id.media_card_icon;
                    androidx.appcompat.widget.AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        id = R.id.media_card_badge;
                        androidx.appcompat.widget.AppCompatImageView badgeView = ViewBindings.findChildViewById(view, id);
                        if (badgeView != null) {
                            id = R.id.media_card_thumb;
                            androidx.appcompat.widget.AppCompatImageView thumbView = ViewBindings.findChildViewById(view, id);
                            if (thumbView != null) {
                                id = R.id.media_card_overlay_image;
                                // Looks up media_card_overlay_image, a different id from
                                // media_card_overlay used for overlayLayout further down. Swapping
                                // them would fail the typed assignment, since one is an image view
                                // and the other a RelativeLayout.
                                androidx.appcompat.widget.AppCompatImageView overlayView = ViewBindings.findChildViewById(view, id);
                                if (overlayView != null) {
                                    id = R.id.media_card_content;
                                    // This section and the action, footer, info and comment
                                    // sections are ConstraintLayouts. A layout file that changes
                                    // any of them to another ViewGroup makes the typed assignment
                                    // throw ClassCastException.
                                    androidx.constraintlayout.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        id = R.id.media_card_action;
                                        androidx.constraintlayout.widget.ConstraintLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                        if (actionLayout != null) {
                                            id = R.id.media_card_footer;
                                            androidx.constraintlayout.widget.ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                            if (footerLayout != null) {
                                                id = R.id.media_card_header;
                                                android.widget.RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
                                                if (headerLayout != null) {
                                                    id = R.id.media_card_banner;
                                                    android.widget.RelativeLayout bannerLayout = ViewBindings.findChildViewById(view, id);
                                                    if (bannerLayout != null) {
                                                        id = R.id.media_card_close;
                                                        androidx.appcompat.widget.AppCompatImageView closeButton = ViewBindings.findChildViewById(view, id);
                                                        if (closeButton != null) {
                                                            id = R.id.media_card_photo;
                                                            // Fresco's SimpleDraweeView; the view with id
                                                            // media_card_photo must be of that class, as must
                                                            // the three photos and the two gift views later on.
                                                            com.facebook.drawee.view.SimpleDraweeView photoView = ViewBindings.findChildViewById(view, id);
                                                            if (photoView != null) {
                                                                id = R.id.media_card_info;
                                                                androidx.constraintlayout.widget.ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, id);
                                                                if (infoLayout != null) {
                                                                    id = R.id.media_card_tags;
                                                                    android.widget.LinearLayout tagLayout = ViewBindings.findChildViewById(view, id);
                                                                    if (tagLayout != null) {
                                                                        id = R.id.media_card_name;
                                                                        // Typed as AppCompatTextView, like the seven text
                                                                        // views from likes through duration below; a view
                                                                        // whose class is not that type fails the assignment
                                                                        // with ClassCastException.
                                                                        androidx.appcompat.widget.AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
                                                                        if (nameText != null) {
                                                                            id = R.id.media_card_media;
                                                                            android.widget.RelativeLayout mediaLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (mediaLayout != null) {
                                                                                id = R.id.media_card_stats;
                                                                                android.widget.LinearLayout statsLayout = ViewBindings.findChildViewById(view, id);
                                                                                if (statsLayout != null) {
                                                                                    id = R.id.media_card_comment;
                                                                                    androidx.constraintlayout.widget.ConstraintLayout commentLayout = ViewBindings.findChildViewById(view, id);
                                                                                    if (commentLayout != null) {
                                                                                        id = R.id.media_card_buttons;
                                                                                        android.widget.LinearLayout buttonLayout = ViewBindings.findChildViewById(view, id);
                                                                                        if (buttonLayout != null) {
                                                                                            id = R.id.media_card_preview;
                                                                                            com.melnevex.core.bnkcore.views.MediaPreviewView mediaPreview = ViewBindings.findChildViewById(view, id);
                                                                                            if (mediaPreview != null) {
                                                                                                id = R.id.media_card_overlay;
                                                                                                android.widget.RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (overlayLayout != null) {
                                                                                                    id = R.id.media_card_likes;
                                                                                                    // Start of seven required text lookups from likes
                                                                                                    // through duration. A layout variant that omits,
                                                                                                    // say, the shares counter makes bind throw naming
                                                                                                    // media_card_shares.
                                                                                                    androidx.appcompat.widget.AppCompatTextView likesText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (likesText != null) {
                                                                                                        id = R.id.media_card_comments;
                                                                                                        androidx.appcompat.widget.AppCompatTextView commentsText = ViewBindings.findChildViewById(view, id);
                                                                                                        if (commentsText != null) {
                                                                                                            id = R.id.media_card_shares;
                                                                                                            androidx.appcompat.widget.AppCompatTextView sharesText = ViewBindings.findChildViewById(view, id);
                                                                                                            if (sharesText != null) {
                                                                                                                id = R.id.media_card_views;
                                                                                                                androidx.appcompat.widget.AppCompatTextView viewsText = ViewBindings.findChildViewById(view, id);
                                                                                                                if (viewsText != null) {
                                                                                                                    id = R.id.media_card_date;
                                                                                                                    androidx.appcompat.widget.AppCompatTextView dateText = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (dateText != null) {
                                                                                                                        id = R.id.media_card_time;
                                                                                                                        androidx.appcompat.widget.AppCompatTextView timeText = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (timeText != null) {
                                                                                                                            id = R.id.media_card_duration;
                                                                                                                            androidx.appcompat.widget.AppCompatTextView durationText = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (durationText != null) {
                                                                                                                                id = R.id.media_card_left_photo;
                                                                                                                                // Left, center and right photos are three separate
                                                                                                                                // required lookups, and all must be SimpleDraweeView
                                                                                                                                // instances.
                                                                                                                                com.facebook.drawee.view.SimpleDraweeView leftPhoto = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (leftPhoto != null) {
                                                                                                                                    id = R.id.media_card_center_photo;
                                                                                                                                    com.facebook.drawee.view.SimpleDraweeView centerPhoto = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (centerPhoto != null) {
                                                                                                                                        id = R.id.media_card_right_photo;
                                                                                                                                        com.facebook.drawee.view.SimpleDraweeView rightPhoto = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (rightPhoto != null) {
                                                                                                                                            id = R.id.media_card_play;
                                                                                                                                            androidx.appcompat.widget.AppCompatImageView playIcon = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (playIcon != null) {
                                                                                                                                                id = R.id.media_card_divider;
                                                                                                                                                // Typed as View, so this assignment cannot fail a
                                                                                                                                                // cast; only absence of the id stops the chain here.
                                                                                                                                                View dividerView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (dividerView != null) {
                                                                                                                                                    id = R.id.media_card_footer_bar;
                                                                                                                                                    android.widget.RelativeLayout footerBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (footerBar != null) {
                                                                                                                                                        id = R.id.media_card_like;
                                                                                                                                                        androidx.appcompat.widget.AppCompatImageView likeIcon = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (likeIcon != null) {
                                                                                                                                                            id = R.id.media_card_share;
                                                                                                                                                            androidx.appcompat.widget.AppCompatImageView shareIcon = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (shareIcon != null) {
                                                                                                                                                                id = R.id.media_card_actions;
                                                                                                                                                                android.widget.LinearLayout actionsLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (actionsLayout != null) {
                                                                                                                                                                    id = R.id.media_card_extra;
                                                                                                                                                                    android.widget.LinearLayout extraLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (extraLayout != null) {
                                                                                                                                                                        id = R.id.media_card_more;
                                                                                                                                                                        // The last child lookup before the root cast;
                                                                                                                                                                        // forty-one children have been found when this check
                                                                                                                                                                        // passes.
                                                                                                                                                                        androidx.appcompat.widget.AppCompatImageView moreIcon = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (moreIcon != null) {
                                                                                                                                                                            // bottomBar is the root itself, cast from the view
                                                                                                                                                                            // bind was given rather than searched for by id, so
                                                                                                                                                                            // it is never reported as missing. A root of another
                                                                                                                                                                            // class throws ClassCastException here, after
                                                                                                                                                                            // forty-one lookups and before the upvote view is
                                                                                                                                                                            // searched.
                                                                                                                                                                            android.widget.RelativeLayout bottomBar = (android.widget.RelativeLayout) view;
                                                                                                                                                                            id = R.id.media_card_upvote;
                                                                                                                                                                            // Custom view class; required, so a null here ends
                                                                                                                                                                            // bind naming media_card_upvote.
                                                                                                                                                                            CookieUpvoteView upvoteView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            // This check encloses everything that follows,
                                                                                                                                                                            // including the unchecked top divider lookup, so
                                                                                                                                                                            // topDivider is only searched once the upvote view
                                                                                                                                                                            // has been found.
                                                                                                                                                                            if (upvoteView != null) {
                                                                                                                                                                                // optional view, may be null
                                                                                                                                                                                View topDivider = ViewBindings.findChildViewById(view, R.id.media_card_top_divider);
                                                                                                                                                                                // The top divider lookup just above passes its id
                                                                                                                                                                                // directly, so id still holds R.id.media_card_upvote
                                                                                                                                                                                // until this assignment; the chain then resumes with
                                                                                                                                                                                // required views.
                                                                                                                                                                                id = R.id.media_card_middle_divider;
                                                                                                                                                                                View middleDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                // Unlike the top divider, the middle and bottom
                                                                                                                                                                                // dividers are required; both are plain Views, so
                                                                                                                                                                                // only their absence can fail.
                                                                                                                                                                                if (middleDivider != null) {
                                                                                                                                                                                    id = R.id.media_card_bottom_divider;
                                                                                                                                                                                    // Last individually checked view; once it passes,
                                                                                                                                                                                    // only the gift pair remains.
                                                                                                                                                                                    View bottomDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (bottomDivider != null) {
                                                                                                                                                                                    // From here both gift views are looked up back to
                                                                                                                                                                                    // back with no check between them, so the
                                                                                                                                                                                    // placeholder is searched even when the count text
                                                                                                                                                                                    // is missing.
                                                                                                                                                                                    id = R.id.media_card_gift_count_text;
                                                                                                                                                                                    com.facebook.drawee.view.SimpleDraweeView giftCountText = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    // After this assignment id names the placeholder
                                                                                                                                                                                    // whatever either lookup returned, so the next line
                                                                                                                                                                                    // may move it back.
                                                                                                                                                                                    id = R.id.media_card_gift_placeholder;
                                                                                                                                                                                    com.facebook.drawee.view.SimpleDraweeView giftPlaceholder = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    // Decides which gift view the exception names.
                                                                                                                                                                                    // Traced: with the count text missing and the
                                                                                                                                                                                    // placeholder present, id goes back to the count
                                                                                                                                                                                    // text. With both missing, id is also the count
                                                                                                                                                                                    // text. With the count text present and the
                                                                                                                                                                                    // placeholder missing, id stays the placeholder. A
                                                                                                                                                                                    // missing count text is thus always reported first,
                                                                                                                                                                                    // matching lookup order.
                                                                                                                                                                                    if (giftCountText == null) id = R.id.media_card_gift_count_text;
                                                                                                                                                                                    // The pair is the last gate. If either is null,
                                                                                                                                                                                    // control falls through every enclosing block to the
                                                                                                                                                                                    // throw, as no other return lies between here and
                                                                                                                                                                                    // the end of the method.
                                                                                                                                                                                    if (giftCountText != null && giftPlaceholder != null) {
                                                                                                                                                                                        // bottomBar fills both the first parameter, which
                                                                                                                                                                                        // becomes rootView, and the bottomBar parameter;
                                                                                                                                                                                        // topDivider is passed whether or not it was found.
                                                                                                                                                                                        // Argument order must match the constructor's
                                                                                                                                                                                        // parameter order exactly, since many neighbours
                                                                                                                                                                                        // share a type and a swap would still compile.
                                                                                                                                                                                        return new MediaCardBinding(
                                                                                                                                                                                                bottomBar,
                                                                                                                                                                                                frameLayout,
                                                                                                                                                                                                avatarView,
                                                                                                                                                                                                coverView,
                                                                                                                                                                                                iconView,
                                                                                                                                                                                                badgeView,
                                                                                                                                                                                                thumbView,
                                                                                                                                                                                                overlayView,
                                                                                                                                                                                                contentLayout,
                                                                                                                                                                                                actionLayout,
                                                                                                                                                                                                footerLayout,
                                                                                                                                                                                                headerLayout,
                                                                                                                                                                                                bannerLayout,
                                                                                                                                                                                                closeButton,
                                                                                                                                                                                                photoView,
                                                                                                                                                                                                infoLayout,
                                                                                                                                                                                                tagLayout,
                                                                                                                                                                                                nameText,
                                                                                                                                                                                                mediaLayout,
                                                                                                                                                                                                statsLayout,
                                                                                                                                                                                                commentLayout,
                                                                                                                                                                                                buttonLayout,
                                                                                                                                                                                                mediaPreview,
                                                                                                                                                                                                overlayLayout,
                                                                                                                                                                                                likesText,
                                                                                                                                                                                                commentsText,
                                                                                                                                                                                                sharesText,
                                                                                                                                                                                                viewsText,
                                                                                                                                                                                                dateText,
                                                                                                                                                                                                timeText,
                                                                                                                                                                                                durationText,
                                                                                                                                                                                                leftPhoto,
                                                                                                                                                                                                centerPhoto,
                                                                                                                                                                                                rightPhoto,
                                                                                                                                                                                                playIcon,
                                                                                                                                                                                                dividerView,
                                                                                                                                                                                                footerBar,
                                                                                                                                                                                                likeIcon,
                                                                                                                                                                                                shareIcon,
                                                                                                                                                                                                actionsLayout,
                                                                                                                                                                                                extraLayout,
                                                                                                                                                                                                moreIcon,
                                                                                                                                                                                                bottomBar,
                                                                                                                                                                                                upvoteView,
                                                                                                                                                                                                topDivider,
                                                                                                                                                                                                middleDivider,
                                                                                                                                                                                                bottomDivider,
                                                                                                                                                                                            giftCountText,
                                                                                                                                                                                            giftPlaceholder
                                                                                                                                                                                        );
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
        // Reached only when a required view is missing. getResourceName expands id into a
        // package:type/entry string, so a missing upvote view is reported with a name ending in
        // :id/media_card_upvote. getResourceName itself throws Resources.NotFoundException if the
        // id is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
