/*
 * Binds an inflated layout whose root is a FrameLayout to an avatar image, a badge image and two
 * text views. inflate creates the tree and passes it to bind, which either returns a fully filled
 * binding or throws for the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogShareSuccessBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final SimpleDraweeView avatarImage;

	@NonNull
	public final ImageView badgeImage;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView dateText;

	private DialogShareSuccessBinding(
			@NonNull FrameLayout rootView,
			@NonNull SimpleDraweeView avatarImage,
			@NonNull ImageView badgeImage,
			@NonNull TextView nameText,
			@NonNull TextView dateText) {
		this.rootView = rootView;
		this.avatarImage = avatarImage;
		this.badgeImage = badgeImage;
		this.nameText = nameText;
		this.dateText = dateText;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * parent only supplies layout params during inflation. It is added to separately, so it must
	 * be non-null whenever attachToParent is true.
	 */
	@NonNull
	public static DialogShareSuccessBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.avatarItem, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogShareSuccessBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		missingId: {
			id = Constants.avatarItemImage;
			SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			id = Constants.avatarItemBadge;
			ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (badgeImage == null) {
				break missingId;
			}

			id = Constants.avatarItemNameText;
			TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = Constants.avatarItemDateText;
			TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (dateText == null) {
				break missingId;
			}

			// The root is cast rather than looked up, because findChildViewById searches only
			// below it. A non-FrameLayout root throws ClassCastException.
			return new DialogShareSuccessBinding((FrameLayout) rootView, avatarImage, badgeImage, nameText,
					dateText);
		}
		// The message carries the full resource name of the failed lookup. For example, if the
		// badge is found but nameText is not, id still equals Constants.avatarItemNameText.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
