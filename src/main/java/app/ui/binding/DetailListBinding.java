/*
 * Holds typed references to the thirteen views of the detail list layout: leading, trailing,
 * action and footer containers, an avatar image and eight text views. inflate builds
 * LayoutIds.detailList, optionally adds it to a parent, and passes it to bind. bind checks every
 * required id in a fixed order, from the leading container to the footer container. On success it
 * casts the root to RelativeLayout and hands all thirteen views to the private constructor; at the
 * first missing id it throws with that id's resource name. A binding does not change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the detail list layout.
 */
public final class DetailListBinding {
	/**
	 * Fields follow the order in which bind looks them up, which is also the constructor's
	 * parameter order after the root.
	 */
	@NonNull
	public final LinearLayout leadingContainer;

	@NonNull
	public final LinearLayout trailingContainer;

	@NonNull
	public final AppCompatImageView avatarView;

	@NonNull
	public final LinearLayout actionContainer;

	@NonNull
	public final AppCompatTextView primaryText;

	@NonNull
	public final AppCompatTextView secondaryText;

	@NonNull
	public final AppCompatTextView tertiaryText;

	@NonNull
	public final AppCompatTextView quaternaryText;

	@NonNull
	public final AppCompatTextView quinaryText;

	@NonNull
	public final AppCompatTextView senaryText;

	@NonNull
	public final AppCompatTextView septenaryText;

	@NonNull
	public final AppCompatTextView octonaryText;

	@NonNull
	public final LinearLayout footerContainer;

	/**
	 * Root of the inflated layout, kept private and exposed through getRootView; bind casts it to
	 * RelativeLayout.
	 */
	private final RelativeLayout rootView;

	/**
	 * Only bind calls this, after every lookup has returned a view, so no argument reaches it as
	 * null.
	 */
	private DetailListBinding(@NonNull final RelativeLayout rootView,
								@NonNull final LinearLayout leadingContainer,
								@NonNull final LinearLayout trailingContainer,
								@NonNull final AppCompatImageView avatarView,
								@NonNull final LinearLayout actionContainer,
								@NonNull final AppCompatTextView primaryText,
								@NonNull final AppCompatTextView secondaryText,
								@NonNull final AppCompatTextView tertiaryText,
								@NonNull final AppCompatTextView quaternaryText,
								@NonNull final AppCompatTextView quinaryText,
								@NonNull final AppCompatTextView senaryText,
								@NonNull final AppCompatTextView septenaryText,
								@NonNull final AppCompatTextView octonaryText,
								@NonNull final LinearLayout footerContainer) {
		this.rootView = rootView;
		this.leadingContainer = leadingContainer;
		this.trailingContainer = trailingContainer;
		this.avatarView = avatarView;
		this.actionContainer = actionContainer;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.tertiaryText = tertiaryText;
		this.quaternaryText = quaternaryText;
		this.quinaryText = quinaryText;
		this.senaryText = senaryText;
		this.septenaryText = septenaryText;
		this.octonaryText = octonaryText;
		this.footerContainer = footerContainer;
	}

	@NonNull
	public RelativeLayout getRootView() {
		return rootView;
	}

	/**
	 * The view is inflated against parent, but the inflater never attaches it. It is added with
	 * addView only when attachToParent is true, which then requires a non-null parent. bind runs
	 * on the same root either way, so a missing view throws even after the root has been added to
	 * parent.
	 */
	@NonNull
	public static DetailListBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.detailList, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	/**
	 * The lookups stop at the first null, so when several views are missing only the earliest in
	 * this order is reported. For example, if both the avatar and the footer container are absent,
	 * the message names the resource for Constants.detailAvatar.
	 */
	@NonNull
	public static DetailListBinding bind(@NonNull final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			id = Constants.detailLeadingContainer;
			final LinearLayout leadingContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (leadingContainer == null) {
				break bind;
			}
			id = Constants.detailTrailingContainer;
			final LinearLayout trailingContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (trailingContainer == null) {
				break bind;
			}
			id = Constants.detailAvatar;
			final AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
			if (avatarView == null) {
				break bind;
			}
			id = Constants.detailActionContainer;
			final LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (actionContainer == null) {
				break bind;
			}
			id = Constants.detailPrimaryText;
			final AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (primaryText == null) {
				break bind;
			}
			id = Constants.detailSecondaryText;
			final AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (secondaryText == null) {
				break bind;
			}
			id = Constants.detailTertiaryText;
			final AppCompatTextView tertiaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (tertiaryText == null) {
				break bind;
			}
			id = Constants.detailQuaternaryText;
			final AppCompatTextView quaternaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (quaternaryText == null) {
				break bind;
			}
			id = Constants.detailQuinaryText;
			final AppCompatTextView quinaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (quinaryText == null) {
				break bind;
			}
			id = Constants.detailSenaryText;
			final AppCompatTextView senaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (senaryText == null) {
				break bind;
			}
			id = Constants.detailSeptenaryText;
			final AppCompatTextView septenaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (septenaryText == null) {
				break bind;
			}
			id = Constants.detailOctonaryText;
			final AppCompatTextView octonaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (octonaryText == null) {
				break bind;
			}
			id = Constants.detailFooterContainer;
			final LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
			if (footerContainer == null) {
				break bind;
			}
			// This cast runs only after all thirteen lookups succeed. A root that is not a
			// RelativeLayout throws ClassCastException rather than the missing-view
			// NullPointerException.
			return new DetailListBinding((RelativeLayout) root,
											leadingContainer,
											trailingContainer,
											avatarView,
											actionContainer,
											primaryText,
											secondaryText,
											tertiaryText,
											quaternaryText,
											quinaryText,
											senaryText,
											septenaryText,
											octonaryText,
											footerContainer);
		}
		// Reached only through break bind, since the labelled block ends in a return.
		// getResourceName turns the stored id into a package:type/entry name for the message.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
