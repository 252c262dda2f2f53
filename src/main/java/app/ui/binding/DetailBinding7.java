/*
 * Wraps one inflated detail screen whose root is a RelativeLayout: each required child view is
 * looked up once by its id and kept in a final field, so callers reach it without further
 * findViewById calls. Callers either inflate the layout through inflate or inflateAndAttach, which
 * both end in bind, or pass an already inflated root straight to bind. bind checks the views one
 * at a time in a fixed order. The first lookup that returns null stops the chain and raises a
 * NullPointerException naming that view's resource. The private constructor runs only after every
 * lookup has succeeded, so a constructed instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds nothing but view references, each set once in the constructor and final, so an instance
 * stays tied to the single view tree it was built from. After re-inflating the layout, get a new
 * instance from bind, inflate or inflateAndAttach instead of reusing an old one, because old
 * fields would still point at detached views. Building an instance walks the tree once for each
 * required view, so bind once per inflation and keep the result rather than calling bind
 * repeatedly for the same root.
 */
public final class DetailBinding7 {
    /**
     * Kept private and read through getRootView. It refers to the same object as the public
     * tagContainer field, because bind passes the root to the constructor twice: once as the root
     * and once under that name.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field from here down holds the child view found under its matching id during
     * bind. The declared type is the type bind casts to, so the layout must declare a view of that
     * class or a subclass at that id. Otherwise binding fails with a ClassCastException rather
     * than with the missing-view error.
     */
    public final AppBarLayout appBar;
    public final RelativeLayout headerContainer;
    public final RelativeLayout bodyContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final ConstraintLayout infoLayout;
    public final TextView summaryText;
    public final AppCompatImageView coverImage;
    public final ImageView badgeImage;
    /**
     * A ConstraintLayout guideline is an ordinary View at runtime, so it is found and null-checked
     * like every other entry even though it draws nothing. Removing it from the layout therefore
     * breaks binding just as removing a visible view would.
     */
    public final Guideline splitGuideline;
    public final TextView ratingText;
    /**
     * Drawee views from the Fresco library. The layout must use that class or a subclass at this
     * id, so swapping in a plain ImageView breaks bind at the cast. Inflating a layout that
     * contains Drawee views also requires Fresco to have been initialised beforehand, or inflation
     * itself fails before bind is reached.
     */
    public final SimpleDraweeView avatarImage;
    public final TextView genreText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView statusText;
    public final RelativeLayout actionContainer;
    public final TextView actionText;
    public final FrameLayout progressFrame;
    public final AppCompatImageView shareIcon;
    public final TextView chapterText;
    public final TextView pagesText;
    public final TextView sizeText;
    public final RelativeLayout footerContainer;
    public final TextView footerText;
    /**
     * Not a child view: this is the root RelativeLayout itself. Changing its layout parameters,
     * visibility or children affects the whole inflated tree, not one section of it.
     */
    public final RelativeLayout tagContainer;
    public final TextView tagText;
    public final TextView viewsText;
    public final TextView likesText;
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView bookmarkIcon;
    public final AppCompatImageView downloadIcon;
    public final FrameLayout emptyFrame;
    /**
     * Plain View fields such as this one are looked up without a cast, so any view class declared
     * at that id satisfies bind; only the view's presence is checked.
     */
    public final View divider;
    public final TextView commentText;
    public final TextView replyText;
    public final TextView timeText;
    public final TextView editionText;
    public final LinearLayout listLayout;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView extraText;
    public final TextView noteText;
    public final TextView linkText;
    public final TextView hintText;
    /**
     * Must be the androidx appcompat Toolbar, not the platform android.widget.Toolbar, because
     * bind casts to the imported androidx class.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;
    public final View separatorTop;
    public final View separatorBottom;
    public final View overlayView;
    public final View shadowView;
    public final View highlightView;
    public final View borderView;
    public final SimpleDraweeView backgroundImage;
    public final TextView badgeText;
    public final RelativeLayout menuContainer;
    public final TextView menuText;
    public final SimpleDraweeView thumbnailImage;
    public final FrameLayout errorFrame;
    public final TextView retryText;
    public final TextView emptyText;

    /**
     * Private so that bind is the only way in. bind calls it only after each lookup has returned
     * non-null, and the constructor itself checks nothing. Arguments are positional and many share
     * the TextView type. Adding, removing or reordering a view means changing the parameter list,
     * the assignments and the single call in bind together; otherwise two views of the same type
     * could land in each other's fields without any compile error.
     */
    private DetailBinding7(RelativeLayout rootView, AppBarLayout appBar, RelativeLayout headerContainer, RelativeLayout bodyContainer, TextView titleText, TextView subtitleText, TextView authorText, ConstraintLayout infoLayout, TextView summaryText, AppCompatImageView coverImage, ImageView badgeImage, Guideline splitGuideline, TextView ratingText, SimpleDraweeView avatarImage, TextView genreText, TextView countText, TextView dateText, TextView statusText, RelativeLayout actionContainer, TextView actionText, FrameLayout progressFrame, AppCompatImageView shareIcon, TextView chapterText, TextView pagesText, TextView sizeText, RelativeLayout footerContainer, TextView footerText, RelativeLayout tagContainer, TextView tagText, TextView viewsText, TextView likesText, AppCompatImageView likeIcon, AppCompatImageView bookmarkIcon, AppCompatImageView downloadIcon, FrameLayout emptyFrame, View divider, TextView commentText, TextView replyText, TextView timeText, TextView editionText, LinearLayout listLayout, TextView priceText, TextView discountText, TextView extraText, TextView noteText, TextView linkText, TextView hintText, Toolbar toolbar, AppCompatTextView toolbarTitle, View separatorTop, View separatorBottom, View overlayView, View shadowView, View highlightView, View borderView, SimpleDraweeView backgroundImage, TextView badgeText, RelativeLayout menuContainer, TextView menuText, SimpleDraweeView thumbnailImage, FrameLayout errorFrame, TextView retryText, TextView emptyText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.infoLayout = infoLayout;
        this.summaryText = summaryText;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.splitGuideline = splitGuideline;
        this.ratingText = ratingText;
        this.avatarImage = avatarImage;
        this.genreText = genreText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
        this.progressFrame = progressFrame;
        this.shareIcon = shareIcon;
        this.chapterText = chapterText;
        this.pagesText = pagesText;
        this.sizeText = sizeText;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.tagContainer = tagContainer;
        this.tagText = tagText;
        this.viewsText = viewsText;
        this.likesText = likesText;
        this.likeIcon = likeIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.downloadIcon = downloadIcon;
        this.emptyFrame = emptyFrame;
        this.divider = divider;
        this.commentText = commentText;
        this.replyText = replyText;
        this.timeText = timeText;
        this.editionText = editionText;
        this.listLayout = listLayout;
        this.priceText = priceText;
        this.discountText = discountText;
        this.extraText = extraText;
        this.noteText = noteText;
        this.linkText = linkText;
        this.hintText = hintText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.overlayView = overlayView;
        this.shadowView = shadowView;
        this.highlightView = highlightView;
        this.borderView = borderView;
        this.backgroundImage = backgroundImage;
        this.badgeText = badgeText;
        this.menuContainer = menuContainer;
        this.menuText = menuText;
        this.thumbnailImage = thumbnailImage;
        this.errorFrame = errorFrame;
        this.retryText = retryText;
        this.emptyText = emptyText;
    }

