/*
 * Binds a tier card layout whose root CardView holds a header icon, a details LinearLayout, a
 * SimpleDraweeView photo, a badge, two plain Views, eight text views and a TierBar. inflate
 * creates the card and calls bind, which runs fifteen id lookups inside a labelled block. A null
 * result breaks out of the block with id still naming that view, and the code after the block
 * turns it into a NullPointerException. When every lookup succeeds the binding is returned from
 * inside the block, so the throw is reached only on failure.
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

public final class ItemCampaignBinding {

    /**
     * Same object as summaryCard; bind passes the root card for both.
     */
    @NonNull
    private final CardView cardRoot;

    /**
     * Not looked up by id: it is the root view cast to CardView.
     */
    @NonNull
    public final CardView summaryCard;

    /**
     * Filled from the ivHeaderIcon lookup.
     */
    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Filled from the ivPhoto lookup.
     */
    @NonNull
    public final SimpleDraweeView bannerView;

    @NonNull
    public final AppCompatImageView badgeView;

    /**
     * Filled from the kotlinProgressBar1 lookup.
     */
    @NonNull
    public final TierBar tierBar;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView levelView;

    @NonNull
    public final AppCompatTextView scoreView;

    @NonNull
    public final AppCompatTextView rankView;

    @NonNull
    public final AppCompatTextView dateView;

    @NonNull
    public final AppCompatTextView countView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final AppCompatTextView noteView;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    /**
     * Filled from the layoutDetails lookup.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    private ItemCampaignBinding(@NonNull CardView cardRoot,
            @NonNull CardView summaryCard,
            @NonNull AppCompatImageView iconView,
            @NonNull SimpleDraweeView bannerView,
            @NonNull AppCompatImageView badgeView,
            @NonNull TierBar tierBar,
            @NonNull AppCompatTextView nameView,
            @NonNull AppCompatTextView levelView,
            @NonNull AppCompatTextView scoreView,
            @NonNull AppCompatTextView rankView,
            @NonNull AppCompatTextView dateView,
            @NonNull AppCompatTextView countView,
            @NonNull AppCompatTextView statusView,
            @NonNull AppCompatTextView noteView,
            @NonNull View divider,
            @NonNull View separator,
            @NonNull LinearLayout detailsLayout) {
        this.cardRoot = cardRoot;
        this.summaryCard = summaryCard;
        this.iconView = iconView;
        this.bannerView = bannerView;
        this.badgeView = badgeView;
        this.tierBar = tierBar;
        this.nameView = nameView;
        this.levelView = levelView;
        this.scoreView = scoreView;
        this.rankView = rankView;
        this.dateView = dateView;
        this.countView = countView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.divider = divider;
        this.separator = separator;
        this.detailsLayout = detailsLayout;
    }

    @NonNull
    public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating with attach false makes inflate return the card root, which bind needs; parent
        // is marked nullable but must be non-null when attachToRoot is true, because addView is
        // called on it.
        View root = inflater.inflate(LayoutIds.tierCard, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampaignBinding bind(@NonNull View view) {
        // id starts at the first lookup's constant and is reassigned before each later lookup, so
        // after a break it names the view that was not found; for example, if tvScore is absent,
        // the message uses the resource name of Constants.tvScore.
        int id = Constants.ivHeaderIcon;
        // The label lets each failed check jump straight to the shared throw after the block
        // instead of repeating the message code fifteen times.
        missingId: {
            AppCompatImageView ivHeaderIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }
            id = Constants.layoutDetails;
            LinearLayout layoutDetails = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutDetails == null) {
                break missingId;
            }
            id = Constants.ivPhoto;
            SimpleDraweeView ivPhoto = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = Constants.ivBadge;
            AppCompatImageView ivBadge = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivBadge == null) {
                break missingId;
            }
            id = Constants.divider;
            // These lookups are typed only as View, so any view class satisfies divider and
            // separator.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }
            id = Constants.separator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }
            id = Constants.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            id = Constants.tvLevel;
            AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvLevel == null) {
                break missingId;
            }
            id = Constants.tvScore;
            AppCompatTextView tvScore = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvScore == null) {
                break missingId;
            }
            id = Constants.tvRank;
            AppCompatTextView tvRank = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvRank == null) {
                break missingId;
            }
            id = Constants.tvDate;
            AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvDate == null) {
                break missingId;
            }
            id = Constants.tvCount;
            AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvCount == null) {
                break missingId;
            }
            id = Constants.tvStatus;
            AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = Constants.tvNote;
            AppCompatTextView tvNote = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvNote == null) {
                break missingId;
            }
            // The root card serves both as the root and as the summary card
            CardView summaryCard = (CardView) view;
            // The cast above runs before the TierBar lookup, so a root that is not a CardView
            // fails with ClassCastException even when the TierBar is missing.
            id = Constants.kotlinProgressBar1;
            TierBar kotlinProgressBar1 = (TierBar) ViewBindings.findChildViewById(view, id);
            if (kotlinProgressBar1 == null) {
                break missingId;
            }
            // Constructor order differs from lookup order: the banner argument is ivPhoto, the
            // tier bar is kotlinProgressBar1 and layoutDetails comes last, so new fields must be
            // placed by parameter position, not by lookup position.
            return new ItemCampaignBinding(summaryCard,
                    summaryCard,
                    ivHeaderIcon,
                    ivPhoto,
                    ivBadge,
                    kotlinProgressBar1,
                    tvName,
                    tvLevel,
                    tvScore,
                    tvRank,
                    tvDate,
                    tvCount,
                    tvStatus,
                    tvNote,
                    divider,
                    separator,
                    layoutDetails);
        }
        // Only the failure path reaches here; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
