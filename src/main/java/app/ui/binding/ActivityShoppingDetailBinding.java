/*
 * Gives typed, final references to the views of LayoutIds.loadingScreen, so screen code reads
 * fields instead of doing its own lookups. Callers either use inflate, which inflates the layout,
 * may attach its root to a parent and then binds, or call bind on a root they already hold. bind
 * casts the root to LoadingLayout and looks up 51 children by Constants ids. The lookups run in
 * one fixed nested chain that follows the constructor's parameter order. An instance exists only
 * when every lookup found a view; the first null ends in an exception naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.utils.MaxHeightRecyclerView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of LayoutIds.loadingScreen, so callers do not repeat
 * lookups. An instance only comes from bind, which either finds every view or throws. Because of
 * that, no public field is ever null. The inflated root must be a LoadingLayout.
 */
public final class ActivityShoppingDetailBinding {
    /**
     * This is the same object as loadingView. bind passes the cast root for both, and getRoot
     * returns this one.
     */
    private final LoadingLayout loadingRoot;

    /**
     * The first of bind's 51 lookups, under Constants.loadingTitleText. When this view is absent,
     * no other lookup runs and the thrown message names this id.
     */
    public final AppCompatTextView titleText;
    /**
     * Found under Constants.loadingContentLayout. It shares its type only with infoLayout, so
     * those two ConstraintLayout arguments could be swapped in bind's constructor call without a
     * compile error.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Typed as plain View because bind casts nothing for it. Whatever class the layout puts under
     * Constants.loadingDivider is accepted, and callers must cast it themselves to reach anything
     * beyond View methods.
     */
    public final View divider;
    /**
     * This is the root view itself, not a child found by id, so it is always the same object as
     * getRoot().
     */
    public final LoadingLayout loadingView;
    /**
     * The first lookup after the root cast, under Constants.loadingSearchContainer. A root that is
     * not a LoadingLayout therefore throws before this child is ever searched.
     */
    public final RelativeLayout searchContainer;
    /**
     * Shares its type with searchIconRight, the next lookup. The two are told apart only by
     * Constants.loadingSearchIconLeft versus Constants.loadingSearchIconRight.
     */
    public final AppCompatImageView searchIconLeft;
    /**
     * If those two search icon constants held the same value, this field and searchIconLeft would
     * hold the same view, because each lookup simply returns the first view in the tree that
     * carries the id.
     */
    public final AppCompatImageView searchIconRight;
    /**
     * The only AppCompatEditText in the binding. Another view class under
     * Constants.loadingSearchInput makes bind throw ClassCastException, not the missing-view
     * exception, because the cast runs before the null check.
     */
    public final AppCompatEditText searchInput;
    /**
     * filterContainer and sortContainer are back-to-back RelativeLayout lookups. Their order in
     * the constructor and in bind's argument list must be matched by hand, since the compiler
     * cannot tell them apart.
     */
    public final RelativeLayout filterContainer;
    public final RelativeLayout sortContainer;
    /**
     * Found right after sortContainer, but the binding records no parent-and-child link between
     * them. Each lookup only checks that the view exists somewhere below the root.
     */
    public final AppCompatTextView sortText;
    /**
     * A missing view under Constants.loadingTagContainer ends bind before cardView and every later
     * view are searched.
     */
    public final LinearLayout tagContainer;
    /**
     * The only CardView field, cast from the lookup under Constants.loadingCardView; any CardView
     * subclass there also passes the cast.
     */
    public final CardView cardView;
    /**
     * bannerContainer, bannerText and bannerImage are consecutive lookups of three different
     * types. A swapped argument among them fails to compile instead of binding the wrong view.
     */
    public final RelativeLayout bannerContainer;
    /**
     * One of sixteen AppCompatTextView fields, the most common type in the binding. Like the
     * others it is matched by its constant, not by its position in the layout.
     */
    public final AppCompatTextView bannerText;
    public final AppCompatImageView bannerImage;
    /**
     * Found under Constants.loadingStatsContainer. It is one of six LinearLayout fields, so its
     * type alone does not pin down which argument slot it fills.
     */
    public final LinearLayout statsContainer;
    /**
     * Looked up just before avatarImage. A missing avatarContainer means avatarImage is never
     * searched, even if it exists in the layout.
     */
    public final RelativeLayout avatarContainer;
    /**
     * The only SimpleDraweeView field, a class from com.facebook.drawee.view. The layout must hold
     * that class, or a subclass, under Constants.loadingAvatarImage, or the cast in bind throws.
     */
    public final SimpleDraweeView avatarImage;
    public final RelativeLayout followContainer;
    /**
     * The only AppCompatButton field, found under Constants.loadingFollowButton.
     */
    public final AppCompatButton followButton;
    public final AppCompatTextView followText;
    /**
     * shareIcon, moreIcon and closeIcon are three AppCompatImageView lookups in a row. Their order
     * here, in the constructor and in bind's argument list has to be kept aligned by hand.
     */
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView moreIcon;
    public final AppCompatImageView closeIcon;
    /**
     * One of eight RelativeLayout fields, so a misplaced argument of this type still compiles and
     * binds a different container.
     */
    public final RelativeLayout menuContainer;
    public final AppCompatTextView menuText;
    /**
     * The second ConstraintLayout, under Constants.loadingInfoLayout. If it is missing, bind stops
     * after 26 successful lookups.
     */
    public final ConstraintLayout infoLayout;
    /**
     * If this view is missing, the message names Constants.loadingInfoTitle even when infoValue or
     * other later views are missing too, since only the first gap in the chain is reported.
     */
    public final AppCompatTextView infoTitle;
    public final LinearLayout infoContainer;
    public final AppCompatTextView infoValue;
    public final AppCompatImageView infoIcon;
    /**
     * Another untyped View, checked only for presence under Constants.loadingInfoDivider. It is
     * one of four such fields, with divider, topDivider and bottomDivider.
     */
    public final View infoDivider;
    public final AppCompatTextView countText;
    public final AppCompatImageView countIcon;
    /**
     * dateText, timeText, locationText and descriptionText form the longest run of same-typed
     * lookups in bind, four AppCompatTextView fields. Their argument order is therefore the
     * easiest to get wrong without any error.
     */
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView locationText;
    public final AppCompatTextView descriptionText;
    /**
     * topDivider and bottomDivider are adjacent untyped View lookups. Swapping their ids in the
     * layout would bind each field to the other view without any error.
     */
    public final View topDivider;
    public final View bottomDivider;
    /**
     * commentContainer and commentHeader are consecutive LinearLayout lookups, found under
     * separate constants with no check that one contains the other.
     */
    public final LinearLayout commentContainer;
    public final LinearLayout commentHeader;
    /**
     * The last RelativeLayout lookup in the chain, the 43rd of 51.
     */
    public final RelativeLayout replyContainer;
    /**
     * One of two plain RecyclerView fields, with tagList. The cast in bind also accepts any
     * RecyclerView subclass placed under Constants.loadingCommentList.
     */
    public final RecyclerView commentList;
    public final AppCompatTextView commentCountText;
    public final AppCompatTextView emptyText;
    /**
     * Declared with its own class, so callers can use MaxHeightRecyclerView members without a
     * cast. It is the 47th lookup of 51.
     */
    public final MaxHeightRecyclerView repliesList;
    /**
     * Searched only after repliesList passes its narrower cast. A wrong class under the
     * repliesList id therefore hides whether footerContainer and the later views exist.
     */
    public final LinearLayout footerContainer;
    /**
     * The second plain RecyclerView field. Its name is close to tagContainer, but the two are
     * separate views looked up under different constants and cast to different types.
     */
    public final RecyclerView tagList;
    public final AppCompatTextView footerText;
    /**
     * The 51st and last lookup; only when it succeeds does bind reach the constructor.
     */
    public final AppCompatTextView footerHint;

