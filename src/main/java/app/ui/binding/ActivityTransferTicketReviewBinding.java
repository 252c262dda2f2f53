/*
 * Turns the view tree of the layout LayoutIds.profileDetail into one object of typed references to
 * its children. inflate creates that tree, optionally adds its root to a parent, and passes the
 * root to bind. bind finds each child by an ID from Constants, casts it to its expected class,
 * stops with an exception at the first child that is absent, and hands every reference to the
 * private constructor. The constructor only stores them in final fields, so an instance never
 * changes after bind returns. Callers get instances only through inflate or bind, and reach the
 * top view through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds typed references to every view in the profile detail layout, all found once in bind. Every
 * field is required. A layout missing any of them, or declaring one with another class, cannot be
 * bound.
 */
public final class ActivityTransferTicketReviewBinding {
    /**
     * Kept private and exposed through getRoot. Unlike every other field it is not looked up by
     * ID: it is the view passed to bind, cast to ConstraintLayout there.
     */
    private final ConstraintLayout root;

    /**
     * The public fields are declared in an order unlike the constructor's parameters and the bind
     * call. Declaration order has no effect here, since each field is assigned by name exactly
     * once in the constructor.
     */
    public final LinearLayout tabOneLayout;
    public final LinearLayout tabTwoLayout;
    public final LinearLayout panelOneLayout;
    /**
     * rowOne and rowTwo must be RelativeLayout or a subclass of it. A LinearLayout under their IDs
     * fails the cast in bind even though both are ViewGroups.
     */
    public final RelativeLayout rowOne;
    public final LinearLayout panelTwoLayout;
    public final AppCompatImageView shareImage;
    public final CardView profileCard;
    public final LinearLayout panelThreeLayout;
    public final CircleImageView avatarImage;
    public final Toolbar toolbar;
    public final AppCompatTextView captionText;
    /**
     * coverAvatarImage and avatarImage share the class CircleImageView, so only their IDs in bind
     * tell them apart.
     */
    public final CircleImageView coverAvatarImage;
    public final AppCompatImageView verifiedImage;
    public final AppCompatTextView headerText;
    public final AppCompatImageView backImage;
    public final AppCompatTextView statTwoText;
    public final AppCompatTextView statOneText;
    public final RelativeLayout rowTwo;
    /**
     * The four photo fields are declared out of numeric order, but bind and the constructor pair
     * each one with its own ID by name.
     */
    public final SimpleDraweeView photoFour;
    public final SimpleDraweeView photoOne;
    public final AppCompatTextView statThreeText;
    public final SimpleDraweeView photoThree;
    public final AppCompatTextView statSevenText;
    public final AppCompatTextView statTenText;
    public final SimpleDraweeView photoTwo;
    public final AppCompatTextView statEightText;
    public final AppCompatTextView statFiveText;
    public final AppCompatTextView statNineText;
    public final AppCompatTextView statSixText;
    public final AppCompatImageView chevronImage;
    /**
     * followButton is the only button bound here, and the view under its ID must be an
     * AppCompatButton or a subclass to pass the cast.
     */
    public final AppCompatButton followButton;
    public final AppCompatTextView statFourText;