    /**
     * Returns the view that was given to bind, already cast to RelativeLayout there. It is the
     * same reference as tagContainer.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
     * LayoutParams and are dropped until the view is added to some container. Use inflateAndAttach
     * with the eventual parent when those attributes matter.
     */
    public static DetailBinding7 inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attach is true, because it is then used
     * directly to add the view. With attach false a null parent is allowed and the call behaves
     * exactly like inflate.
     */
    public static DetailBinding7 inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The parent is passed so the inflater can build LayoutParams for the new root from its
        // XML attributes. attachToRoot stays false, so the call returns the new root itself rather
        // than the parent, which is what bind needs; attaching happens on the next lines instead.
        View view = inflater.inflate(LayoutIds.detailBinding7, parent, false);
        // Adding comes before bind. If bind then throws for a missing or mistyped view, the new
        // view has already been added to parent and stays there.
        if (attach)
            parent.addView(view);
        // Both inflate paths end here, so they share bind's checks, its lookup order and its
        // error.
        return bind(view);
    }

    /**
     * Works on any root, including one inflated elsewhere, as long as it is a RelativeLayout with
     * every required id somewhere below it. Each lookup uses ViewBindings.findChildViewById, which
     * returns null when the root is not a ViewGroup and otherwise runs findViewById on each direct
     * child in order. As a result the root's own id is never matched, and if ids are duplicated
     * the first match in child order is used. The nested checks stop at the first null.
     */
    public static DetailBinding7 bind(View rootView) {
        // id is reassigned before every lookup and read only after the chain falls through, so at
        // that point it holds the id of the first view that came back null. A new lookup must set
        // id before it, or the error will name the view checked before it instead.
        int id = Constants.APP_BAR;
        // Example: if rootView is a plain View rather than a ViewGroup, this first lookup returns
        // null, every later check is skipped and the error names the APP_BAR resource, even though
        // the real cause is the root's type.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // headerContainer and bodyContainer are both cast to RelativeLayout. If the layout
            // turns either into another container class, the field, the constructor parameter and
            // this cast must all change together.
            id = Constants.HEADER_CONTAINER;
            RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer != null) {
                id = Constants.BODY_CONTAINER;
                RelativeLayout bodyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (bodyContainer != null) {
                    id = Constants.TITLE_TEXT;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = Constants.SUBTITLE_TEXT;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = Constants.AUTHOR_TEXT;
                            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (authorText != null) {
                                // Every lookup starts from rootView, not from a container found
                                // earlier, so a required view may sit anywhere under the root.
                                // Moving it into infoLayout or into another branch of the XML
                                // makes no difference to bind as long as the id stays unique.
                                id = Constants.INFO_LAYOUT;
                                ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (infoLayout != null) {
                                    id = Constants.SUMMARY_TEXT;
                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (summaryText != null) {
                                        // coverImage needs AppCompatImageView specifically.
                                        // badgeImage, two steps below, is cast to plain ImageView,
                                        // so any ImageView subclass, AppCompatImageView included,
                                        // satisfies that one.
                                        id = Constants.COVER_IMAGE;
                                        AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (coverImage != null) {
                                            id = Constants.BADGE_IMAGE;
                                            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (badgeImage != null) {
                                                id = Constants.SPLIT_GUIDELINE;
                                                Guideline splitGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                if (splitGuideline != null) {
                                                    id = Constants.RATING_TEXT;
                                                    TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ratingText != null) {
                                                        // Example of the stop rule: if the avatar id is
                                                        // missing, id holds AVATAR_IMAGE, none of the later
                                                        // views are even looked up, and the exception names
                                                        // the avatar view. Fixing that view can then reveal
                                                        // the next missing one on the following run, because
                                                        // only one failure is reported at a time.
                                                        id = Constants.AVATAR_IMAGE;
                                                        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                        if (avatarImage != null) {
                                                            id = Constants.GENRE_TEXT;
                                                            TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (genreText != null) {
                                                                id = Constants.COUNT_TEXT;
                                                                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (countText != null) {
                                                                    id = Constants.DATE_TEXT;
                                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (dateText != null) {
                                                                        id = Constants.STATUS_TEXT;
                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusText != null) {
                                                                            id = Constants.ACTION_CONTAINER;
                                                                            RelativeLayout actionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (actionContainer != null) {
                                                                                id = Constants.ACTION_TEXT;
                                                                                TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (actionText != null) {
                                                                                    // progressFrame, emptyFrame and errorFrame are only
                                                                                    // found here. Nothing in this class shows or hides
                                                                                    // them; any switching between loading, empty and
                                                                                    // error states belongs to the code holding the
                                                                                    // binding.
                                                                                    id = Constants.PROGRESS_FRAME;
                                                                                    FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (progressFrame != null) {
                                                                                        id = Constants.SHARE_ICON;
                                                                                        AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (shareIcon != null) {
                                                                                            id = Constants.CHAPTER_TEXT;
                                                                                            TextView chapterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (chapterText != null) {
                                                                                                id = Constants.PAGES_TEXT;
                                                                                                TextView pagesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pagesText != null) {
                                                                                                id = Constants.SIZE_TEXT;
                                                                                                TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (sizeText != null) {
                                                                                                id = Constants.FOOTER_CONTAINER;
                                                                                                RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerContainer != null) {
                                                                                                id = Constants.FOOTER_TEXT;
                                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerText != null) {
                                                                                                // The root view itself is also exposed as tagContainer.
                                                                                                RelativeLayout tagContainer = (RelativeLayout) rootView;
                                                                                                // The root cast just above has no null check. The
                                                                                                // root cannot be null at this point, because
                                                                                                // findChildViewById only returned the views found so
                                                                                                // far when rootView is a ViewGroup. If the root is
                                                                                                // some other ViewGroup, such as a FrameLayout, the
                                                                                                // cast throws ClassCastException here instead of the
                                                                                                // missing-view error.
                                                                                                id = Constants.TAG_TEXT;
                                                                                                TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tagText != null) {
                                                                                                id = Constants.VIEWS_TEXT;
                                                                                                TextView viewsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (viewsText != null) {
                                                                                                id = Constants.LIKES_TEXT;
                                                                                                TextView likesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (likesText != null) {
                                                                                                id = Constants.LIKE_ICON;
                                                                                                AppCompatImageView likeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (likeIcon != null) {
                                                                                                id = Constants.BOOKMARK_ICON;
                                                                                                AppCompatImageView bookmarkIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bookmarkIcon != null) {
                                                                                                id = Constants.DOWNLOAD_ICON;
                                                                                                AppCompatImageView downloadIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (downloadIcon != null) {
                                                                                                id = Constants.EMPTY_FRAME;
                                                                                                FrameLayout emptyFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (emptyFrame != null) {
                                                                                                id = Constants.DIVIDER;
                                                                                                // No cast on this lookup, so divider accepts any
                                                                                                // view class. The same applies to the separator,
                                                                                                // overlay, shadow, highlight and border lookups
                                                                                                // further down.
                                                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (divider != null) {
                                                                                                id = Constants.COMMENT_TEXT;
                                                                                                TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (commentText != null) {
                                                                                                id = Constants.REPLY_TEXT;
                                                                                                TextView replyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (replyText != null) {
                                                                                                id = Constants.TIME_TEXT;
                                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (timeText != null) {
                                                                                                id = Constants.EDITION_TEXT;
                                                                                                TextView editionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (editionText != null) {
                                                                                                // Only the LinearLayout itself is bound. Views added
                                                                                                // to it at runtime are not tracked by this binding
                                                                                                // and have to be reached through listLayout.
                                                                                                id = Constants.LIST_LAYOUT;
                                                                                                LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (listLayout != null) {
                                                                                                id = Constants.PRICE_TEXT;
                                                                                                TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (priceText != null) {
                                                                                                id = Constants.DISCOUNT_TEXT;
                                                                                                TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (discountText != null) {
                                                                                                id = Constants.EXTRA_TEXT;
                                                                                                TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (extraText != null) {
                                                                                                id = Constants.NOTE_TEXT;
                                                                                                TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (noteText != null) {
                                                                                                id = Constants.LINK_TEXT;
                                                                                                TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (linkText != null) {
                                                                                                id = Constants.HINT_TEXT;
                                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintText != null) {
                                                                                                id = Constants.TOOLBAR;
                                                                                                // The cast requires the androidx Toolbar class. A
                                                                                                // platform Toolbar declared at this id would be
                                                                                                // found, pass the null check and then throw
                                                                                                // ClassCastException.
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbar != null) {
                                                                                                id = Constants.TOOLBAR_TITLE;
                                                                                                // A plain TextView at this id fails the
                                                                                                // AppCompatTextView cast, even though it would pass
                                                                                                // the null check.
                                                                                                AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbarTitle != null) {
                                                                                                id = Constants.SEPARATOR_TOP;
                                                                                                View separatorTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (separatorTop != null) {
                                                                                                id = Constants.SEPARATOR_BOTTOM;
                                                                                                View separatorBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (separatorBottom != null) {
                                                                                                id = Constants.OVERLAY_VIEW;
                                                                                                View overlayView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (overlayView != null) {
                                                                                                id = Constants.SHADOW_VIEW;
                                                                                                View shadowView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (shadowView != null) {
                                                                                                id = Constants.HIGHLIGHT_VIEW;
                                                                                                View highlightView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (highlightView != null) {
                                                                                                id = Constants.BORDER_VIEW;
                                                                                                View borderView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (borderView != null) {
                                                                                                id = Constants.BACKGROUND_IMAGE;
                                                                                                SimpleDraweeView backgroundImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (backgroundImage != null) {
                                                                                                id = Constants.BADGE_TEXT;
                                                                                                TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (badgeText != null) {
                                                                                                id = Constants.MENU_CONTAINER;
                                                                                                RelativeLayout menuContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (menuContainer != null) {
                                                                                                id = Constants.MENU_TEXT;
                                                                                                TextView menuText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (menuText != null) {
                                                                                                id = Constants.THUMBNAIL_IMAGE;
                                                                                                SimpleDraweeView thumbnailImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (thumbnailImage != null) {
                                                                                                id = Constants.ERROR_FRAME;
                                                                                                FrameLayout errorFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (errorFrame != null) {
                                                                                                id = Constants.RETRY_TEXT;
                                                                                                TextView retryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (retryText != null) {
                                                                                                // Last lookup in the chain. A new required view
                                                                                                // added to the binding must be nested inside this
                                                                                                // check, so that the constructor call stays
                                                                                                // unreachable until that view is found too.
                                                                                                id = Constants.EMPTY_TEXT;
                                                                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (emptyText != null) {
                                                                                                    // Reached only when every lookup has succeeded. The
                                                                                                    // root is cast again here and also passed as
                                                                                                    // tagContainer, so both fields point at it. Argument
                                                                                                    // order must match the constructor's parameters
                                                                                                    // exactly, since the compiler cannot tell same-typed
                                                                                                    // views apart.
                                                                                                    return new DetailBinding7((RelativeLayout) rootView, appBar, headerContainer, bodyContainer, titleText, subtitleText, authorText, infoLayout, summaryText, coverImage, badgeImage, splitGuideline, ratingText, avatarImage, genreText, countText, dateText, statusText, actionContainer, actionText, progressFrame, shareIcon, chapterText, pagesText, sizeText, footerContainer, footerText, tagContainer, tagText, viewsText, likesText, likeIcon, bookmarkIcon, downloadIcon, emptyFrame, divider, commentText, replyText, timeText, editionText, listLayout, priceText, discountText, extraText, noteText, linkText, hintText, toolbar, toolbarTitle, separatorTop, separatorBottom, overlayView, shadowView, highlightView, borderView, backgroundImage, badgeText, menuContainer, menuText, thumbnailImage, errorFrame, retryText, emptyText);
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
        // Reached by falling out of the nest at whichever check failed. getResourceName turns the
        // numeric id into its package, type and entry name, so the message identifies the view in
        // readable form. If id has no resource entry at all, getResourceName throws
        // Resources.NotFoundException instead of producing a message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that need to handle a bad layout must catch NullPointerException for a missing
        // id and ClassCastException for a view of the wrong class, because bind raises each from a
        // different place and neither is wrapped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