    /**
     * The constructor is private, so bind is the only way to build an instance. The argument order
     * must match the call in bind exactly. Many parameters share a type (AppCompatTextView,
     * AppCompatImageView, RelativeLayout), so a swapped pair still compiles and silently binds the
     * wrong view.
     */
    private ActivityShoppingDetailBinding(LoadingLayout loadingRoot, AppCompatTextView titleText, ConstraintLayout contentLayout, View divider, LoadingLayout loadingView, RelativeLayout searchContainer, AppCompatImageView searchIconLeft, AppCompatImageView searchIconRight, AppCompatEditText searchInput, RelativeLayout filterContainer, RelativeLayout sortContainer, AppCompatTextView sortText, LinearLayout tagContainer, CardView cardView, RelativeLayout bannerContainer, AppCompatTextView bannerText, AppCompatImageView bannerImage, LinearLayout statsContainer, RelativeLayout avatarContainer, SimpleDraweeView avatarImage, RelativeLayout followContainer, AppCompatButton followButton, AppCompatTextView followText, AppCompatImageView shareIcon, AppCompatImageView moreIcon, AppCompatImageView closeIcon, RelativeLayout menuContainer, AppCompatTextView menuText, ConstraintLayout infoLayout, AppCompatTextView infoTitle, LinearLayout infoContainer, AppCompatTextView infoValue, AppCompatImageView infoIcon, View infoDivider, AppCompatTextView countText, AppCompatImageView countIcon, AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView locationText, AppCompatTextView descriptionText, View topDivider, View bottomDivider, LinearLayout commentContainer, LinearLayout commentHeader, RelativeLayout replyContainer, RecyclerView commentList, AppCompatTextView commentCountText, AppCompatTextView emptyText, MaxHeightRecyclerView repliesList, LinearLayout footerContainer, RecyclerView tagList, AppCompatTextView footerText, AppCompatTextView footerHint) {
        // Assignments do no null checks. The rule that no field is null rests entirely on bind
        // being the only caller.
        this.loadingRoot = loadingRoot;
        // Assignment order follows the parameter list, which follows the field declarations.
        // Keeping all three in the same order makes a skipped or doubled assignment easy to spot.
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        // Taken from its own parameter rather than copied from loadingRoot. It matches getRoot()
        // only because bind passes the same object in both slots.
        this.loadingView = loadingView;
        this.searchContainer = searchContainer;
        this.searchIconLeft = searchIconLeft;
        this.searchIconRight = searchIconRight;
        this.searchInput = searchInput;
        this.filterContainer = filterContainer;
        this.sortContainer = sortContainer;
        this.sortText = sortText;
        this.tagContainer = tagContainer;
        this.cardView = cardView;
        this.bannerContainer = bannerContainer;
        this.bannerText = bannerText;
        this.bannerImage = bannerImage;
        this.statsContainer = statsContainer;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.followContainer = followContainer;
        this.followButton = followButton;
        this.followText = followText;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.menuContainer = menuContainer;
        this.menuText = menuText;
        this.infoLayout = infoLayout;
        this.infoTitle = infoTitle;
        this.infoContainer = infoContainer;
        this.infoValue = infoValue;
        this.infoIcon = infoIcon;
        this.infoDivider = infoDivider;
        this.countText = countText;
        this.countIcon = countIcon;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.descriptionText = descriptionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.commentContainer = commentContainer;
        this.commentHeader = commentHeader;
        this.replyContainer = replyContainer;
        this.commentList = commentList;
        this.commentCountText = commentCountText;
        this.emptyText = emptyText;
        // repliesList keeps its narrower type in the parameter and the field, so callers need no
        // cast to use it.
        this.repliesList = repliesList;
        this.footerContainer = footerContainer;
        this.tagList = tagList;
        this.footerText = footerText;
        // Each final field must be assigned exactly once on this path. Adding a field without an
        // assignment here is a compile error rather than a null at run time.
        this.footerHint = footerHint;
    }

