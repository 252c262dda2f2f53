/*
 * Wraps one inflated tier-card view tree, exposing sixteen required children as public final
 * fields. Its CardView root is reached through getRoot and is also stored as innerCard. inflate
 * builds the tree from LayoutIds.tierCardBinding, can attach it to a parent, and hands the root to
 * bind; bind also serves trees inflated elsewhere. bind searches each child by its Constants id
 * and casts all but the two dividers to a specific class. It throws a NullPointerException naming
 * the first missing id, and only a complete set reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.TierBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TierCardBinding {
    /**
     * Private, returned by getRoot; bind passes the same object for this field and innerCard.
     */
    @NonNull
    private final CardView rootCard;
    /**
     * Same object as rootCard, so changes made through innerCard act on the root returned by
     * getRoot.
     */
    @NonNull
    public final CardView innerCard;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final SimpleDraweeView avatarView;
    /**
     * dividerTop and dividerBottom are plain View fields, so bind casts neither and any view class
     * carrying their ids is accepted.
     */
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatTextView pointsText;
    @NonNull
    public final AppCompatTextView rankText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final AppCompatTextView extraText;
    @NonNull
    public final LinearLayout infoRow;
    /**
     * Found below the root by id; bind only casts it to TierBar and stores it.
     */
    @NonNull
    public final TierBar tierBar;

    /**
     * The parameter order differs from the field order, and bind passes rootCard in the first and
     * fifth positions. Nine AppCompatTextView, two AppCompatImageView and two View parameters mean
     * swapped arguments of one type still compile, so bind must match this order exactly.
     */
    private TierCardBinding(@NonNull final CardView rootCard,
                            @NonNull final AppCompatImageView badgeImage,
                            @NonNull final LinearLayout infoRow,
                            @NonNull final AppCompatImageView arrowImage,
                            @NonNull final CardView innerCard,
                            @NonNull final TierBar tierBar,
                            @NonNull final SimpleDraweeView avatarView,
                            @NonNull final View dividerTop,
                            @NonNull final View dividerBottom,
                            @NonNull final AppCompatTextView nameText,
                            @NonNull final AppCompatTextView levelText,
                            @NonNull final AppCompatTextView pointsText,
                            @NonNull final AppCompatTextView rankText,
                            @NonNull final AppCompatTextView dateText,
                            @NonNull final AppCompatTextView statusText,
                            @NonNull final AppCompatTextView countText,
                            @NonNull final AppCompatTextView descText,
                            @NonNull final AppCompatTextView extraText) {
        this.rootCard = rootCard;
        this.badgeImage = badgeImage;
        this.infoRow = infoRow;
        this.arrowImage = arrowImage;
        this.innerCard = innerCard;
        this.tierBar = tierBar;
        this.avatarView = avatarView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.nameText = nameText;
        this.levelText = levelText;
        this.pointsText = pointsText;
        this.rankText = rankText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
        this.descText = descText;
        this.extraText = extraText;
    }

    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static TierCardBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // Inflating with attachToRoot false returns the card itself rather than the parent, while
        // the parent still shapes its layout parameters; bind needs the card.
        final View root = inflater.inflate(LayoutIds.tierCardBinding, parent, false);
        if (attachToParent) {
            // When attachToParent is true a non-null parent is required, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child ends in NullPointerException, while a child or root of the wrong class ends
     * in ClassCastException; in both cases no binding is returned.
     */
    @NonNull
    public static TierCardBinding bind(@NonNull final View rootView) {
        // The definite-assignment rule accepts reading this after the block because every break
        // follows an assignment.
        int id;
        missingId:
        {
            id = Constants.tierCardBadgeImage;
            // A null result means no view below rootView carries the id; a view that is found but
            // has another class throws ClassCastException here rather than breaking out.
            final AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = Constants.tierCardInfoRow;
            final LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = Constants.tierCardArrowImage;
            final AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // The root card is also exposed as the inner card.
            final CardView rootCard = (CardView) rootView;

            // Reached only when badgeImage, infoRow and arrowImage were found and rootView was a
            // CardView; a root of another class throws ClassCastException just before this line,
            // not the missing-view exception.
            id = Constants.tierCardTierBar;
            final TierBar tierBar = (TierBar) ViewBindings.findChildViewById(rootView, id);
            if (tierBar == null) {
                break missingId;
            }

            id = Constants.tierCardAvatarView;
            final SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = Constants.tierCardDividerTop;
            // No cast is applied to either divider, so only a missing id can make these two steps
            // fail.
            final View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = Constants.tierCardDividerBottom;
            final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The nine text searches run last, nameText first and extraText last, so a missing
            // extraText is found only after fifteen successful searches.
            id = Constants.tierCardNameText;
            final AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = Constants.tierCardLevelText;
            final AppCompatTextView levelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = Constants.tierCardPointsText;
            final AppCompatTextView pointsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }

            id = Constants.tierCardRankText;
            final AppCompatTextView rankText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = Constants.tierCardDateText;
            final AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = Constants.tierCardStatusText;
            final AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = Constants.tierCardCountText;
            final AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = Constants.tierCardDescText;
            final AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = Constants.tierCardExtraText;
            final AppCompatTextView extraText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // rootCard is passed twice, as the root and in the fifth position, which the
            // constructor stores as innerCard.
            return new TierCardBinding(rootCard,
                    badgeImage,
                    infoRow,
                    arrowImage,
                    rootCard,
                    tierBar,
                    avatarView,
                    dividerTop,
                    dividerBottom,
                    nameText,
                    levelText,
                    pointsText,
                    rankText,
                    dateText,
                    statusText,
                    countText,
                    descText,
                    extraText);
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Example: if tierBar is absent, the first three searches and the root cast succeeded, and
        // id holds Constants.tierCardTierBar. The twelve later searches are skipped, and the
        // message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
