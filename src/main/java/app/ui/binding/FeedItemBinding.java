/*
 * Holds typed references to the views of one feed item layout, so callers reach them through
 * fields instead of repeated id lookups. Construction runs one way: inflate or inflateWithParent
 * inflates LayoutIds.feedItem and hands its root to bind. bind looks up each required descendant
 * by its id in Constants, casts it to the field's class and passes everything to the private
 * constructor, which only stores the references. Four sub-layouts are not kept as raw views but
 * wrapped by their own binding classes' bind methods, and their inner views are reached through
 * those objects. A missing required view stops bind with a NullPointerException naming that id, so
 * a returned binding has every one of its own fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView;
import com.melnevex.core.bnkcore.flow.chat.upvote.UpVoteView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be created through bind, since the constructor is private, and both inflate
 * methods end there. Fields other than root are public and final, so callers read the views
 * directly but can never swap one view for another after binding.
 */
public final class FeedItemBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object bind casts from its argument
     * and also passes as contentLayout, so the two fields hold the same view.
     */
    private final ConstraintLayout root;
    /**
     * A nested binding rather than a view: bind wraps the view found under Constants.header with
     * ItemAvatarBinding.bind, and that binding's own fields reach the views inside it.
     */
    public final ItemAvatarBinding header;
    public final Chronometer timer;
    public final LinearLayout infoRow;
    public final FrameLayout badgeContainer;
    /**
     * Set from the root cast, not from a child lookup, so it equals getRoot() on every instance.
     * Changing its padding, params or children therefore changes the root.
     */
    public final ConstraintLayout contentLayout;
    public final SimpleDraweeView avatarImage;
    public final FrameLayout imageFrame;
    public final ConstraintLayout bodyLayout;
    public final FrameLayout bodyFrame;
    public final ConstraintLayout footerLayout;
    public final FrameLayout footerFrame;
    public final ConstraintLayout actionLayout;
    public final FrameLayout actionFrame;
    public final ConstraintLayout overlayLayout;
    /**
     * Wraps the view found under Constants.voteBar with GiftLaneBinding.bind, so the views inside
     * that sub-layout are reached through this object's fields, not through fields of this class.
     */
    public final GiftLaneBinding voteBar;
    public final LinearLayout votesRow;
    public final LinearLayout commentsRow;
    public final LinearLayout shareRow;
    /**
     * These three animation views and the spinner and pulse ones below are only located and
     * stored; nothing in this class loads, starts or stops an animation, which is left to whoever
     * holds the binding.
     */
    public final LottieAnimationView likeAnimation;
    public final LottieAnimationView loveAnimation;
    public final LottieAnimationView wowAnimation;
    public final SimpleDraweeView thumbnailOne;
    public final SimpleDraweeView thumbnailTwo;
    public final RelativeLayout firstItem;
    public final RelativeLayout secondItem;
    public final LinearLayout itemRow;
    public final AppCompatTextView titleText;
    public final RelativeLayout thirdItem;
    public final SimpleDraweeView photoOne;
    public final SimpleDraweeView photoTwo;
    public final SimpleDraweeView photoThree;
    public final RelativeLayout fourthItem;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final ImageView iconImage;
    public final AppCompatTextView countOne;
    public final AppCompatTextView countTwo;
    public final AppCompatTextView countThree;
    public final AppCompatTextView countFour;
    public final AppCompatTextView countFive;
    public final AppCompatTextView countSix;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    /**
     * Declared as plain View because bind applies no cast to these three lookups, so any view
     * class placed under those ids is accepted.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final LottieAnimationView spinnerOne;
    public final LottieAnimationView spinnerTwo;
    public final LottieAnimationView spinnerThree;
    public final FrameLayout frameTwo;
    public final LottieAnimationView pulseOne;
    public final LottieAnimationView pulseTwo;
    public final AppCompatImageView badgeIcon;
    public final RelativeLayout statusItem;
    public final LinearLayout statusRow;
    public final SimpleDraweeView statusAvatar;
    public final LinearLayout extraRow;
    /**
     * Cast to MyUpVoteView, while upVoteDisplay is cast to UpVoteView. Each id must hold a view of
     * its own field's class or a subclass, or bind throws ClassCastException.
     */
    public final MyUpVoteView upVoteView;
    public final SimpleDraweeView bannerOne;
    public final SimpleDraweeView bannerTwo;
    public final SimpleDraweeView bannerThree;
    public final LinearLayout footerRow;
    public final AppCompatTextView captionOne;
    public final AppCompatTextView captionTwo;
    public final AppCompatTextView captionThree;
    public final AppCompatTextView captionFour;
    /**
     * valueOne through valueNine are typed as TextView, so a TextView subclass such as
     * AppCompatTextView under these ids still passes the cast in bind.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final FrameLayout frameThree;
    public final TextView valueFive;
    public final FrameLayout frameFour;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;
    public final TextView valueNine;
    public final FrameLayout frameFive;
    public final UpVoteView upVoteDisplay;
    /**
     * Built by DialogBinding2.bind from the view under Constants.tagLayout, an id whose name
     * differs from this field's, so the layout and the error message use the tagLayout id.
     */
    public final DialogBinding2 tagBinding;
    /**
     * Only located and stored; nothing here sets an adapter or a current page on it.
     */
    public final ViewPager pager;
    /**
     * Built by ThumbnailGridBinding.bind from the view under Constants.footerGrid, so that id, not
     * this field's name, is what must exist in the layout.
     */
    public final ThumbnailGridBinding footerBinding;

    /**
     * Only stores its arguments and checks nothing, because bind has already thrown for any
     * missing view before calling it. Parameter order must match the argument order in bind's
     * final call one for one. Many neighbours share a type, such as the nine TextView values or
     * the SimpleDraweeView photos and banners, so swapping two compiles without error and silently
     * binds the wrong view to a field.
     */
    private FeedItemBinding(
            ConstraintLayout root,
            ItemAvatarBinding header,
            Chronometer timer,
            LinearLayout infoRow,
            FrameLayout badgeContainer,
            ConstraintLayout contentLayout,
            SimpleDraweeView avatarImage,
            FrameLayout imageFrame,
            ConstraintLayout bodyLayout,
            FrameLayout bodyFrame,
            ConstraintLayout footerLayout,
            FrameLayout footerFrame,
            ConstraintLayout actionLayout,
            FrameLayout actionFrame,
            ConstraintLayout overlayLayout,
            GiftLaneBinding voteBar,
            LinearLayout votesRow,
            LinearLayout commentsRow,
            LinearLayout shareRow,
            LottieAnimationView likeAnimation,
            LottieAnimationView loveAnimation,
            LottieAnimationView wowAnimation,
            SimpleDraweeView thumbnailOne,
            SimpleDraweeView thumbnailTwo,
            RelativeLayout firstItem,
            RelativeLayout secondItem,
            LinearLayout itemRow,
            AppCompatTextView titleText,
            RelativeLayout thirdItem,
            SimpleDraweeView photoOne,
            SimpleDraweeView photoTwo,
            SimpleDraweeView photoThree,
            RelativeLayout fourthItem,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            ImageView iconImage,
            AppCompatTextView countOne,
            AppCompatTextView countTwo,
            AppCompatTextView countThree,
            AppCompatTextView countFour,
            AppCompatTextView countFive,
            AppCompatTextView countSix,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            LottieAnimationView spinnerOne,
            LottieAnimationView spinnerTwo,
            LottieAnimationView spinnerThree,
            FrameLayout frameTwo,
            LottieAnimationView pulseOne,
            LottieAnimationView pulseTwo,
            AppCompatImageView badgeIcon,
            RelativeLayout statusItem,
            LinearLayout statusRow,
            SimpleDraweeView statusAvatar,
            LinearLayout extraRow,
            MyUpVoteView upVoteView,
            SimpleDraweeView bannerOne,
            SimpleDraweeView bannerTwo,
            SimpleDraweeView bannerThree,
            LinearLayout footerRow,
            AppCompatTextView captionOne,
            AppCompatTextView captionTwo,
            AppCompatTextView captionThree,
            AppCompatTextView captionFour,
            TextView valueOne,
            TextView valueTwo,
            TextView valueThree,
            TextView valueFour,
            FrameLayout frameThree,
            TextView valueFive,
            FrameLayout frameFour,
            TextView valueSix,
            TextView valueSeven,
            TextView valueEight,
            TextView valueNine,
            FrameLayout frameFive,
            UpVoteView upVoteDisplay,
            DialogBinding2 tagBinding,
            ViewPager pager,
            ThumbnailGridBinding footerBinding) {
        // One assignment per field, in declaration order. A new field needs a parameter and an
        // assignment here plus a lookup and an argument in bind; leaving out the assignment makes
        // the final field a compile error.
        this.root = root;
        this.header = header;
        this.timer = timer;
        this.infoRow = infoRow;
        this.badgeContainer = badgeContainer;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.imageFrame = imageFrame;
        this.bodyLayout = bodyLayout;
        this.bodyFrame = bodyFrame;
        this.footerLayout = footerLayout;
        this.footerFrame = footerFrame;
        this.actionLayout = actionLayout;
        this.actionFrame = actionFrame;
        this.overlayLayout = overlayLayout;
        this.voteBar = voteBar;
        this.votesRow = votesRow;
        this.commentsRow = commentsRow;
        this.shareRow = shareRow;
        this.likeAnimation = likeAnimation;
        this.loveAnimation = loveAnimation;
        this.wowAnimation = wowAnimation;
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.itemRow = itemRow;
        this.titleText = titleText;
        this.thirdItem = thirdItem;
        this.photoOne = photoOne;
        this.photoTwo = photoTwo;
        this.photoThree = photoThree;
        this.fourthItem = fourthItem;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconImage = iconImage;
        this.countOne = countOne;
        this.countTwo = countTwo;
        this.countThree = countThree;
        this.countFour = countFour;
        this.countFive = countFive;
        this.countSix = countSix;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.frameTwo = frameTwo;
        this.pulseOne = pulseOne;
        this.pulseTwo = pulseTwo;
        this.badgeIcon = badgeIcon;
        this.statusItem = statusItem;
        this.statusRow = statusRow;
        this.statusAvatar = statusAvatar;
        this.extraRow = extraRow;
        this.upVoteView = upVoteView;
        this.bannerOne = bannerOne;
        this.bannerTwo = bannerTwo;
        this.bannerThree = bannerThree;
        this.footerRow = footerRow;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.frameThree = frameThree;
        this.valueFive = valueFive;
        this.frameFour = frameFour;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.frameFive = frameFive;
        this.upVoteDisplay = upVoteDisplay;
        this.tagBinding = tagBinding;
        this.pager = pager;
        // Last assignment. Once the constructor returns no reference can change, since every field
        // is final.
        this.footerBinding = footerBinding;
    }

    /**
     * Returns the inflated layout's top view, the one a caller places on screen. It is the same
     * object as contentLayout.
     */
    public ConstraintLayout getRoot() { return root; }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container, and the caller must add getRoot() somewhere for it to appear.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater) {
        // Passes null and false, so the addView branch in inflateWithParent is never taken from
        // here.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds. parent may be null only when attachToParent is
     * false. With true and a null parent, parent.addView throws NullPointerException after
     * inflation has already run.
     */
    public static FeedItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater whatever attachToParent holds. That way inflate returns
        // the layout's own root rather than parent, and that root is what bind needs to cast to
        // ConstraintLayout. A non-null parent still lets the inflater build layout params for the
        // root.
        View view = inflater.inflate(LayoutIds.feedItem, parent, false);
        // Attaching by hand keeps the layout params the inflater derived from parent. The view is
        // added before bind runs, so if bind then throws, the inflated view remains a child of
        // parent.
        if (attachToParent) parent.addView(view);
        // bind does every lookup up front, so a layout missing a required id fails here rather
        // than on first use of a field.
        return bind(view);
    }

    /**
     * Takes the root of an inflated feedItem layout and resolves each required descendant in a
     * fixed order. The first missing id ends the call with a NullPointerException and later ids
     * are not checked, so a layout missing both header and pager reports only header. A view found
     * under an id but of an incompatible class fails with ClassCastException on its cast instead.
     * The root must itself be a ConstraintLayout, or the contentLayout cast throws
     * ClassCastException after the first four lookups have succeeded.
     */
    public static FeedItemBinding bind(View view) {
        // id is one variable reused for every lookup and reassigned just before each, so any
        // thrown message names exactly the id that was not found. For a missing header it reads
        // "Missing required view with ID: " followed by getResourceName's package:type/entry form
        // of that id.
        int id = Constants.header;
        // ViewBindings.findChildViewById searches below view rather than matching view itself, so
        // an id carried only by the root would not be found by these lookups.
        View v = ViewBindings.findChildViewById(view, id);
        // getResourceName is reached only on this failure path, where it turns the int id into a
        // readable name for the message.
        if (v == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // ItemAvatarBinding.bind receives only the header subtree and runs its own checks. Its
        // failures surface from inside this call, before timer is looked up.
        ItemAvatarBinding header = ItemAvatarBinding.bind(v);

        // Lookups below follow one pattern: find by id, cast to the field's class, then throw if
        // null. The cast comes first, but casting null succeeds in Java, so a missing view reaches
        // the NullPointerException rather than a ClassCastException.
        id = Constants.timer;
        Chronometer timer = (Chronometer) ViewBindings.findChildViewById(view, id);
        if (timer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.infoRow;
        LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (infoRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.badgeContainer;
        FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (badgeContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The root view itself serves as the content layout.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        id = Constants.avatarImage;
        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.imageFrame;
        FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (imageFrame == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The body, footer and action pairs are independent lookups of a ConstraintLayout then a
        // FrameLayout. Nothing here checks that a frame sits inside its layout, only that each id
        // exists with a compatible class.
        id = Constants.bodyLayout;
        ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (bodyLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.bodyFrame;
        FrameLayout bodyFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (bodyFrame == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.footerLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.footerFrame;
        FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (footerFrame == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.actionLayout;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (actionLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.actionFrame;
        FrameLayout actionFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (actionFrame == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.overlayLayout;
        ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (overlayLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // This id leads to a sub-layout root kept as a plain View with no cast, because it goes to
        // GiftLaneBinding.bind rather than into a field, and whatever that method requires of it
        // is checked there.
        id = Constants.voteBar;
        View vb = ViewBindings.findChildViewById(view, id);
        if (vb == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // Failures inside GiftLaneBinding.bind propagate unchanged. Everything found up to this
        // point is discarded.
        GiftLaneBinding voteBar = GiftLaneBinding.bind(vb);

        // Lookup order matters only for error reporting. Each lookup is independent, so moving one
        // changes which missing id is named first and nothing else, as long as the constructor
        // argument order still matches.
        id = Constants.votesRow;
        LinearLayout votesRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (votesRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.commentsRow;
        LinearLayout commentsRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (commentsRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.shareRow;
        LinearLayout shareRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (shareRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // This cast and the ones after it accept the named class or any subclass, so a layout may
        // place a subclass of LottieAnimationView here without breaking bind.
        id = Constants.likeAnimation;
        LottieAnimationView likeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (likeAnimation == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.loveAnimation;
        LottieAnimationView loveAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (loveAnimation == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.wowAnimation;
        LottieAnimationView wowAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (wowAnimation == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.thumbnailOne;
        SimpleDraweeView thumbnailOne = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (thumbnailOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.thumbnailTwo;
        SimpleDraweeView thumbnailTwo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (thumbnailTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.firstItem;
        RelativeLayout firstItem = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (firstItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.secondItem;
        RelativeLayout secondItem = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (secondItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.itemRow;
        LinearLayout itemRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (itemRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Cast to AppCompatTextView, so a view under this id that is only a plain TextView throws
        // ClassCastException, unlike the valueOne to valueNine lookups further down.
        id = Constants.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.thirdItem;
        RelativeLayout thirdItem = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (thirdItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.photoOne;
        SimpleDraweeView photoOne = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (photoOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.photoTwo;
        SimpleDraweeView photoTwo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (photoTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.photoThree;
        SimpleDraweeView photoThree = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (photoThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.fourthItem;
        RelativeLayout fourthItem = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (fourthItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.labelOne;
        AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.labelTwo;
        AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.labelThree;
        AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Cast only to ImageView, while iconOne to iconThree below require AppCompatImageView, so
        // the narrower class is demanded only of those three.
        id = Constants.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countOne;
        AppCompatTextView countOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countTwo;
        AppCompatTextView countTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countThree;
        AppCompatTextView countThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countFour;
        AppCompatTextView countFour = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countFour == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countFive;
        AppCompatTextView countFive = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countFive == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.countSix;
        AppCompatTextView countSix = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (countSix == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.iconOne;
        AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.iconTwo;
        AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.iconThree;
        AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // No cast on this and the next two lookups: only the presence of dividerOne to
        // dividerThree is checked, not their class.
        id = Constants.dividerOne;
        View dividerOne = ViewBindings.findChildViewById(view, id);
        if (dividerOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.dividerTwo;
        View dividerTwo = ViewBindings.findChildViewById(view, id);
        if (dividerTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.dividerThree;
        View dividerThree = ViewBindings.findChildViewById(view, id);
        if (dividerThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.spinnerOne;
        LottieAnimationView spinnerOne = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (spinnerOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.spinnerTwo;
        LottieAnimationView spinnerTwo = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (spinnerTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.spinnerThree;
        LottieAnimationView spinnerThree = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (spinnerThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.frameTwo;
        FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.pulseOne;
        LottieAnimationView pulseOne = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (pulseOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.pulseTwo;
        LottieAnimationView pulseTwo = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (pulseTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.badgeIcon;
        AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (badgeIcon == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.statusItem;
        RelativeLayout statusItem = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (statusItem == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.statusRow;
        LinearLayout statusRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (statusRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.statusAvatar;
        SimpleDraweeView statusAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (statusAvatar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.extraRow;
        LinearLayout extraRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (extraRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Cast to MyUpVoteView; the later upVoteDisplay lookup casts to UpVoteView. Keep each id
        // on a view of its own field's class, or bind throws ClassCastException there.
        id = Constants.upVoteView;
        MyUpVoteView upVoteView = (MyUpVoteView) ViewBindings.findChildViewById(view, id);
        if (upVoteView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.bannerOne;
        SimpleDraweeView bannerOne = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (bannerOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.bannerTwo;
        SimpleDraweeView bannerTwo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (bannerTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.bannerThree;
        SimpleDraweeView bannerThree = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (bannerThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.footerRow;
        LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (footerRow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.captionOne;
        AppCompatTextView captionOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.captionTwo;
        AppCompatTextView captionTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.captionThree;
        AppCompatTextView captionThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.captionFour;
        AppCompatTextView captionFour = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (captionFour == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Cast to TextView, so any TextView subclass under these ids passes, including
        // AppCompatTextView.
        id = Constants.valueOne;
        TextView valueOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueOne == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueTwo;
        TextView valueTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueTwo == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueThree;
        TextView valueThree = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueFour;
        TextView valueFour = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueFour == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.frameThree;
        FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameThree == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueFive;
        TextView valueFive = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueFive == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.frameFour;
        FrameLayout frameFour = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameFour == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueSix;
        TextView valueSix = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueSix == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueSeven;
        TextView valueSeven = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueSeven == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueEight;
        TextView valueEight = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueEight == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.valueNine;
        TextView valueNine = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueNine == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.frameFive;
        FrameLayout frameFive = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameFive == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        id = Constants.upVoteDisplay;
        UpVoteView upVoteDisplay = (UpVoteView) ViewBindings.findChildViewById(view, id);
        if (upVoteDisplay == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // The id here is Constants.tagLayout while the result goes into tagBinding, so a failure
        // message names the tagLayout resource, not the field.
        id = Constants.tagLayout;
        View tb = ViewBindings.findChildViewById(view, id);
        if (tb == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // DialogBinding2.bind gets only this subtree. Any exception it throws leaves bind without
        // a result, just as with the other nested bindings.
        DialogBinding2 tagBinding = DialogBinding2.bind(tb);

        id = Constants.pager;
        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, id);
        if (pager == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));

        // Looked up under Constants.footerGrid, so a missing view is reported under that id's name
        // rather than footerBinding's.
        id = Constants.footerGrid;
        View fb = ViewBindings.findChildViewById(view, id);
        if (fb == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // Last lookup of all, so a view missing only inside this subtree is reported after every
        // other check has passed.
        ThumbnailGridBinding footerBinding = ThumbnailGridBinding.bind(fb);

        // The root is cast again and passed first as root, while the earlier cast result is passed
        // as contentLayout, so both arguments are the same view. The remaining arguments must
        // follow the constructor's parameter order one for one.
        return new FeedItemBinding(
                (ConstraintLayout) view,
                header,
                timer,
                infoRow,
                badgeContainer,
                contentLayout,
                avatarImage,
                imageFrame,
                bodyLayout,
                bodyFrame,
                footerLayout,
                footerFrame,
                actionLayout,
                actionFrame,
                overlayLayout,
                voteBar,
                votesRow,
                commentsRow,
                shareRow,
                likeAnimation,
                loveAnimation,
                wowAnimation,
                thumbnailOne,
                thumbnailTwo,
                firstItem,
                secondItem,
                itemRow,
                titleText,
                thirdItem,
                photoOne,
                photoTwo,
                photoThree,
                fourthItem,
                labelOne,
                labelTwo,
                labelThree,
                iconImage,
                countOne,
                countTwo,
                countThree,
                countFour,
                countFive,
                countSix,
                iconOne,
                iconTwo,
                iconThree,
                dividerOne,
                dividerTwo,
                dividerThree,
                spinnerOne,
                spinnerTwo,
                spinnerThree,
                frameTwo,
                pulseOne,
                pulseTwo,
                badgeIcon,
                statusItem,
                statusRow,
                statusAvatar,
                extraRow,
                upVoteView,
                bannerOne,
                bannerTwo,
                bannerThree,
                footerRow,
                captionOne,
                captionTwo,
                captionThree,
                captionFour,
                valueOne,
                valueTwo,
                valueThree,
                valueFour,
                frameThree,
                valueFive,
                frameFour,
                valueSix,
                valueSeven,
                valueEight,
                valueNine,
                frameFive,
                upVoteDisplay,
                tagBinding,
                pager,
                footerBinding
        );
    }
}
