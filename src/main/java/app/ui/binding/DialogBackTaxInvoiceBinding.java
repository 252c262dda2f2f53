/*
 * Binds a two-button panel layout with a RelativeLayout root, an icon, left and right containers
 * and three text views. inflate creates the tree from LayoutIds.buttonPanelBinding2 and delegates
 * to bind. bind resolves the eight children in a fixed order inside a labeled block. A complete
 * set of lookups returns the binding, and any miss breaks out of the block to a single throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for the button panel layout. */
public final class DialogBackTaxInvoiceBinding {
	/**
	 * Same object as contentLayout, because bind hands the cast root to both constructor
	 * parameters.
	 */
	private final RelativeLayout rootView;

	/** rootView: RelativeLayout. */
	public final RelativeLayout contentLayout;

	public final AppCompatButton firstButton;

	public final AppCompatButton secondButton;

	public final AppCompatImageView iconView;

	public final LinearLayout leftContainer;

	public final LinearLayout rightContainer;

	public final AppCompatTextView titleView;

	public final AppCompatTextView subtitleView;

	public final AppCompatTextView captionView;

	/**
	 * Parameter order differs from field declaration order: contentLayout comes last here, so
	 * arguments must match by position rather than by field order.
	 */
	private DialogBackTaxInvoiceBinding(final RelativeLayout rootView, final AppCompatButton firstButton, final AppCompatButton secondButton, final AppCompatImageView iconView,
									final LinearLayout leftContainer, final LinearLayout rightContainer, final AppCompatTextView titleView, final AppCompatTextView subtitleView,
									final AppCompatTextView captionView, final RelativeLayout contentLayout) {
		this.rootView = rootView;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.iconView = iconView;
		this.leftContainer = leftContainer;
		this.rightContainer = rightContainer;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.captionView = captionView;
		this.contentLayout = contentLayout;
	}

	public RelativeLayout getRootView() {
		return rootView;
	}

	/**
	 * The inflate call itself never attaches, so parent only supplies layout params. If
	 * attachToParent is true, parent must be non-null.
	 */
	public static DialogBackTaxInvoiceBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.buttonPanelBinding2, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	public static DialogBackTaxInvoiceBinding bind(final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			// id is set before every lookup so that a break carries the failing id out of the
			// block. For example, a missing icon leaves id at Constants.buttonPanelIcon.
			id = Constants.buttonPanelFirstButton;
			final AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
			if (firstButton == null) {
				break bind;
			}
			id = Constants.buttonPanelSecondButton;
			final AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
			if (secondButton == null) {
				break bind;
			}
			id = Constants.buttonPanelIcon;
			final AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
			if (iconView == null) {
				break bind;
			}
			id = Constants.buttonPanelLeftContainer;
			final LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (leftContainer == null) {
				break bind;
			}
			id = Constants.buttonPanelRightContainer;
			final LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (rightContainer == null) {
				break bind;
			}
			id = Constants.buttonPanelTitle;
			final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (titleView == null) {
				break bind;
			}
			id = Constants.buttonPanelSubtitle;
			final AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (subtitleView == null) {
				break bind;
			}
			id = Constants.buttonPanelCaption;
			final AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (captionView == null) {
				break bind;
			}
			{
				// The cast waits until all eight lookups pass, so a root that is not a
				// RelativeLayout throws ClassCastException here rather than the missing-view
				// exception.
				final RelativeLayout contentLayout = (RelativeLayout) (root);
				return new DialogBackTaxInvoiceBinding(contentLayout, firstButton, secondButton, iconView, leftContainer, rightContainer, titleView, subtitleView, captionView,
											contentLayout);
			}
		}
		// Runs only after a break, because the block's normal path returns.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
