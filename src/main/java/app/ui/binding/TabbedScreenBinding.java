/*
 * Holds typed references to the views of the tabbed screen layout, built either by inflating that
 * layout or by binding a view that is already inflated. inflate produces the view and passes it to
 * bind. bind looks up each child id in turn, casts it to its field's class and stops with the
 * exception from missingId at the first id not found. One field, contentLayout, is not looked up
 * at all but is the root view itself, so the resulting object holds the root twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and all are public except root, which is read through getRoot; nothing here
 * changes after construction.
 */
public final class TabbedScreenBinding {
    /**
     * The same object as contentLayout, since bind derives both from the view it is given.
     */
    private final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final LinearLayout headerLayout;
    public final ConstraintLayout cardLayout;
    public final ImageView iconImage;
    public final LinearLayout listLayout;
    public final AppCompatImageView avatarImage;
    public final LinearLayout bottomLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatButton actionButton;
    public final AppCompatTextView countText;
    public final AppCompatTextView likesText;
    public final AppCompatTextView commentsText;
    public final AppCompatTextView sharesText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView infoText;
    public final AppCompatEditText searchInput;
    public final LinearLayout filterLayout;
    /**
     * Not a child lookup: bind assigns the root view here, so changes made through this field and
     * through getRoot act on one view.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final ConstraintLayout panelLayout;
    /**
     * Some text fields use the platform TextView type and others use AppCompatTextView. The
     * declared type decides which class bind casts to, so each view's class in the layout must be
     * assignable to its own field's type.
     */
    public final TextView tipText;
    /**
     * Holds an image view from the drawee library; bind casts to it, so the layout must use that
     * class at this id.
     */
    public final SimpleDraweeView bannerImage;
    public final CustomTabLayout tabLayout;
    public final TextView captionText;
    public final AppCompatTextView badgeText;
    /**
     * The pager and switcher are only located and stored; this class sets no adapter or children
     * on them.
     */
    public final ViewPager contentPager;
    public final ViewSwitcher contentSwitcher;
    public final TextView emptyText;
    public final View separatorOne;
    public final View separatorTwo;

