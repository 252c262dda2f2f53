/*
 * Holds typed references to the seven views of the card grid item layout, so callers do not have
 * to look them up by id again. inflate builds the layout from LayoutIds.cardGridItem, optionally
 * adds it to a parent, and passes the root to bind. bind checks each required id in a fixed order.
 * It either returns a binding over the root and those views or throws with the name of the first
 * id it could not find. Instances hold no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the card grid item layout.
 */
public final class CardGridItemBinding {
	@NonNull
	public final CardView cardView;

	@NonNull
	public final SimpleDraweeView photoView;

	@NonNull
	public final AppCompatTextView titleView;

	@NonNull
	public final SimpleDraweeView thumbnailView;

	@NonNull
	public final AppCompatTextView descriptionView;

	@NonNull
	public final CardView actionCardView;

	@NonNull
	public final AppCompatButton actionButton;

	/**
	 * The inflated root itself, which bind casts to LinearLayout; the public fields are views
	 * found beneath it.
	 */
	private final LinearLayout rootView;

	private CardGridItemBinding(@NonNull final LinearLayout rootView,
								@NonNull final CardView cardView,
								@NonNull final SimpleDraweeView photoView,
								@NonNull final AppCompatTextView titleView,
								@NonNull final SimpleDraweeView thumbnailView,
								@NonNull final AppCompatTextView descriptionView,
								@NonNull final CardView actionCardView,
								@NonNull final AppCompatButton actionButton) {
		this.rootView = rootView;
		this.cardView = cardView;
		this.photoView = photoView;
		this.titleView = titleView;
		this.thumbnailView = thumbnailView;
		this.descriptionView = descriptionView;
		this.actionCardView = actionCardView;
		this.actionButton = actionButton;
	}

	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * The inflater gets parent with attachToRoot false, so the root can take its layout params
	 * from parent without being added. Adding happens only through the explicit addView, so parent
	 * must be non-null whenever attachToParent is true.
	 */
	@NonNull
	public static CardGridItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.cardGridItem, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	/**
	 * root must be a LinearLayout, or the cast in the return throws ClassCastException after all
	 * lookups have succeeded. A null lookup breaks out of the labelled block with id still set to
	 * that lookup's id.
	 */
	@NonNull
	public static CardGridItemBinding bind(@NonNull final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			id = Constants.cardView;
			final CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
			if (cardView == null) {
				break bind;
			}
			id = Constants.cardGridPhoto;
			final SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
			if (photoView == null) {
				break bind;
			}
			id = Constants.cardGridTitle;
			final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (titleView == null) {
				break bind;
			}
			id = Constants.cardGridThumbnail;
			final SimpleDraweeView thumbnailView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
			if (thumbnailView == null) {
				break bind;
			}
			id = Constants.cardGridDescription;
			final AppCompatTextView descriptionView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (descriptionView == null) {
				break bind;
			}
			id = Constants.cardGridActionCard;
			final CardView actionCardView = (CardView) ViewBindings.findChildViewById(root, id);
			if (actionCardView == null) {
				break bind;
			}
			id = Constants.cardGridActionButton;
			final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
			if (actionButton == null) {
				break bind;
			}
			return new CardGridItemBinding((LinearLayout) root,
											cardView,
											photoView,
											titleView,
											thumbnailView,
											descriptionView,
											actionCardView,
											actionButton);
		}
		// Example: if the card view and photo are found but the title is not, id is
		// Constants.cardGridTitle here, so the message names that resource in package:type/entry
		// form. An id with no resource makes getResourceName throw instead.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
