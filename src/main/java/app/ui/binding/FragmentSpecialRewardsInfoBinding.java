/*
 * inflate creates the detail layout without attaching it, optionally adds it to the given parent,
 * and passes the root to bind. bind walks the children one lookup at a time. It records each
 * resource ID in a single local before the lookup, casts the result, and nests the next step
 * inside that result's null check. Only when the innermost check passes does it cast the root and
 * call the private constructor, which copies each argument into a final field. Any failed check
 * drops out of the nested blocks to one throw that reports the recorded ID. There are no static
 * fields, so no state is shared between bindings.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the detail layout, whose root must be a NestedScrollView. All thirty-seven child fields
 * are required. An instance exists only when every one of them was found, so none of these fields
 * is ever null.
 */
public final class FragmentSpecialRewardsInfoBinding {
    /**
     * This is the view given to bind, reachable only through getRootView.
     */
    private final NestedScrollView rootView;

    /**
     * First lookup in bind. A view under this ID must be an AppCompatImageView or a subclass of
     * it, so a framework ImageView placed here fails the cast.
     */
    public final AppCompatImageView coverImage;

    /**
     * Second lookup. The cast is to AppCompatTextView, so a framework TextView is rejected here,
     * unlike under badgeText, legacyText or hintText.
     */
    public final AppCompatTextView titleText;

    /**
     * Third lookup, with the same AppCompatTextView cast as titleText. It is reached only after
     * coverImage and titleText were found.
     */
    public final AppCompatTextView subtitleText;

    /**
     * Fourth lookup, and the last of the four text and image children that open the lookup
     * sequence.
     */
    public final AppCompatTextView dateText;

    /**
     * Fifth lookup, cast to LinearLayout. Any LinearLayout subclass passes, while other ViewGroups
     * under this ID throw ClassCastException.
     */
    public final LinearLayout detailsContainer;

    /**
     * The five animation views are required like every other child. A layout that lacks one of
     * them fails in bind, not later when that animation is first used.
     */
    public final LottieAnimationView loadingAnimation;

    /**
     * Seventh lookup. Like the other four animation fields, it must be a LottieAnimationView or a
     * subclass.
     */
    public final LottieAnimationView successAnimation;

    /**
     * Eighth lookup. It is reached only when the seven children before it were all found.
     */
    public final LottieAnimationView errorAnimation;

    /**
     * Ninth lookup, with the same LottieAnimationView cast as its neighbours.
     */
    public final LottieAnimationView emptyAnimation;

    /**
     * Tenth lookup and the last of the five animation views. The two RelativeLayout children
     * follow it.
     */
    public final LottieAnimationView refreshAnimation;

    /**
     * Eleventh lookup, cast to RelativeLayout. Any RelativeLayout subclass passes.
     */
    public final RelativeLayout headerLayout;

    /**
     * Twelfth lookup. It shares its RelativeLayout type with headerLayout, so only the IDs tell
     * the two fields apart.
     */
    public final RelativeLayout actionLayout;

    /**
     * These are declared as framework ImageView and TextView. Any subclass placed in the layout,
     * including the AppCompat ones, passes the casts in bind.
     */
    public final ImageView badgeImage;

    /**
     * Fourteenth lookup. The TextView cast accepts any TextView subclass, Button included, because
     * Button extends TextView.
     */
    public final TextView badgeText;

    /**
     * The three dividers are plain View and bind applies no cast to them. Only their presence is
     * checked, and any view class under these IDs is accepted.
     */
    public final View dividerTop;

    /**
     * Sixteenth lookup. Like the other dividers, it can fail only by being absent.
     */
    public final View dividerMiddle;

    /**
     * Seventeenth lookup and the last divider. Every lookup after it applies a cast again.
     */
    public final View dividerBottom;

    /**
     * Eighteenth lookup, with the same LinearLayout cast as detailsContainer.
     */
    public final LinearLayout buttonRow;

