/*
 * Holds typed references to the eighteen views of the player layout: a seek bar, three icons,
 * cover and thumb images, shuffle and repeat buttons, several texts and containers, and a
 * RecyclerView. inflate builds LayoutIds.player, optionally attaches it to a parent, and passes it
 * to bind. bind checks each required id in a fixed order, starting with the main layout and ending
 * with the repeat button. It either builds a binding over the root and all eighteen views or
 * throws with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding {
	/**
	 * Root of the inflated layout; bind casts it to RelativeLayout, and getRootView returns it.
	 */
	private final RelativeLayout rootView;

	public final ConstraintLayout mainLayout;

	public final AppCompatSeekBar progressBar;

	public final ImageView leftIcon;

	public final ImageView centerIcon;

	public final ImageView rightIcon;

	public final RelativeLayout headerLayout;

	public final AppCompatTextView titleView;

	public final CardView artworkCard;

	public final FrameLayout overlayFrame;

	public final AppCompatTextView artistText;

	public final SimpleDraweeView coverImage;

	public final SimpleDraweeView thumbImage;

	public final AppCompatImageView shuffleButton;

	public final RelativeLayout controlsLayout;

	public final AppCompatTextView timeText;

	public final RecyclerView queueList;

	public final AppCompatTextView durationText;

	public final AppCompatImageView repeatButton;

	/**
	 * Parameters follow bind's lookup order. Only bind calls this, after every lookup has returned
	 * non-null.
	 */
	private PlayerBinding(final RelativeLayout rootView, final ConstraintLayout mainLayout, final AppCompatSeekBar progressBar, final ImageView leftIcon, final ImageView centerIcon,
							final ImageView rightIcon, final RelativeLayout headerLayout, final AppCompatTextView titleView, final CardView artworkCard, final FrameLayout overlayFrame,
							final AppCompatTextView artistText, final SimpleDraweeView coverImage, final SimpleDraweeView thumbImage, final AppCompatImageView shuffleButton,
							final RelativeLayout controlsLayout, final AppCompatTextView timeText, final RecyclerView queueList, final AppCompatTextView durationText,
							final AppCompatImageView repeatButton) {
		this.rootView = rootView;
		this.mainLayout = mainLayout;
		this.progressBar = progressBar;
		this.leftIcon = leftIcon;
		this.centerIcon = centerIcon;
		this.rightIcon = rightIcon;
		this.headerLayout = headerLayout;
		this.titleView = titleView;
		this.artworkCard = artworkCard;
		this.overlayFrame = overlayFrame;
		this.artistText = artistText;
		this.coverImage = coverImage;
		this.thumbImage = thumbImage;
		this.shuffleButton = shuffleButton;
		this.controlsLayout = controlsLayout;
		this.timeText = timeText;
		this.queueList = queueList;
		this.durationText = durationText;
		this.repeatButton = repeatButton;
	}

	public RelativeLayout getRootView() {
		return rootView;
	}

	/**
	 * Convenience form with no parent, so the root is neither attached nor given layout params
	 * from a container.
	 */
	public static PlayerBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent is passed with attachToRoot false so the inflater can supply layout params without
	 * attaching the view. The explicit addView then attaches it when asked, which needs a non-null
	 * parent. The view is added before bind runs, so a bind failure leaves it in parent.
	 */
	public static PlayerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.player, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	/**
	 * Lookups run in a fixed order and stop at the first null. id always holds the id of the
	 * lookup just tried, so when the block is left by break it names the failing view.
	 */
	public static PlayerBinding bind(final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			// Constants.mainLayout is also the first id checked by ToolbarLayoutBinding, so both
			// layouts need a view with that id.
			id = Constants.mainLayout;
			final ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
			if (mainLayout == null) {
				break bind;
			}
			id = Constants.playerProgressBar;
			final AppCompatSeekBar progressBar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id);
			if (progressBar == null) {
				break bind;
			}
			id = Constants.playerLeftIcon;
			final ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, id);
			if (leftIcon == null) {
				break bind;
			}
			id = Constants.playerCenterIcon;
			final ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(root, id);
			if (centerIcon == null) {
				break bind;
			}
			id = Constants.playerRightIcon;
			final ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, id);
			if (rightIcon == null) {
				break bind;
			}
			id = Constants.playerHeaderLayout;
			final RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
			if (headerLayout == null) {
				break bind;
			}
			id = Constants.playerTitle;
			final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (titleView == null) {
				break bind;
			}
			id = Constants.playerArtworkCard;
			final CardView artworkCard = (CardView) ViewBindings.findChildViewById(root, id);
			if (artworkCard == null) {
				break bind;
			}
			id = Constants.playerOverlayFrame;
			final FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(root, id);
			if (overlayFrame == null) {
				break bind;
			}
			id = Constants.playerArtistText;
			final AppCompatTextView artistText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (artistText == null) {
				break bind;
			}
			id = Constants.playerCoverImage;
			final SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
			if (coverImage == null) {
				break bind;
			}
			id = Constants.playerThumbImage;
			final SimpleDraweeView thumbImage = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
			if (thumbImage == null) {
				break bind;
			}
			id = Constants.playerShuffleButton;
			final AppCompatImageView shuffleButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
			if (shuffleButton == null) {
				break bind;
			}
			id = Constants.playerControlsLayout;
			final RelativeLayout controlsLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
			if (controlsLayout == null) {
				break bind;
			}
			id = Constants.playerTimeText;
			final AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (timeText == null) {
				break bind;
			}
			// Example: if the fifteen earlier lookups succeed but there is no queue list, id
			// becomes Constants.playerQueueList and this lookup returns null. The duration text
			// and repeat button are then never searched.
			id = Constants.playerQueueList;
			final RecyclerView queueList = (RecyclerView) ViewBindings.findChildViewById(root, id);
			if (queueList == null) {
				break bind;
			}
			id = Constants.playerDurationText;
			final AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (durationText == null) {
				break bind;
			}
			id = Constants.playerRepeatButton;
			final AppCompatImageView repeatButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
			if (repeatButton == null) {
				break bind;
			}
			// The root cast happens only after all eighteen lookups succeed; a root that is not a
			// RelativeLayout throws ClassCastException here.
			return new PlayerBinding((RelativeLayout) root,
									mainLayout,
									progressBar,
									leftIcon,
									centerIcon,
									rightIcon,
									headerLayout,
									titleView,
									artworkCard,
									overlayFrame,
									artistText,
									coverImage,
									thumbImage,
									shuffleButton,
									controlsLayout,
									timeText,
									queueList,
									durationText,
									repeatButton);
		}
		// The exception is a NullPointerException whose message is the fixed prefix plus the
		// resource name. An id with no resource makes getResourceName throw
		// Resources.NotFoundException instead.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
