/*
 * Holds typed references to the twenty views of the item page layout, whose root is a
 * RelativeLayout. inflate creates the tree from the item page layout resource and passes its root
 * to bind. bind looks up each required child by id in a fixed order and fails on the first one
 * that is missing. Because the constructor is private and only bind calls it, every public field
 * of an instance is non-null. contentLayout and the private root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * View binding for the item page layout; the root is a RelativeLayout.
 */
public final class ItemPageBinding {

    // === Constructor ===
    private ItemPageBinding(
            RelativeLayout rootLayout,
            AppCompatTextView firstLabel,
            AppCompatTextView secondLabel,
            AppCompatTextView thirdLabel,
            AppCompatTextView fourthLabel,
            RelativeLayout contentLayout,
            RelativeLayout leftPanel,
            RelativeLayout rightPanel,
            LinearLayout infoRow,
            AppCompatTextView badgeText,
            SimpleDraweeView avatarImage,
            AppCompatTextView titleText,
            LinearLayout footerRow,
            LottieAnimationView loadingAnimation,
            SimpleDraweeView bannerImage,
            AppCompatTextView captionText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText,
            AppCompatTextView dateText,
            AppCompatTextView statusText,
            AppCompatTextView actionText
    ) {
        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.infoRow = infoRow;
        this.badgeText = badgeText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.footerRow = footerRow;
        this.loadingAnimation = loadingAnimation;
        this.bannerImage = bannerImage;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    // === Fields ===
    private final RelativeLayout rootLayout;
    /**
     * Every public view field is assigned once in the constructor and is non-null, because bind
     * refuses to build an instance when any lookup fails.
     */
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    /**
     * Not a separate child: bind passes the root view itself here, so contentLayout and
     * getRootLayout() return the same RelativeLayout.
     */
    public final RelativeLayout contentLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final LinearLayout infoRow;
    public final AppCompatTextView badgeText;
    public final SimpleDraweeView avatarImage;
    public final AppCompatTextView titleText;
    public final LinearLayout footerRow;
    public final LottieAnimationView loadingAnimation;
    public final SimpleDraweeView bannerImage;
    public final AppCompatTextView captionText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView actionText;

    // === Inflate ===
    public static ItemPageBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed with attach false so the root gets the parent's layout params. It
        // is added afterwards only when attachToParent is true, which makes a null parent valid
        // only in that case.
        View root = inflater.inflate(LayoutIds.itemPage, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // === Bind ===
    public static ItemPageBinding bind(View view) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed, and the exception message can name it.
        int id;
        // Each null check breaks out of this block straight to the throw below. Finishing the
        // block normally only happens through the return, so falling out of it always means one
        // view was missing.
        missingId: {
            id = Constants.itemPageFirstLabel;
            // findChildViewById searches below the given view and returns null when the id is
            // absent. The cast throws ClassCastException instead if a view with this id exists but
            // has another type.
            AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (firstLabel == null) break missingId;

            id = Constants.itemPageSecondLabel;
            AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (secondLabel == null) break missingId;

            id = Constants.itemPageThirdLabel;
            AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (thirdLabel == null) break missingId;

            id = Constants.itemPageFourthLabel;
            AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (fourthLabel == null) break missingId;

            // The root cast happens after the four label lookups. For a wrong root, a missing
            // label is therefore reported as a NullPointerException before any ClassCastException
            // for the root.
            RelativeLayout rootLayout = (RelativeLayout) view;
            // The root doubles as the content layout, so no lookup or null check is needed for it.
            RelativeLayout contentLayout = rootLayout;

            id = Constants.itemPageLeftPanel;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (leftPanel == null) break missingId;

            id = Constants.itemPageRightPanel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rightPanel == null) break missingId;

            id = Constants.itemPageInfoRow;
            LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoRow == null) break missingId;

            id = Constants.itemPageBadgeText;
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (badgeText == null) break missingId;

            id = Constants.itemPageAvatarImage;
            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) break missingId;

            id = Constants.itemPageTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = Constants.itemPageFooterRow;
            LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (footerRow == null) break missingId;

            id = Constants.itemPageLoadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (loadingAnimation == null) break missingId;

            id = Constants.itemPageBannerImage;
            SimpleDraweeView bannerImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (bannerImage == null) break missingId;

            id = Constants.itemPageCaptionText;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (captionText == null) break missingId;

            id = Constants.itemPageSubtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;

            id = Constants.itemPagePriceText;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (priceText == null) break missingId;

            id = Constants.itemPageDateText;
            AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (dateText == null) break missingId;

            id = Constants.itemPageStatusText;
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (statusText == null) break missingId;

            id = Constants.itemPageActionText;
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (actionText == null) break missingId;

            // Reached only after all eighteen child lookups succeeded. The argument order must
            // match the constructor's parameter order exactly, because several parameters share a
            // type and a swap would still compile.
            return new ItemPageBinding(
                    rootLayout,
                    firstLabel,
                    secondLabel,
                    thirdLabel,
                    fourthLabel,
                    contentLayout,
                    leftPanel,
                    rightPanel,
                    infoRow,
                    badgeText,
                    avatarImage,
                    titleText,
                    footerRow,
                    loadingAnimation,
                    bannerImage,
                    captionText,
                    subtitleText,
                    priceText,
                    dateText,
                    statusText,
                    actionText
            );
        }

        // For example, if all lookups up to the badge text succeed and the badge lookup returns
        // null, id holds the badge text id here, and the message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: "
                        + view.getResources().getResourceName(id)
        );
    }

    /**
     * Returns the same object as contentLayout.
     */
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