    /**
     * Nineteenth lookup, cast to AppCompatTextView.
     */
    public final AppCompatTextView priceText;

    /**
     * Twentieth lookup. The AppCompatButton cast rejects a framework Button, and also an
     * AppCompatTextView, because neither class extends AppCompatButton.
     */
    public final AppCompatButton purchaseButton;

    /**
     * Twenty-first lookup, cast to AppCompatTextView.
     */
    public final AppCompatTextView discountText;

    /**
     * Twenty-second lookup, cast to AppCompatTextView.
     */
    public final AppCompatTextView ratingText;

    /**
     * Twenty-third lookup, cast to AppCompatTextView.
     */
    public final AppCompatTextView reviewCountText;

    /**
     * Twenty-fourth lookup and the last AppCompatTextView before the framework TextView in
     * legacyText.
     */
    public final AppCompatTextView shippingText;

    /**
     * This is a framework TextView like badgeText and hintText, so it is less strict than the
     * AppCompatTextView fields around it.
     */
    public final TextView legacyText;

    /**
     * Twenty-sixth lookup, the first of three LinearLayout columns that share one cast.
     */
    public final LinearLayout leftColumn;

    /**
     * Twenty-seventh lookup, with the same LinearLayout cast as leftColumn.
     */
    public final LinearLayout centerColumn;

    /**
     * Twenty-eighth lookup and the last of the three columns.
     */
    public final LinearLayout rightColumn;

    /**
     * Twenty-ninth lookup, cast to the androidx ConstraintLayout. A RelativeLayout or LinearLayout
     * under this ID throws ClassCastException.
     */
    public final ConstraintLayout bottomSheet;

    /**
     * Thirtieth lookup, with the same AppCompatImageView cast as coverImage.
     */
    public final AppCompatImageView thumbnailImage;

    /**
     * Thirty-first lookup, cast to AppCompatImageView.
     */
    public final AppCompatImageView shareIcon;

    /**
     * Thirty-second lookup, cast to FrameLayout. Any FrameLayout subclass passes, NestedScrollView
     * included, since it extends FrameLayout.
     */
    public final FrameLayout mediaFrame;

    /**
     * Thirty-third lookup. It shares the FrameLayout cast with mediaFrame, so only the IDs keep
     * the two apart.
     */
    public final FrameLayout overlayFrame;

    /**
     * bind only locates this view. Nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView itemList;

    /**
     * Thirty-fifth lookup, cast to AppCompatTextView.
     */
    public final AppCompatTextView footerText;

    /**
     * Thirty-sixth lookup, cast to AppCompatImageView.
     */
    public final AppCompatImageView closeIcon;

    /**
     * Thirty-seventh and final lookup. A missing hintText is reported only after all thirty-six
     * earlier children were found.
     */
    public final TextView hintText;

