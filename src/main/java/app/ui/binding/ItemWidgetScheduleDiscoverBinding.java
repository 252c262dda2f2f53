/*
 * Binds a ConstraintLayout-rooted layout to nine required children: an inner content layout, three
 * drawee images and five text views. inflate builds the tree from the layout resource and calls
 * bind on the root. bind resolves each child in a fixed order inside a labelled block; the first
 * null breaks out with its id still in id. After the block, that id is turned into its resource
 * name and thrown in a NullPointerException, so no holder is ever built with a missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemWidgetScheduleDiscoverBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final SimpleDraweeView coverImage;

	@NonNull
	public final SimpleDraweeView thumbnailImage;

	@NonNull
	public final SimpleDraweeView bannerImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView viewCountText;

	@NonNull
	public final TextView likeCountText;

	private ItemWidgetScheduleDiscoverBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout contentLayout,
			@NonNull SimpleDraweeView coverImage,
			@NonNull SimpleDraweeView thumbnailImage,
			@NonNull SimpleDraweeView bannerImage,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText,
			@NonNull TextView timeText,
			@NonNull TextView viewCountText,
			@NonNull TextView likeCountText) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.coverImage = coverImage;
		this.thumbnailImage = thumbnailImage;
		this.bannerImage = bannerImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.viewCountText = viewCountText;
		this.likeCountText = likeCountText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemWidgetScheduleDiscoverBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent supplies layout params during inflation; the view is attached only below, and
		// only when asked, which then needs a non-null parent.
		View root = inflater.inflate(LayoutIds.profileHeaderBinding3, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Lookup order matches the field order, so the error names the earliest missing child in that
	 * order, not every missing one.
	 */
	@NonNull
	public static ItemWidgetScheduleDiscoverBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		// Leaving this block by break is the only path to the throw; a normal finish returns from
		// inside it.
		missingId: {
			id = Constants.profileHeaderContent;
			ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = Constants.profileHeaderCoverImage;
			SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
			if (coverImage == null) {
				break missingId;
			}

			id = Constants.profileHeaderThumbnailImage;
			SimpleDraweeView thumbnailImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
			if (thumbnailImage == null) {
				break missingId;
			}

			id = Constants.profileHeaderBannerImage;
			SimpleDraweeView bannerImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
			if (bannerImage == null) {
				break missingId;
			}

			id = Constants.profileHeaderTitleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Constants.profileHeaderSubtitleText;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = Constants.profileHeaderTimeText;
			TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (timeText == null) {
				break missingId;
			}

			id = Constants.profileHeaderViewCountText;
			TextView viewCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (viewCountText == null) {
				break missingId;
			}

			id = Constants.profileHeaderLikeCountText;
			TextView likeCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (likeCountText == null) {
				break missingId;
			}

			// All nine lookups passed here; the cast requires the layout's top element to be a
			// ConstraintLayout.
			return new ItemWidgetScheduleDiscoverBinding((ConstraintLayout) rootView, contentLayout, coverImage,
					thumbnailImage, bannerImage, titleText, subtitleText, timeText, viewCountText,
					likeCountText);
		}
		// id is the last id assigned before the break; if the view count text is missing, the
		// eight views before it were found and the message names profileHeaderViewCountText.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