    /**
     * There are no null checks here. Every argument that reaches the constructor has already
     * passed bind's null test, and private access keeps other code from passing nulls in.
     */
    private ActivityTransferTicketReviewBinding(
            ConstraintLayout root,
            AppCompatImageView backImage,
            AppCompatImageView shareImage,
            CardView profileCard,
            LinearLayout tabOneLayout,
            LinearLayout tabTwoLayout,
            Toolbar toolbar,
            LinearLayout panelOneLayout,
            LinearLayout panelTwoLayout,
            LinearLayout panelThreeLayout,
            AppCompatTextView headerText,
            AppCompatImageView chevronImage,
            AppCompatTextView captionText,
            AppCompatButton followButton,
            CircleImageView avatarImage,
            CircleImageView coverAvatarImage,
            AppCompatImageView verifiedImage,
            RelativeLayout rowOne,
            RelativeLayout rowTwo,
            SimpleDraweeView photoOne,
            SimpleDraweeView photoTwo,
            SimpleDraweeView photoThree,
            SimpleDraweeView photoFour,
            AppCompatTextView statOneText,
            AppCompatTextView statTwoText,
            AppCompatTextView statThreeText,
            AppCompatTextView statFourText,
            AppCompatTextView statFiveText,
            AppCompatTextView statSixText,
            AppCompatTextView statSevenText,
            AppCompatTextView statEightText,
            AppCompatTextView statNineText,
            AppCompatTextView statTenText
    ) {
        // Every final field must be assigned in this body or the class does not compile. A new
        // view therefore needs a field, a parameter, an assignment here and an argument in bind's
        // constructor call, all added together.
        this.root = root;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.profileCard = profileCard;
        this.tabOneLayout = tabOneLayout;
        this.tabTwoLayout = tabTwoLayout;
        this.toolbar = toolbar;
        this.panelOneLayout = panelOneLayout;
        this.panelTwoLayout = panelTwoLayout;
        this.panelThreeLayout = panelThreeLayout;
        this.headerText = headerText;
        this.chevronImage = chevronImage;
        this.captionText = captionText;
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.coverAvatarImage = coverAvatarImage;
        this.verifiedImage = verifiedImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.photoOne = photoOne;
        this.photoTwo = photoTwo;
        this.photoThree = photoThree;
        this.photoFour = photoFour;
        this.statOneText = statOneText;
        this.statTwoText = statTwoText;
        this.statThreeText = statThreeText;
        this.statFourText = statFourText;
        this.statFiveText = statFiveText;
        this.statSixText = statSixText;
        this.statSevenText = statSevenText;
        this.statEightText = statEightText;
        this.statNineText = statNineText;
        this.statTenText = statTenText;
    }

    /**
     * Inflates with no parent, so the root gets default layout params until it is added somewhere.
     */
    public static ActivityTransferTicketReviewBinding inflate(LayoutInflater inflater) {
        // Because attachToParent is false, the three-argument inflate skips its addView branch, so
        // the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the inflated root instead of the
     * parent, and the root is added by hand afterwards. The parent still shapes the root's layout
     * params. If attachToParent is true, parent must not be null, or addView throws
     * NullPointerException.
     */
    public static ActivityTransferTicketReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than
        // parent, and that root is the search root bind needs.
        View root = inflater.inflate(LayoutIds.profileDetail, parent, false);
        if (attachToParent) {
            // The freshly inflated root has no parent yet, so addView accepts it. Calling addView
            // on a view that already has a parent throws IllegalStateException.
            parent.addView(root);
        }
        // bind runs after addView. If a lookup throws, the root has already been added to parent
        // and stays there, and no binding is returned.
        return bind(root);
    }