    /**
     * The parameters follow the lookup order in bind and the field order. Many neighbours share a
     * type, such as the text views and the five animations. Swapping two of them would still
     * compile and would silently point fields at the wrong views.
     */
    private FragmentSpecialRewardsInfoBinding(NestedScrollView rootView, AppCompatImageView coverImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, LinearLayout detailsContainer, LottieAnimationView loadingAnimation, LottieAnimationView successAnimation, LottieAnimationView errorAnimation, LottieAnimationView emptyAnimation, LottieAnimationView refreshAnimation, RelativeLayout headerLayout, RelativeLayout actionLayout, ImageView badgeImage, TextView badgeText, View dividerTop, View dividerMiddle, View dividerBottom, LinearLayout buttonRow, AppCompatTextView priceText, AppCompatButton purchaseButton, AppCompatTextView discountText, AppCompatTextView ratingText, AppCompatTextView reviewCountText, AppCompatTextView shippingText, TextView legacyText, LinearLayout leftColumn, LinearLayout centerColumn, LinearLayout rightColumn, ConstraintLayout bottomSheet, AppCompatImageView thumbnailImage, AppCompatImageView shareIcon, FrameLayout mediaFrame, FrameLayout overlayFrame, RecyclerView itemList, AppCompatTextView footerText, AppCompatImageView closeIcon, TextView hintText) {
        this.rootView = rootView;
        // Assignment is plain copying with no checks. The non-null guarantee comes entirely from
        // bind, which calls this constructor only after every lookup succeeded.
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.detailsContainer = detailsContainer;
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.errorAnimation = errorAnimation;
        this.emptyAnimation = emptyAnimation;
        this.refreshAnimation = refreshAnimation;
        this.headerLayout = headerLayout;
        this.actionLayout = actionLayout;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.buttonRow = buttonRow;
        this.priceText = priceText;
        this.purchaseButton = purchaseButton;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.shippingText = shippingText;
        this.legacyText = legacyText;
        this.leftColumn = leftColumn;
        this.centerColumn = centerColumn;
        this.rightColumn = rightColumn;
        this.bottomSheet = bottomSheet;
        this.thumbnailImage = thumbnailImage;
        this.shareIcon = shareIcon;
        this.mediaFrame = mediaFrame;
        this.overlayFrame = overlayFrame;
        this.itemList = itemList;
        this.footerText = footerText;
        this.closeIcon = closeIcon;
        // Nothing beyond assignment happens in the constructor, so creating a binding does not
        // change any view in the tree.
        this.hintText = hintText;
    }