    /**
     * Positional, like bind's final call. Parameters of equal type, such as the run of
     * AppCompatTextView ones, would accept a swapped argument silently, so edit this list and that
     * call together.
     */
    private TabbedScreenBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            LinearLayout headerLayout,
            ConstraintLayout cardLayout,
            ImageView iconImage,
            LinearLayout listLayout,
            AppCompatImageView avatarImage,
            LinearLayout bottomLayout,
            AppCompatTextView subtitleText,
            AppCompatButton actionButton,
            AppCompatTextView countText,
            AppCompatTextView likesText,
            AppCompatTextView commentsText,
            AppCompatTextView sharesText,
            AppCompatTextView dateText,
            AppCompatTextView timeText,
            AppCompatTextView statusText,
            AppCompatTextView infoText,
            AppCompatEditText searchInput,
            LinearLayout filterLayoutValue,
            ConstraintLayout contentLayout,
            LinearLayout footerLayout,
            ConstraintLayout panelLayout,
            TextView tipText,
            SimpleDraweeView bannerImage,
            CustomTabLayout tabLayout,
            TextView captionTextValue,
            AppCompatTextView badgeTextValue,
            ViewPager contentPagerValue,
            ViewSwitcher contentSwitcherValue,
            TextView emptyTextValue,
            View separatorOneValue,
            View separatorTwoValue) {
        this.root = root;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.listLayout = listLayout;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.countText = countText;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.sharesText = sharesText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.searchInput = searchInput;
        this.filterLayout = filterLayoutValue;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.panelLayout = panelLayout;
        this.tipText = tipText;
        this.bannerImage = bannerImage;
        this.tabLayout = tabLayout;
        this.captionText = captionTextValue;
        this.badgeText = badgeTextValue;
        this.contentPager = contentPagerValue;
        this.contentSwitcher = contentSwitcherValue;
        this.emptyText = emptyTextValue;
        this.separatorOne = separatorOneValue;
        this.separatorTwo = separatorTwoValue;
    }

    /**
     * Requires a non-null parent when attachToParent is true, since parent.addView is called on
     * it. With a null parent and no attach, the view is inflated without parent-derived layout
     * parameters.
     */
    public static TabbedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachment is wanted, so the returned view is the layout
        // root and not parent; a non-null parent still guides how layout parameters are created.
        View view = inflater.inflate(LayoutIds.tabbedScreenLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // When attachToParent was true the view is already in parent here, so an exception from
        // bind leaves it attached.
        return bind(view);
    }

    /**
     * Accepts any view with these ids in its subtree; lookups run in field order, and the first
     * one that returns null ends the method.
     */
    public static TabbedScreenBinding bind(View view) {
        // The id variable is overwritten before each lookup, so the following null check reports
        // exactly the id that failed.
        int id = ViewIds.tabbedTitleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedHeaderLayout;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedCardLayout;
        ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (cardLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedIconImage;
        // Example: a view at this id that is an ImageView subclass passes the cast, while one of
        // an unrelated class throws ClassCastException, not the missing-view exception.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedListLayout;
        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (listLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedAvatarImage;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedBottomLayout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bottomLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedSubtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedActionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedCountText;
        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedLikesText;
        AppCompatTextView likesText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (likesText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedCommentsText;
        AppCompatTextView commentsText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (commentsText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedSharesText;
        AppCompatTextView sharesText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (sharesText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedDateText;
        AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedTimeText;
        AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedStatusText;
        AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedInfoText;
        AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (infoText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedSearchInput;
        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedFilterLayout;
        LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (filterLayout == null) {
            throw missingId(id, view);
        }
        // The root view is cast here rather than looked up, so no null check applies. If the root
        // is not a ConstraintLayout, the ClassCastException comes at this point, after the
        // header-area lookups but before the footer, panel and tab lookups.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        // id still names the filter lookup from before the root cast and is reassigned here before
        // it is next used.
        id = ViewIds.tabbedFooterLayout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedPanelLayout;
        ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (panelLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedTipText;
        TextView tipText = (TextView) ViewBindings.findChildViewById(view, id);
        if (tipText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedBannerImage;
        SimpleDraweeView bannerImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (bannerImage == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedTabLayout;
        // Cast to the CustomTabLayout class imported above, so a view of an unrelated tab class at
        // this id would fail the cast.
        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedCaptionText;
        TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
        if (captionText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedBadgeText;
        AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (badgeText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedContentPager;
        ViewPager contentPager = (ViewPager) ViewBindings.findChildViewById(view, id);
        if (contentPager == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedContentSwitcher;
        ViewSwitcher contentSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(view, id);
        if (contentSwitcher == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedEmptyText;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyText == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedSeparatorOne;
        // Separators are kept as plain View with no cast, so only a missing id can fail here.
        View separatorOne = ViewBindings.findChildViewById(view, id);
        if (separatorOne == null) {
            throw missingId(id, view);
        }
        id = ViewIds.tabbedSeparatorTwo;
        View separatorTwo = ViewBindings.findChildViewById(view, id);
        if (separatorTwo == null) {
            throw missingId(id, view);
        }
        return new TabbedScreenBinding(
            (ConstraintLayout) view,
            titleText,
            headerLayout,
            cardLayout,
            iconImage,
            listLayout,
            avatarImage,
            bottomLayout,
            subtitleText,
            actionButton,
            countText,
            likesText,
            commentsText,
            sharesText,
            dateText,
            timeText,
            statusText,
            infoText,
            searchInput,
            filterLayout,
            contentLayout,
            footerLayout,
            panelLayout,
            tipText,
            bannerImage,
            tabLayout,
            captionText,
            badgeText,
            contentPager,
            contentSwitcher,
            emptyText,
            separatorOne,
            separatorTwo
        );
    }

    /**
     * Returned, not thrown, so call sites read throw missingId(...) and the compiler treats each
     * branch as ending there.
     */
    private static NullPointerException missingId(int id, View view) {
        // getResourceName needs the id to be known to the view's resources; if it is not,
        // Resources.NotFoundException is thrown from here instead.
        String resourceName = view.getResources().getResourceName(id);
        // Example: a missing badge view gives a message made of the fixed prefix and a name in
        // package:type/entry form.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the ConstraintLayout passed to bind, the same instance exposed as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