    /**
     * Returns the LoadingLayout at the top of the inflated layout. With attachToParent false, the
     * caller still has to add it to a hierarchy.
     */
    public LoadingLayout getRoot() {
        // No lookup or cast happens here. Every call returns the object bind stored, which is also
        // the public loadingView.
        return loadingRoot;
    }

    /**
     * Inflates with no parent, so no parent layout params are generated and nothing is attached.
     * The caller must add getRoot() to a hierarchy.
     */
    public static ActivityShoppingDetailBinding inflate(LayoutInflater inflater) {
        // Delegates to the three-argument overload with a null parent and false, so a missing
        // child fails here exactly as it does in bind.
        return inflate(inflater, null, false);
    }

    /**
     * Three cases are possible. A null parent with false behaves as the one-argument overload. A
     * parent with false sizes the root for that parent but leaves it detached. A parent with true
     * also appends the root to it before bind runs.
     */
    public static ActivityShoppingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false still gives the root layout params
        // matching the parent's type. Passing true instead would make inflate return parent rather
        // than the layout root, and bind would then search the wrong view.
        View root = inflater.inflate(LayoutIds.loadingScreen, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            // addView with one argument appends root after the parent's existing children. It
            // keeps the layout params that inflate already set, so none are generated again.
            parent.addView(root);
        }
        // bind runs after the root is attached. If a required view is missing, the exception comes
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed order and returns only when all of them are found.
     * The first missing child ends the chain and is reported by its resource name. A child of the
     * wrong class fails earlier, with a ClassCastException from its cast, not with the message
     * below.
     */
    public static ActivityShoppingDetailBinding bind(View rootView) {
        // id is reassigned just before each lookup. When a branch fails, the code after the nested
        // ifs therefore reports exactly the view that was not found.
        int id = Constants.loadingTitleText;
        // findChildViewById checks only the descendants of rootView, never rootView itself, and
        // returns the first match in child order, or null. A rootView that is not a ViewGroup
        // therefore fails at this first lookup, and the message names Constants.loadingTitleText.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // A null here skips every nested block below. Control then reaches the code after the last
        // closing brace with id still set to Constants.loadingTitleText.
        if (titleText != null) {
            id = Constants.loadingContentLayout;
            // The cast runs before the null check, but casting null succeeds in Java, so only a
            // view of the wrong class can throw at this point.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Constants.loadingDivider;
                // There is no cast here, so any view class under this id is accepted, unlike the
                // typed lookups around it.
                View divider = ViewBindings.findChildViewById(rootView, id);
                // Presence is the only test for this view. It sits inside two ifs, so it is
                // searched only after titleText and contentLayout were found.
                if (divider != null) {
                    // The root needs no lookup and leaves id unchanged. A root that is not a
                    // LoadingLayout throws ClassCastException here, but only after the three
                    // lookups above have succeeded.
                    LoadingLayout loadingView = (LoadingLayout) rootView;
                    // Reassigned only after the root cast, so if that cast throws, id still holds
                    // Constants.loadingDivider. It is not read on that path, because the exception
                    // leaves bind.
                    id = Constants.loadingSearchContainer;
                    RelativeLayout searchContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (searchContainer != null) {
                        id = Constants.loadingSearchIconLeft;
                        AppCompatImageView searchIconLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (searchIconLeft != null) {
                            id = Constants.loadingSearchIconRight;
                            AppCompatImageView searchIconRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (searchIconRight != null) {
                                // Example: if searchInput is the first view missing, the lookups
                                // for titleText, contentLayout, divider, searchContainer,
                                // searchIconLeft and searchIconRight succeed. id then becomes
                                // Constants.loadingSearchInput, the check below fails, and the
                                // throw names that resource.
                                id = Constants.loadingSearchInput;
                                AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                if (searchInput != null) {
                                    id = Constants.loadingFilterContainer;
                                    RelativeLayout filterContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (filterContainer != null) {
                                        id = Constants.loadingSortContainer;
                                        RelativeLayout sortContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (sortContainer != null) {
                                            id = Constants.loadingSortText;
                                            AppCompatTextView sortText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (sortText != null) {
                                                id = Constants.loadingTagContainer;
                                                LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (tagContainer != null) {
                                                    id = Constants.loadingCardView;
                                                    // Every later lookup sits inside this if, so nothing
                                                    // past cardView is searched unless cardView was
                                                    // found. Moving a lookup means moving it together
                                                    // with its if block and its closing brace.
                                                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (cardView != null) {
                                                        id = Constants.loadingBannerContainer;
                                                        RelativeLayout bannerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (bannerContainer != null) {
                                                            id = Constants.loadingBannerText;
                                                            AppCompatTextView bannerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (bannerText != null) {
                                                                id = Constants.loadingBannerImage;
                                                                AppCompatImageView bannerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (bannerImage != null) {
                                                                    id = Constants.loadingStatsContainer;
                                                                    LinearLayout statsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (statsContainer != null) {
                                                                        id = Constants.loadingAvatarContainer;
                                                                        RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (avatarContainer != null) {
                                                                            id = Constants.loadingAvatarImage;
                                                                            // Only this cast needs SimpleDraweeView. A layout
                                                                            // that puts another view class here fails with
                                                                            // ClassCastException after 17 successful lookups.
                                                                            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (avatarImage != null) {
                                                                                id = Constants.loadingFollowContainer;
                                                                                RelativeLayout followContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (followContainer != null) {
                                                                                    id = Constants.loadingFollowButton;
                                                                                    // The cast to AppCompatButton also accepts its
                                                                                    // subclasses, but a view that is only a plain
                                                                                    // android.widget.Button under this id would throw.
                                                                                    AppCompatButton followButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (followButton != null) {
                                                                                        id = Constants.loadingFollowText;
                                                                                        AppCompatTextView followText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (followText != null) {
                                                                                            id = Constants.loadingShareIcon;
                                                                                            AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (shareIcon != null) {
                                                                                                id = Constants.loadingMoreIcon;
                                                                                                AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (moreIcon != null) {
                                                                                                    id = Constants.loadingCloseIcon;
                                                                                                    // If closeIcon is the first missing view, 23 lookups
                                                                                                    // and the root cast have run, and the remaining 27
                                                                                                    // lookups are skipped.
                                                                                                    AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (closeIcon != null) {
                                                                                                        id = Constants.loadingMenuContainer;
                                                                                                        RelativeLayout menuContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (menuContainer != null) {
                                                                                                            id = Constants.loadingMenuText;
                                                                                                            AppCompatTextView menuText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (menuText != null) {
                                                                                                                id = Constants.loadingInfoLayout;
                                                                                                                ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (infoLayout != null) {
                                                                                                                    id = Constants.loadingInfoTitle;
                                                                                                                    AppCompatTextView infoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (infoTitle != null) {
                                                                                                                        id = Constants.loadingInfoContainer;
                                                                                                                        LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (infoContainer != null) {
                                                                                                                            id = Constants.loadingInfoValue;
                                                                                                                            AppCompatTextView infoValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (infoValue != null) {
                                                                                                                                id = Constants.loadingInfoIcon;
                                                                                                                                AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (infoIcon != null) {
                                                                                                                                    id = Constants.loadingInfoDivider;
                                                                                                                                    // Like divider, this result is not cast, so the null
                                                                                                                                    // check below is the only test this view must pass.
                                                                                                                                    View infoDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (infoDivider != null) {
                                                                                                                                        id = Constants.loadingCountText;
                                                                                                                                        // Lookup 33. From here to descriptionText, only
                                                                                                                                        // countIcon breaks the run of text views.
                                                                                                                                        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (countText != null) {
                                                                                                                                            id = Constants.loadingCountIcon;
                                                                                                                                            AppCompatImageView countIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (countIcon != null) {
                                                                                                                                                id = Constants.loadingDateText;
                                                                                                                                                // Each of the next four lookups casts to
                                                                                                                                                // AppCompatTextView. A layout that swapped two of
                                                                                                                                                // their ids would still bind without error, with
                                                                                                                                                // each field holding the other's view.
                                                                                                                                                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (dateText != null) {
                                                                                                                                                    id = Constants.loadingTimeText;
                                                                                                                                                    AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (timeText != null) {
                                                                                                                                                        id = Constants.loadingLocationText;
                                                                                                                                                        AppCompatTextView locationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (locationText != null) {
                                                                                                                                                            id = Constants.loadingDescriptionText;
                                                                                                                                                            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (descriptionText != null) {
                                                                                                                                                                id = Constants.loadingTopDivider;
                                                                                                                                                                // topDivider and bottomDivider, like divider and
                                                                                                                                                                // infoDivider, are stored as View with no cast.
                                                                                                                                                                // These are the only four of the 51 lookups that
                                                                                                                                                                // work this way.
                                                                                                                                                                View topDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (topDivider != null) {
                                                                                                                                                                    id = Constants.loadingBottomDivider;
                                                                                                                                                                    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (bottomDivider != null) {
                                                                                                                                                                        id = Constants.loadingCommentContainer;
                                                                                                                                                                        LinearLayout commentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (commentContainer != null) {
                                                                                                                                                                            id = Constants.loadingCommentHeader;
                                                                                                                                                                            LinearLayout commentHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (commentHeader != null) {
                                                                                                                                                                                id = Constants.loadingReplyContainer;
                                                                                                                                                                                RelativeLayout replyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (replyContainer != null) {
                                                                                                                                                                                    id = Constants.loadingCommentList;
                                                                                                                                                                                    // Casting to RecyclerView accepts any subclass, and
                                                                                                                                                                                    // the same holds for tagList. repliesList below
                                                                                                                                                                                    // needs the narrower class.
                                                                                                                                                                                    RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (commentList != null) {
                                                                                                                                                                                        id = Constants.loadingCommentCountText;
                                                                                                                                                                                        AppCompatTextView commentCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (commentCountText != null) {
                                                                                                                                                                                            id = Constants.loadingEmptyText;
                                                                                                                                                                                            // Found after commentCountText. Both are
                                                                                                                                                                                            // AppCompatTextView, so their order in the
                                                                                                                                                                                            // constructor call is checked only by position.
                                                                                                                                                                                            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (emptyText != null) {
                                                                                                                                                                                                id = Constants.loadingRepliesList;
                                                                                                                                                                                                // This cast requires a MaxHeightRecyclerView under
                                                                                                                                                                                                // this id; a plain RecyclerView there throws
                                                                                                                                                                                                // ClassCastException.
                                                                                                                                                                                                MaxHeightRecyclerView repliesList = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // Reached only when the cast above succeeded. A null
                                                                                                                                                                                                // result from findChildViewById passes the cast and
                                                                                                                                                                                                // is caught here.
                                                                                                                                                                                                if (repliesList != null) {
                                                                                                                                                                                                    id = Constants.loadingFooterContainer;
                                                                                                                                                                                                    LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (footerContainer != null) {
                                                                                                                                                                                                        id = Constants.loadingTagList;
                                                                                                                                                                                                        RecyclerView tagList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tagList != null) {
                                                                                                                                                                                                            id = Constants.loadingFooterText;
                                                                                                                                                                                                            // footerText and footerHint are the final same-typed
                                                                                                                                                                                                            // pair. Swapping them in the constructor call would
                                                                                                                                                                                                            // bind each field to the other view.
                                                                                                                                                                                                            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (footerText != null) {
                                                                                                                                                                                                                id = Constants.loadingFooterHint;
                                                                                                                                                                                                                // If this last lookup returns null, the throw below
                                                                                                                                                                                                                // runs with id set to Constants.loadingFooterHint,
                                                                                                                                                                                                                // after all 50 earlier lookups and the root cast
                                                                                                                                                                                                                // succeeded. The message is then "Missing required
                                                                                                                                                                                                                // view with ID: " followed by the name in
                                                                                                                                                                                                                // package:type/entry form.
                                                                                                                                                                                                                AppCompatTextView footerHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                // The only branch that reaches the constructor.
                                                                                                                                                                                                                // Every other path out of the nesting falls through
                                                                                                                                                                                                                // to the throw after the last brace.
                                                                                                                                                                                                                if (footerHint != null) {
                                                                                                                                                                                                                    // loadingView is passed twice, once as the private
                                                                                                                                                                                                                    // root and once as the public field, so both refer
                                                                                                                                                                                                                    // to the same root view.
                                                                                                                                                                                                                    return new ActivityShoppingDetailBinding(loadingView, titleText, contentLayout, divider, loadingView, searchContainer, searchIconLeft, searchIconRight, searchInput, filterContainer, sortContainer, sortText, tagContainer, cardView, bannerContainer, bannerText, bannerImage, statsContainer, avatarContainer, avatarImage, followContainer, followButton, followText, shareIcon, moreIcon, closeIcon, menuContainer, menuText, infoLayout, infoTitle, infoContainer, infoValue, infoIcon, infoDivider, countText, countIcon, dateText, timeText, locationText, descriptionText, topDivider, bottomDivider, commentContainer, commentHeader, replyContainer, commentList, commentCountText, emptyText, repliesList, footerContainer, tagList, footerText, footerHint);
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
        // id holds the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing, rather than returning null, means bind and inflate never hand out a partly
        // filled binding. If id is not known to these Resources, getResourceName throws
        // Resources.NotFoundException first, and this message is never built.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