    /**
     * Inflates the detail layout with attachToRoot false, so parent only supplies layout params.
     * Attaching is then done explicitly. When attachToParent is true, parent must not be null, or
     * addView throws.
     */
    @NonNull
    public static FragmentSpecialRewardsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // bind then expects the root of this layout to be a NestedScrollView and each required ID
        // to appear in its tree.
        View root = inflater.inflate(LayoutIds.detailLayout, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If a required child is missing, the exception
            // leaves the root attached to parent.
            parent.addView(root);
        }
        // bind gets the inflated root whether or not it was attached, so the binding's root is the
        // layout root and never parent.
        return FragmentSpecialRewardsInfoBinding.bind(root);
    }

    /**
     * Looks up all thirty-seven children in field order and stops at the first null result. A view
     * of the wrong class throws ClassCastException at that lookup, not the missing-view exception.
     */
    @NonNull
    public static FragmentSpecialRewardsInfoBinding bind(@NonNull View view) {
        // Always assigned by the first lookup, so it is definitely set after the block. It holds
        // the ID of whichever lookup ran last.
        int id;
        // Labels and local variables live in separate namespaces, so reusing this name below is
        // legal. No break targets the label. The block ends normally only when a null check
        // failed.
        missingId: {
                      // The assignment inside the argument runs before findChildViewById, so id
                      // already holds detailCoverImage when the result returns. A null result
                      // passes the cast, because casting null never throws in Java, and the null
                      // check below catches it instead.
                      AppCompatImageView coverImage =
                             (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.detailCoverImage));
              // When this check fails, control skips every nested block and leaves missingId
              // without returning. It then reaches the throw with id still equal to
              // Constants.detailCoverImage.
              if (coverImage != null) {
                            // Overwrites id with detailTitleText. Each lookup replaces the value
                            // the previous one stored, so from here on a failure is no longer
                            // reported under the cover image's ID.
                            AppCompatTextView titleText =
                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailTitleText));
                      if (titleText != null) {
                                    // Reached only when coverImage and titleText were both found.
                                    // If subtitleText is missing, those two locals go out of scope
                                    // unused and no binding object is created.
                                    AppCompatTextView subtitleText =
                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailSubtitleText));
                              if (subtitleText != null) {
                                            // Fourth lookup. Take a layout that has the cover
                                            // image, title and subtitle but no view under
                                            // detailDateText: id ends as detailDateText, and the
                                            // message carries that resource name.
                                            AppCompatTextView dateText =
                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailDateText));
                                      if (dateText != null) {
                                                    // Fifth lookup and the first with a ViewGroup cast.
                                                    // A view found under detailDetailsContainer that is
                                                    // not a LinearLayout throws ClassCastException here,
                                                    // before any null check on it.
                                                    LinearLayout detailsContainer =
                                                             (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.detailDetailsContainer));
                                              if (detailsContainer != null) {
                                                            // Opens the run of five animation lookups. Every
                                                            // lookup passes view, not an earlier result, so all
                                                            // IDs are searched from the same root. The order of
                                                            // the steps only decides which failure surfaces
                                                            // first.
                                                            LottieAnimationView loadingAnimation =
                                                                     (LottieAnimationView) ViewBindings.findChildViewById(view, (id = Constants.detailLoadingAnimation));
                                                      if (loadingAnimation != null) {
                                                                    // Seventh lookup, reached after six successes. The
                                                                    // result is only checked for null; the animation
                                                                    // itself is neither started nor configured in bind.
                                                                    LottieAnimationView successAnimation =
                                                                             (LottieAnimationView) ViewBindings.findChildViewById(view, (id = Constants.detailSuccessAnimation));
                                                              if (successAnimation != null) {
                                                                            // Eighth lookup. Its cast matches the other
                                                                            // animation lookups, so only the ID decides which
                                                                            // animation view ends up in errorAnimation.
                                                                            LottieAnimationView errorAnimation =
                                                                                     (LottieAnimationView) ViewBindings.findChildViewById(view, (id = Constants.detailErrorAnimation));
                                                                      if (errorAnimation != null) {
                                                                                    // Ninth lookup. If this view is missing, id holds
                                                                                    // detailEmptyAnimation even though the earlier
                                                                                    // animation views exist.
                                                                                    LottieAnimationView emptyAnimation =
                                                                                             (LottieAnimationView) ViewBindings.findChildViewById(view, (id = Constants.detailEmptyAnimation));
                                                                              if (emptyAnimation != null) {
                                                                                            // Tenth and last animation lookup. After it the
                                                                                            // nesting moves on to the two RelativeLayout
                                                                                            // children.
                                                                                            LottieAnimationView refreshAnimation =
                                                                                                     (LottieAnimationView) ViewBindings.findChildViewById(view, (id = Constants.detailRefreshAnimation));
                                                                                      if (refreshAnimation != null) {
                                                                                                    // Eleventh lookup. A LinearLayout or
                                                                                                    // ConstraintLayout under this ID throws
                                                                                                    // ClassCastException, not the missing-view
                                                                                                    // exception.
                                                                                                    RelativeLayout headerLayout =
                                                                                                             (RelativeLayout) ViewBindings.findChildViewById(view, (id = Constants.detailHeaderLayout));
                                                                                              if (headerLayout != null) {
                                                                                                            // Twelfth lookup. A layout missing both
                                                                                                            // RelativeLayout children reports only
                                                                                                            // detailHeaderLayout, because this step is never
                                                                                                            // reached.
                                                                                                            RelativeLayout actionLayout =
                                                                                                                     (RelativeLayout) ViewBindings.findChildViewById(view, (id = Constants.detailActionLayout));
                                                                                                              if (actionLayout != null) {
                                                                                                                            // Thirteenth lookup. This ImageView cast is looser
                                                                                                                            // than the AppCompatImageView casts on coverImage,
                                                                                                                            // thumbnailImage, shareIcon and closeIcon.
                                                                                                                            ImageView badgeImage =
                                                                                                                                     (ImageView) ViewBindings.findChildViewById(view, (id = Constants.detailBadgeImage));
                                                                                                                      if (badgeImage != null) {
                                                                                                                                    // Fourteenth lookup. AppCompat text views and
                                                                                                                                    // buttons placed under detailBadgeText all pass the
                                                                                                                                    // TextView cast.
                                                                                                                                    TextView badgeText =
                                                                                                                                             (TextView) ViewBindings.findChildViewById(view, (id = Constants.detailBadgeText));
                                                                                                                              if (badgeText != null) {
                                                                                                                                            // Fifteenth lookup. If this view is absent, the
                                                                                                                                            // reported ID is detailDividerTop, and none of the
                                                                                                                                            // twenty-two later views has been looked up yet.
                                                                                                                                            View dividerTop =
                                                                                                                                                     ViewBindings.findChildViewById(view, (id = Constants.detailDividerTop));
                                                                                                                                              if (dividerTop != null) {
                                                                                                                                                            // Sixteenth lookup, reached only after the fifteen
                                                                                                                                                            // earlier children were found.
                                                                                                                                                            View dividerMiddle =
                                                                                                                                                                     ViewBindings.findChildViewById(view, (id = Constants.detailDividerMiddle));
                                                                                                                                                      if (dividerMiddle != null) {
                                                                                                                                                                    // Seventeenth lookup, which closes the divider
                                                                                                                                                                    // group. The remaining twenty lookups all apply a
                                                                                                                                                                    // cast again.
                                                                                                                                                                    View dividerBottom =
                                                                                                                                                                             ViewBindings.findChildViewById(view, (id = Constants.detailDividerBottom));
                                                                                                                                                              if (dividerBottom != null) {
                                                                                                                                                                            // Eighteenth lookup, back to a LinearLayout cast. A
                                                                                                                                                                            // present view of another class fails here before
                                                                                                                                                                            // its null check runs.
                                                                                                                                                                            LinearLayout buttonRow =
                                                                                                                                                                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.detailButtonRow));
                                                                                                                                                                                      if (buttonRow != null) {
                                                                                                                                                                                                    // Nineteenth lookup. A framework TextView here fails
                                                                                                                                                                                                    // the AppCompatTextView cast with ClassCastException
                                                                                                                                                                                                    // rather than producing the missing-view exception.
                                                                                                                                                                                                    AppCompatTextView priceText =
                                                                                                                                                                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailPriceText));
                                                                                                                                                                                                              if (priceText != null) {
                                                                                                                                                                                                                            // Twentieth lookup. The only passing classes are
                                                                                                                                                                                                                            // AppCompatButton and its subclasses; a TextView or
                                                                                                                                                                                                                            // framework Button throws ClassCastException.
                                                                                                                                                                                                                            AppCompatButton purchaseButton =
                                                                                                                                                                                                                                     (AppCompatButton) ViewBindings.findChildViewById(view, (id = Constants.detailPurchaseButton));
                                                                                                                                                                                                                                      if (purchaseButton != null) {
                                                                                                                                                                                                                                                    // Twenty-first lookup, the first of four
                                                                                                                                                                                                                                                    // AppCompatTextView lookups in a row through
                                                                                                                                                                                                                                                    // shippingText. A failure in any of them leaves id
                                                                                                                                                                                                                                                    // at that step's constant.
                                                                                                                                                                                                                                                    AppCompatTextView discountText =
                                                                                                                                                                                                                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailDiscountText));
                                                                                                                                                                                                                                                              if (discountText != null) {
                                                                                                                                                                                                                                                                            // Twenty-second lookup. Nothing found so far is kept
                                                                                                                                                                                                                                                                            // when a later step fails, so the next bind call
                                                                                                                                                                                                                                                                            // repeats every lookup from the start.
                                                                                                                                                                                                                                                                            AppCompatTextView ratingText =
                                                                                                                                                                                                                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailRatingText));
                                                                                                                                                                                                                                                                              if (ratingText != null) {
                                                                                                                                                                                                                                                                                            // Twenty-third lookup. A layout missing both
                                                                                                                                                                                                                                                                                            // reviewCountText and shippingText reports only
                                                                                                                                                                                                                                                                                            // detailReviewCountText, because the nesting never
                                                                                                                                                                                                                                                                                            // reaches the shipping lookup.
                                                                                                                                                                                                                                                                                            AppCompatTextView reviewCountText =
                                                                                                                                                                                                                                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailReviewCountText));
                                                                                                                                                                                                                                                                                              if (reviewCountText != null) {
                                                                                                                                                                                                                                                                                                            // Twenty-fourth lookup, still under the
                                                                                                                                                                                                                                                                                                            // AppCompatTextView cast, which a framework TextView
                                                                                                                                                                                                                                                                                                            // does not pass.
                                                                                                                                                                                                                                                                                                            AppCompatTextView shippingText =
                                                                                                                                                                                                                                                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailShippingText));
                                                                                                                                                                                                                                                                                                              if (shippingText != null) {
                                                                                                                                                                                                                                                                                                                            // Twenty-fifth lookup. An AppCompatTextView placed
                                                                                                                                                                                                                                                                                                                            // here passes, since the cast is only to TextView.
                                                                                                                                                                                                                                                                                                                            TextView legacyText =
                                                                                                                                                                                                                                                                                                                                     (TextView) ViewBindings.findChildViewById(view, (id = Constants.detailLegacyText));
                                                                                                                                                                                                                                                                                                                              if (legacyText != null) {
                                                                                                                                                                                                                                                                                                                                            // Twenty-sixth lookup, the first of three column
                                                                                                                                                                                                                                                                                                                                            // lookups with identical LinearLayout casts.
                                                                                                                                                                                                                                                                                                                                            LinearLayout leftColumn =
                                                                                                                                                                                                                                                                                                                                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.detailLeftColumn));
                                                                                                                                                                                                                                                                                                                                              if (leftColumn != null) {
                                                                                                                                                                                                                                                                                                                                                            // Twenty-seventh lookup, reached only when
                                                                                                                                                                                                                                                                                                                                                            // leftColumn exists. A layout lacking both
                                                                                                                                                                                                                                                                                                                                                            // leftColumn and centerColumn reports only
                                                                                                                                                                                                                                                                                                                                                            // detailLeftColumn.
                                                                                                                                                                                                                                                                                                                                                            LinearLayout centerColumn =
                                                                                                                                                                                                                                                                                                                                                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.detailCenterColumn));
                                                                                                                                                                                                                                                                                                                                                              if (centerColumn != null) {
                                                                                                                                                                                                                                                                                                                                                                            // Twenty-eighth lookup, the last of the columns. A
                                                                                                                                                                                                                                                                                                                                                                            // missing view here names detailRightColumn after
                                                                                                                                                                                                                                                                                                                                                                            // twenty-seven successful lookups.
                                                                                                                                                                                                                                                                                                                                                                            LinearLayout rightColumn =
                                                                                                                                                                                                                                                                                                                                                                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.detailRightColumn));
                                                                                                                                                                                                                                                                                                                                                                              if (rightColumn != null) {
                                                                                                                                                                                                                                                                                                                                                                                            // Twenty-ninth lookup. Only a ConstraintLayout or a
                                                                                                                                                                                                                                                                                                                                                                                            // subclass passes this cast.
                                                                                                                                                                                                                                                                                                                                                                                            ConstraintLayout bottomSheet =
                                                                                                                                                                                                                                                                                                                                                                                                     (ConstraintLayout) ViewBindings.findChildViewById(view, (id = Constants.detailBottomSheet));
                                                                                                                                                                                                                                                                                                                                                                                              if (bottomSheet != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            // Thirtieth lookup. A framework ImageView under
                                                                                                                                                                                                                                                                                                                                                                                                            // detailThumbnailImage throws ClassCastException
                                                                                                                                                                                                                                                                                                                                                                                                            // here even though the view is present.
                                                                                                                                                                                                                                                                                                                                                                                                            AppCompatImageView thumbnailImage =
                                                                                                                                                                                                                                                                                                                                                                                                                     (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.detailThumbnailImage));
                                                                                                                                                                                                                                                                                                                                                                                                              if (thumbnailImage != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-first lookup, with the same
                                                                                                                                                                                                                                                                                                                                                                                                                            // AppCompatImageView cast as thumbnailImage.
                                                                                                                                                                                                                                                                                                                                                                                                                            AppCompatImageView shareIcon =
                                                                                                                                                                                                                                                                                                                                                                                                                                     (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.detailShareIcon));
                                                                                                                                                                                                                                                                                                                                                                                                                              if (shareIcon != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-second lookup, cast to FrameLayout. The
                                                                                                                                                                                                                                                                                                                                                                                                                                            // view is only located; its children are not
                                                                                                                                                                                                                                                                                                                                                                                                                                            // examined.
                                                                                                                                                                                                                                                                                                                                                                                                                                            FrameLayout mediaFrame =
                                                                                                                                                                                                                                                                                                                                                                                                                                                     (FrameLayout) ViewBindings.findChildViewById(view, (id = Constants.detailMediaFrame));
                                                                                                                                                                                                                                                                                                                                                                                                                                              if (mediaFrame != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-third lookup. A missing overlayFrame stops
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // the chain just before the RecyclerView lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                                            FrameLayout overlayFrame =
                                                                                                                                                                                                                                                                                                                                                                                                                                                                     (FrameLayout) ViewBindings.findChildViewById(view, (id = Constants.detailOverlayFrame));
                                                                                                                                                                                                                                                                                                                                                                                                                                                              if (overlayFrame != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-fourth lookup. The RecyclerView is returned
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // as the layout created it, with whatever state
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // inflation gave it.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            RecyclerView itemList =
                                                                                                                                                                                                                                                                                                                                                                                                                                                                     (RecyclerView) ViewBindings.findChildViewById(view, (id = Constants.detailItemList));
                                                                                                                                                                                                                                                                                                                                                                                                                                                              if (itemList != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-fifth lookup. Only this check and the two
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // after it stand between the lookups and the root
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // cast.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            AppCompatTextView footerText =
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.detailFooterText));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              if (footerText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Thirty-sixth lookup. A framework ImageView here
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // fails the AppCompatImageView cast like the other
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // three AppCompat image lookups.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            AppCompatImageView closeIcon =
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.detailCloseIcon));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              if (closeIcon != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Final lookup. If hintText is missing, id is
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // detailHintText and the exception names it, even
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // though all thirty-six earlier children were found.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView hintText =
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     (TextView) ViewBindings.findChildViewById(view, (id = Constants.detailHintText));
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              if (hintText != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // The root cast runs last, after all children were
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // found. A root that is not a NestedScrollView
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // throws ClassCastException here, even though every
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // child is present.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            return new FragmentSpecialRewardsInfoBinding((NestedScrollView) view, coverImage, titleText, subtitleText, dateText, detailsContainer, loadingAnimation, successAnimation, errorAnimation, emptyAnimation, refreshAnimation, headerLayout, actionLayout, badgeImage, badgeText, dividerTop, dividerMiddle, dividerBottom, buttonRow, priceText, purchaseButton, discountText, ratingText, reviewCountText, shippingText, legacyText, leftColumn, centerColumn, rightColumn, bottomSheet, thumbnailImage, shareIcon, mediaFrame, overlayFrame, itemList, footerText, closeIcon, hintText);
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
        // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
        // exception replaces the intended message.
        String missingId = view.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is named. A layout missing several views
        // reports them one per attempt.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view passed to bind. For inflate, that is the inflated layout root.
     */
    @NonNull
    public NestedScrollView getRootView() {
        // Each call returns the same stored reference. The binding holds no other state that could
        // change it.
        return rootView;
    }
}
