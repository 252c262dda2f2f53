/*
 * Maps a screen layout's view tree, which has a ConstraintLayout at its root, to one object that
 * holds typed references to its header and footer, guideline, image views, overlays, cards, text
 * views and drawee images. The two inflate methods build the tree and pass it to bind, and bind
 * can also wrap a tree that already exists. bind resolves all 41 children in declaration order and
 * gives up at the first missing one, so callers either get a complete object or an exception. The
 * references are final and are set only through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenContentBinding {
    /**
     * Private and reachable only through getRootView. bind casts it to ConstraintLayout, so a tree
     * with any other root class is rejected.
     */
    private final ConstraintLayout rootView;

    /**
     * headerView and footerView are stored without a cast, so bind accepts any view class under
     * these two ids.
     */
    public final View headerView;
    public final View footerView;
    /**
     * Found and stored like the other children, so the guideline's id must also be present in the
     * inflated tree.
     */
    public final Guideline guideline;
    public final FrameLayout frameContainer;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;
    public final RelativeLayout firstPanel;
    public final AppCompatImageView badgeImage;
    public final LinearLayout buttonRow;
    public final RelativeLayout firstOverlay;
    public final RelativeLayout secondOverlay;
    public final RelativeLayout thirdOverlay;
    public final RelativeLayout fourthOverlay;
    public final RelativeLayout fifthOverlay;
    public final RelativeLayout sixthOverlay;
    public final RelativeLayout seventhOverlay;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footerText;
    /**
     * counterText and timeText are typed as TextView, not AppCompatTextView, so their casts accept
     * any TextView subclass.
     */
    public final TextView counterText;
    public final AppCompatImageView playIcon;
    /**
     * Five SimpleDraweeView fields are declared here: cover, avatar, banner, thumbnail and poster.
     * Each one except the poster is followed by an AppCompatImageView badge field.
     */
    public final SimpleDraweeView coverImage;
    public final AppCompatImageView coverBadge;
    public final SimpleDraweeView avatarImage;
    public final AppCompatImageView avatarBadge;
    public final SimpleDraweeView bannerImage;
    public final AppCompatImageView bannerBadge;
    public final SimpleDraweeView thumbnailImage;
    public final AppCompatImageView thumbnailBadge;
    public final SimpleDraweeView posterImage;
    public final RelativeLayout firstCard;
    public final RelativeLayout secondCard;
    public final RelativeLayout thirdCard;
    public final RelativeLayout fourthCard;
    public final RelativeLayout fifthCard;
    public final RelativeLayout sixthCard;
    public final TextView timeText;

    /**
     * The argument order must match the constructor call in bind. Many neighbouring parameters
     * share a type, such as the seven overlay RelativeLayouts and the six cards, so swapping two
     * of them still compiles and silently connects the wrong view.
     */
    private ScreenContentBinding(ConstraintLayout rootView, View headerView, View footerView, Guideline guideline, FrameLayout frameContainer, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, AppCompatImageView fifthImage, RelativeLayout firstPanel, AppCompatImageView badgeImage, LinearLayout buttonRow, RelativeLayout firstOverlay, RelativeLayout secondOverlay, RelativeLayout thirdOverlay, RelativeLayout fourthOverlay, RelativeLayout fifthOverlay, RelativeLayout sixthOverlay, RelativeLayout seventhOverlay, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, AppCompatTextView footerText, TextView counterText, AppCompatImageView playIcon, SimpleDraweeView coverImage, AppCompatImageView coverBadge, SimpleDraweeView avatarImage, AppCompatImageView avatarBadge, SimpleDraweeView bannerImage, AppCompatImageView bannerBadge, SimpleDraweeView thumbnailImage, AppCompatImageView thumbnailBadge, SimpleDraweeView posterImage, RelativeLayout firstCard, RelativeLayout secondCard, RelativeLayout thirdCard, RelativeLayout fourthCard, RelativeLayout fifthCard, RelativeLayout sixthCard, TextView timeText) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.guideline = guideline;
        this.frameContainer = frameContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.firstPanel = firstPanel;
        this.badgeImage = badgeImage;
        this.buttonRow = buttonRow;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.thirdOverlay = thirdOverlay;
        this.fourthOverlay = fourthOverlay;
        this.fifthOverlay = fifthOverlay;
        this.sixthOverlay = sixthOverlay;
        this.seventhOverlay = seventhOverlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.playIcon = playIcon;
        this.coverImage = coverImage;
        this.coverBadge = coverBadge;
        this.avatarImage = avatarImage;
        this.avatarBadge = avatarBadge;
        this.bannerImage = bannerImage;
        this.bannerBadge = bannerBadge;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailBadge = thumbnailBadge;
        this.posterImage = posterImage;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.timeText = timeText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. The root gets no layout parameters from a parent, and
     * the caller must add getRootView() to a hierarchy.
     */
    public static ScreenContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and then calling addView gives the same result as attaching
     * directly, but the root is always returned. When attachToParent is true, parent must be
     * non-null.
     */
    public static ScreenContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.screenContentLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Expects a non-null tree whose root is a ConstraintLayout and that contains every id used
     * below. The lookups follow the field declaration order, so the first absent id in that order
     * is the one reported.
     */
    public static ScreenContentBinding bind(View rootView) {
        int id;
        View view;

        // Every break inside this labeled block skips the return at its end and continues at the
        // throw below. Success and failure therefore share a single exit pattern.
        missingId:
        {
            // Worked case: if the header resolves and footerId is absent, id still holds footerId
            // when the block exits. The exception then names the footer, and none of the 39 later
            // lookups run.
            id = Constants.headerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // No cast is applied here, matching the plain View field type.
            View headerView = view;

            id = Constants.footerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            View footerView = view;

            id = Constants.guidelineId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // A view under this id that is not a Guideline causes a ClassCastException here, not
            // the missing-view exception.
            Guideline guideline = (Guideline) view;

            id = Constants.frameContainerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            FrameLayout frameContainer = (FrameLayout) view;

            id = Constants.firstImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView firstImage = (AppCompatImageView) view;

            id = Constants.secondImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView secondImage = (AppCompatImageView) view;

            id = Constants.thirdImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView thirdImage = (AppCompatImageView) view;

            id = Constants.fourthImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView fourthImage = (AppCompatImageView) view;

            id = Constants.fifthImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView fifthImage = (AppCompatImageView) view;

            id = Constants.firstPanelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // From here to the seventh overlay, the types alternate between RelativeLayout,
            // AppCompatImageView and LinearLayout. Each cast must match the class declared for
            // that id in the layout.
            RelativeLayout firstPanel = (RelativeLayout) view;

            id = Constants.badgeImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView badgeImage = (AppCompatImageView) view;

            id = Constants.buttonRowId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            LinearLayout buttonRow = (LinearLayout) view;

            id = Constants.firstOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout firstOverlay = (RelativeLayout) view;

            id = Constants.secondOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout secondOverlay = (RelativeLayout) view;

            id = Constants.thirdOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout thirdOverlay = (RelativeLayout) view;

            id = Constants.fourthOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout fourthOverlay = (RelativeLayout) view;

            id = Constants.fifthOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout fifthOverlay = (RelativeLayout) view;

            id = Constants.sixthOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout sixthOverlay = (RelativeLayout) view;

            id = Constants.seventhOverlayId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout seventhOverlay = (RelativeLayout) view;

            id = Constants.titleTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The four AppCompatTextView lookups run in the order title, subtitle, caption, footer
            // text. Reordering them only changes which id gets reported when more than one is
            // absent.
            AppCompatTextView titleText = (AppCompatTextView) view;

            id = Constants.subtitleTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView subtitleText = (AppCompatTextView) view;

            id = Constants.captionTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView captionText = (AppCompatTextView) view;

            id = Constants.footerTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView footerText = (AppCompatTextView) view;

            id = Constants.counterTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            TextView counterText = (TextView) view;

            id = Constants.playIconId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView playIcon = (AppCompatImageView) view;

            id = Constants.coverImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // Drawee and badge lookups alternate, so a missing badge is reported before the next
            // drawee is searched.
            SimpleDraweeView coverImage = (SimpleDraweeView) view;

            id = Constants.coverBadgeId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView coverBadge = (AppCompatImageView) view;

            id = Constants.avatarImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            SimpleDraweeView avatarImage = (SimpleDraweeView) view;

            id = Constants.avatarBadgeId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView avatarBadge = (AppCompatImageView) view;

            id = Constants.bannerImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            SimpleDraweeView bannerImage = (SimpleDraweeView) view;

            id = Constants.bannerBadgeId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView bannerBadge = (AppCompatImageView) view;

            id = Constants.thumbnailImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            SimpleDraweeView thumbnailImage = (SimpleDraweeView) view;

            id = Constants.thumbnailBadgeId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView thumbnailBadge = (AppCompatImageView) view;

            id = Constants.posterImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            SimpleDraweeView posterImage = (SimpleDraweeView) view;

            id = Constants.firstCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The six card lookups all cast to RelativeLayout.
            RelativeLayout firstCard = (RelativeLayout) view;

            id = Constants.secondCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout secondCard = (RelativeLayout) view;

            id = Constants.thirdCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout thirdCard = (RelativeLayout) view;

            id = Constants.fourthCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout fourthCard = (RelativeLayout) view;

            id = Constants.fifthCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout fifthCard = (RelativeLayout) view;

            id = Constants.sixthCardId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout sixthCard = (RelativeLayout) view;

            id = Constants.timeTextId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // This is the last required child. Once it resolves, the root cast is the only
            // remaining step that can fail.
            TextView timeText = (TextView) view;

            // The root is cast to ConstraintLayout only after all children have been found. A root
            // of the wrong class therefore surfaces as a ClassCastException here, not as a
            // missing-view message.
            return new ScreenContentBinding((ConstraintLayout) rootView, headerView, footerView, guideline, frameContainer, firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstPanel, badgeImage, buttonRow, firstOverlay, secondOverlay, thirdOverlay, fourthOverlay, fifthOverlay, sixthOverlay, seventhOverlay, titleText, subtitleText, captionText, footerText, counterText, playIcon, coverImage, coverBadge, avatarImage, avatarBadge, bannerImage, bannerBadge, thumbnailImage, thumbnailBadge, posterImage, firstCard, secondCard, thirdCard, fourthCard, fifthCard, sixthCard, timeText);
        }
        // Reached only when a required child view was not found; id holds its resource id.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry form of the id, so the message
        // identifies the view even when several layouts reuse the same entry name.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
