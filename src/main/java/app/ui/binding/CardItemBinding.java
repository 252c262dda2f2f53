/*
 * Holds typed references to the views of the card item layout, whose root is a ConstraintLayout
 * that also serves as the content layout. inflate builds LayoutIds.cardItem, optionally attaches
 * it to parent, and passes it to bind. bind looks up four required ids in order and throws with
 * the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the card item layout.
 */
public final class CardItemBinding {
	@NonNull
	public final CardView cardView;

	@NonNull
	public final SimpleDraweeView photoView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final AppCompatTextView titleView;

	@NonNull
	public final AppCompatTextView subtitleView;

	/**
	 * Same object as contentLayout, because bind passes the root, cast once, for both arguments.
	 */
	private final ConstraintLayout rootView;

	private CardItemBinding(@NonNull final ConstraintLayout rootView,
								@NonNull final CardView cardView,
								@NonNull final SimpleDraweeView photoView,
								@NonNull final ConstraintLayout contentLayout,
								@NonNull final AppCompatTextView titleView,
								@NonNull final AppCompatTextView subtitleView) {
		this.rootView = rootView;
		this.cardView = cardView;
		this.photoView = photoView;
		this.contentLayout = contentLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	@NonNull
	public ConstraintLayout getRootView() {
		return rootView;
	}

	/**
	 * parent must be non-null when attachToParent is true; otherwise it is given to the inflater
	 * only so the root gets its layout params.
	 */
	@NonNull
	public static CardItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.cardItem, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	@NonNull
	public static CardItemBinding bind(@NonNull final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			id = Constants.cardView;
			final CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
			if (cardView == null) {
				break bind;
			}
			id = Constants.cardItemPhoto;
			final SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
			if (photoView == null) {
				break bind;
			}
			{
				// The content layout is not looked up by id: it is root itself. A root that is not
				// a ConstraintLayout throws ClassCastException here, after the card view and photo
				// have been found but before the title and subtitle are checked.
				final ConstraintLayout contentLayout = (ConstraintLayout) (root);
				id = Constants.cardItemTitle;
				final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
				if (titleView == null) {
					break bind;
				}
				id = Constants.cardItemSubtitle;
				final AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
				if (subtitleView == null) {
					break bind;
				}
				return new CardItemBinding(contentLayout,
											cardView,
											photoView,
											contentLayout,
											titleView,
											subtitleView);
			}
		}
		// id holds the last lookup attempted, for example Constants.cardItemSubtitle when every
		// view but the subtitle is present.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
