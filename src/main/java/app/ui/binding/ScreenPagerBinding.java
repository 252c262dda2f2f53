/*
 * Binds the pager screen layout. inflate builds LayoutIds.screenPager under an optional parent and
 * forwards its root to bind, which looks up thirty-three required descendants by id in one fixed
 * sequence. bind stores them with the root in final public fields, and the root ConstraintLayout
 * also serves as contentLayout, which getRootView returns. Text views, images, columns, a
 * ViewPager, a TabLayout, an edit field, a ViewSwitcher and three plain views are all checked the
 * same way. The first lookup that yields null stops the sequence and is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public final class ScreenPagerBinding {
    /**
     * Private root, also exposed as contentLayout and through getRootView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the platform ViewSwitcher, so a view of an unrelated class under
     * Constants.pagerViewSwitcher makes bind throw ClassCastException.
     */
    @NonNull
    public final ViewSwitcher viewSwitcher;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Not a child view: bind casts the root itself and stores it here.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView tabTitleText;

    /**
     * The three divider fields are typed as plain View, so any view class under their ids is
     * accepted and only a missing view fails the bind.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final LinearLayout bottomLeftLayout;

    @NonNull
    public final LinearLayout bottomRightLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Private and called only from bind, which must supply arguments in exactly this order. Many
     * parameters share the AppCompatTextView type, so two swapped arguments would still compile
     * but bind the wrong views.
     */
    private ScreenPagerBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView titleText,
        @NonNull ViewPager viewPager,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView captionText,
        @NonNull AppCompatButton confirmButton,
        @NonNull AppCompatTextView labelOne,
        @NonNull AppCompatTextView labelTwo,
        @NonNull AppCompatTextView labelThree,
        @NonNull AppCompatTextView labelFour,
        @NonNull AppCompatEditText inputField,
        @NonNull AppCompatTextView hintText,
        @NonNull SimpleDraweeView avatarImage,
        @NonNull RelativeLayout headerLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull LinearLayout leftColumn,
        @NonNull LinearLayout rightColumn,
        @NonNull ConstraintLayout footerLayout,
        @NonNull AppCompatTextView statusText,
        @NonNull AppCompatTextView priceText,
        @NonNull AppCompatTextView discountText,
        @NonNull AppCompatTextView tagText,
        @NonNull AppCompatTextView timeText,
        @NonNull AppCompatTextView dateText,
        @NonNull AppCompatTextView infoText,
        @NonNull ViewSwitcher viewSwitcher,
        @NonNull ImageView iconView,
        @NonNull LinearLayout bottomLeftLayout,
        @NonNull LinearLayout bottomRightLayout,
        @NonNull AppCompatImageView logoImage,
        @NonNull TabLayout tabLayout,
        @NonNull AppCompatTextView tabTitleText,
        @NonNull View dividerOne,
        @NonNull View dividerTwo,
        @NonNull View dividerThree) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.confirmButton = confirmButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.inputField = inputField;
        this.hintText = hintText;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.infoText = infoText;
        this.viewSwitcher = viewSwitcher;
        this.iconView = iconView;
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomRightLayout = bottomRightLayout;
        this.logoImage = logoImage;
        this.tabLayout = tabLayout;
        this.tabTitleText = tabTitleText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * Returns the root that bind received, the same object as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching, so the layout's own root is returned with layout
     * params taken from parent. addView then attaches it when asked, which means attachToParent
     * true needs a non-null parent, and bind runs only after any attaching.
     */
    @NonNull
    public static ScreenPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.screenPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout with all thirty-three ids among its descendants.
     * findChildViewById only searches children, which is why contentLayout comes from a cast
     * rather than a lookup.
     */
    @NonNull
    public static ScreenPagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every break jumps past the return to the throw below, leaving id set to the lookup that
        // failed.
        missingId: {
            // Lookup order decides which id is reported. For example, if both titleText and
            // hintText are missing, the message names Constants.pagerTitleText because it is
            // checked first.
            id = Constants.pagerTitleText;
            // The generic return of findChildViewById is cast on assignment, so a view of an
            // unrelated class under this id throws ClassCastException here before the null check.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.pagerViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = Constants.pagerSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.pagerCaptionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = Constants.pagerConfirmButton;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = Constants.pagerLabelOne;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = Constants.pagerLabelTwo;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = Constants.pagerLabelThree;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = Constants.pagerLabelFour;
            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            // inputField must be an AppCompatEditText, so a plain AppCompatTextView under this id
            // would fail at this assignment.
            id = Constants.pagerInputField;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = Constants.pagerHintText;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = Constants.pagerAvatarImage;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.pagerHeaderLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The root is cast only after the first thirteen lookups pass, so those missing views
            // are reported first. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = Constants.pagerLeftColumn;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = Constants.pagerRightColumn;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            // footerLayout is a separate ConstraintLayout found under its own id, distinct from
            // the root-derived contentLayout.
            id = Constants.pagerFooterLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = Constants.pagerStatusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = Constants.pagerPriceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = Constants.pagerDiscountText;
            AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = Constants.pagerTagText;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = Constants.pagerTimeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = Constants.pagerDateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = Constants.pagerInfoText;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = Constants.pagerViewSwitcher;
            ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // Typed as the platform ImageView, so a subclass such as AppCompatImageView under this
            // id still passes.
            id = Constants.pagerIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = Constants.pagerBottomLeftLayout;
            LinearLayout bottomLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftLayout == null) {
                break missingId;
            }

            id = Constants.pagerBottomRightLayout;
            LinearLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightLayout == null) {
                break missingId;
            }

            id = Constants.pagerLogoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = Constants.pagerTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = Constants.pagerTabTitleText;
            AppCompatTextView tabTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tabTitleText == null) {
                break missingId;
            }

            // The dividers are fetched as View, so a null result is their only failure case.
            id = Constants.pagerDividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = Constants.pagerDividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = Constants.pagerDividerThree;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            // rootView is cast again for the first parameter. It is the same object as
            // contentLayout, and the cast cannot fail after the one above succeeded.
            return new ScreenPagerBinding((ConstraintLayout) rootView, titleText, viewPager, subtitleText,
                captionText, confirmButton, labelOne, labelTwo, labelThree, labelFour, inputField, hintText,
                avatarImage, headerLayout, contentLayout, leftColumn, rightColumn, footerLayout, statusText, priceText,
                discountText, tagText, timeText, dateText, infoText, viewSwitcher, iconView, bottomLeftLayout,
                bottomRightLayout, logoImage, tabLayout, tabTitleText, dividerOne, dividerTwo, dividerThree);
        }
        // Example: if every view except pagerDividerTwo is present, thirty-one lookups pass and id
        // equals Constants.pagerDividerTwo, whose package:type/entry name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