    /**
     * Lookups run in the order written. The first missing ID throws NullPointerException with its
     * resource name, and a wrong class throws ClassCastException. The root's own type is checked
     * last, in the constructor call below, so a non-ConstraintLayout root is reported only after
     * all child lookups pass.
     */
    public static ActivityTransferTicketReviewBinding bind(View rootView) {
        // One id variable is reused for every lookup. At each throw it still holds the ID that
        // just came back null, so the message names that view.
        int id = Constants.backImage;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // so a root carrying this ID does not satisfy the lookup. If rootView is not a ViewGroup,
        // every lookup returns null and bind throws here, before the root cast is ever reached.
        // Casting a null result succeeds in Java, so an absent view reaches the null test below
        // instead of throwing ClassCastException.
        AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        // getResourceName throws Resources.NotFoundException for an ID that the resources do not
        // know. In that case that exception, not this NullPointerException, leaves bind.
        if (backImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.shareImage;
        // If two children share an ID, the search returns the match under the lowest-indexed child
        // of rootView, and the other view is never bound.
        AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (shareImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This is the same Constants.card ID that ProfileHeaderBinding7 uses, so both layouts
        // depend on it.
        id = Constants.card;
        CardView profileCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (profileCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.tabOneLayout;
        LinearLayout tabOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabOneLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.tabTwoLayout;
        LinearLayout tabTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabTwoLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.toolbar;
        // The cast targets androidx.appcompat.widget.Toolbar. A framework android.widget.Toolbar
        // under this ID is a different class and fails the cast.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        // Example: if the layout lacks only the toolbar, the five lookups before it succeed and id
        // becomes Constants.toolbar, so the exception names that resource. headerText and the
        // later views are never looked up, so a second absent view shows up only after this one is
        // restored.
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.panelOneLayout;
        LinearLayout panelOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelOneLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.panelTwoLayout;
        LinearLayout panelTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelTwoLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.panelThreeLayout;
        LinearLayout panelThreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelThreeLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.headerText;
        // Plain TextView, ImageView and Button tags pass these AppCompat casts only when the
        // inflater swaps in AppCompat classes, as AppCompat's own view inflater does. An inflater
        // without that factory produces framework classes, and the cast fails.
        AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.chevronImage;
        AppCompatImageView chevronImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (chevronImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.captionText;
        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.followButton;
        AppCompatButton followButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The ID is profileAvatarImage while the field is avatarImage. coverAvatarImage below has
        // the same class, so confusing the two IDs would still cast without error.
        id = Constants.profileAvatarImage;
        CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.coverAvatarImage;
        // coverAvatarImage is looked up after avatarImage, so a layout missing both reports
        // profileAvatarImage first.
        CircleImageView coverAvatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverAvatarImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.verifiedImage;
        AppCompatImageView verifiedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (verifiedImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.rowOne;
        RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rowOne == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.rowTwo;
        RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rowTwo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // These four must be Fresco SimpleDraweeView in the layout. A plain image view under these
        // IDs fails the cast.
        id = Constants.photoOne;
        SimpleDraweeView photoOne = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoOne == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.photoTwo;
        SimpleDraweeView photoTwo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoTwo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.photoThree;
        SimpleDraweeView photoThree = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoThree == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.photoFour;
        // photoFour is the last of the Fresco views. After it, only AppCompatTextView lookups
        // remain before construction.
        SimpleDraweeView photoFour = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoFour == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // All ten stat views share one class, so the cast cannot catch an ID bound to the wrong
        // stat. Only the ID constants keep them apart.
        id = Constants.statOneText;
        AppCompatTextView statOneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statOneText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statTwoText;
        AppCompatTextView statTwoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statTwoText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statThreeText;
        AppCompatTextView statThreeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statThreeText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statFourText;
        AppCompatTextView statFourText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statFourText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statFiveText;
        AppCompatTextView statFiveText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statFiveText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statSixText;
        AppCompatTextView statSixText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statSixText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statSevenText;
        AppCompatTextView statSevenText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statSevenText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statEightText;
        AppCompatTextView statEightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statEightText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statNineText;
        AppCompatTextView statNineText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (statNineText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.statTenText;
        AppCompatTextView statTenText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // statTenText is the last lookup. Only when it passes is every local non-null and the root
        // cast in the return reached.
        if (statTenText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Arguments follow the constructor's parameter order, not the field order. Same-typed
        // neighbours such as the stat texts or photos would compile if swapped. The root is cast
        // here.
        return new ActivityTransferTicketReviewBinding(
                (ConstraintLayout) rootView,
                backImage,
                shareImage,
                profileCard,
                tabOneLayout,
                tabTwoLayout,
                toolbar,
                panelOneLayout,
                panelTwoLayout,
                panelThreeLayout,
                headerText,
                chevronImage,
                captionText,
                followButton,
                avatarImage,
                coverAvatarImage,
                verifiedImage,
                rowOne,
                rowTwo,
                photoOne,
                photoTwo,
                photoThree,
                photoFour,
                statOneText,
                statTwoText,
                statThreeText,
                statFourText,
                statFiveText,
                statSixText,
                statSevenText,
                statEightText,
                statNineText,
                statTenText
        );
    }

    /**
     * Returns the inflated root view, which is what gets added to a container.
     */
    public ConstraintLayout getRoot() {
        // Returns the same root on every call. Holding the binding keeps references to the root
        // and to all bound children, so they stay reachable for as long as the binding does.
        return root;
    }
}
