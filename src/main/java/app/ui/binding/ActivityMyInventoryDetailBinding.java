/*
 * Holds the views of a refresh-list detail layout whose root is a LoadingLayout. These include a
 * header with title, subtitle, count and image, a footer with two texts, the refresh control,
 * empty text, a close icon and the toolbar. inflate creates the layout and hands the root to bind,
 * which checks thirteen child ids in order. It constructs the holder only if all thirteen views
 * are present; otherwise it throws a NullPointerException naming the first missing id. The root
 * view fills both rootView and loadingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyInventoryDetailBinding {
	/**
	 * Same object as loadingLayout; this is what getRoot returns.
	 */
	@NonNull
	private final com.melnevex.core.bnkcore.views.LoadingLayout rootView;

	/**
	 * Looked up under Constants.mainConstraintLayout, an id that does not match the field name.
	 */
	@NonNull
	public final ConstraintLayout headerLayout;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView countText;

	/**
	 * A Fresco SimpleDraweeView, looked up under Constants.refreshListImage.
	 */
	@NonNull
	public final SimpleDraweeView imageView;

	@NonNull
	public final RelativeLayout footerLayout;

	@NonNull
	public final AppCompatTextView primaryText;

	@NonNull
	public final AppCompatTextView secondaryText;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	@NonNull
	public final AppCompatTextView emptyText;

	@NonNull
	public final com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout;

	@NonNull
	public final AppCompatImageView closeImage;

	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;

	/**
	 * Looked up under Constants.toolbarText.
	 */
	@NonNull
	public final AppCompatTextView actionText;

	/**
	 * Only bind calls this, after all thirteen lookups succeed. Arguments are matched by position,
	 * and several share the type AppCompatTextView, so a swapped pair would compile and wire the
	 * wrong views.
	 */
	private ActivityMyInventoryDetailBinding(
			@NonNull com.melnevex.core.bnkcore.views.LoadingLayout rootView,
			@NonNull ConstraintLayout headerLayout,
			@NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView subtitleText,
			@NonNull AppCompatTextView countText,
			@NonNull SimpleDraweeView imageView,
			@NonNull RelativeLayout footerLayout,
			@NonNull AppCompatTextView primaryText,
			@NonNull AppCompatTextView secondaryText,
			@NonNull SwipeRefreshLayout refreshLayout,
			@NonNull AppCompatTextView emptyText,
			@NonNull com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout,
			@NonNull AppCompatImageView closeImage,
			@NonNull androidx.appcompat.widget.Toolbar toolbar,
			@NonNull AppCompatTextView actionText) {
		this.rootView = rootView;
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.countText = countText;
		this.imageView = imageView;
		this.footerLayout = footerLayout;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.refreshLayout = refreshLayout;
		this.emptyText = emptyText;
		this.loadingLayout = loadingLayout;
		this.closeImage = closeImage;
		this.toolbar = toolbar;
		this.actionText = actionText;
	}

	/**
	 * Returns the root passed to bind, cast to LoadingLayout.
	 */
	@NonNull
	public com.melnevex.core.bnkcore.views.LoadingLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and leaves the root detached.
	 */
	@NonNull
	public static ActivityMyInventoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The parent only supplies layout params during inflation, and attaching happens via addView.
	 * With attachToParent true, a null parent makes that call throw.
	 */
	@NonNull
	public static ActivityMyInventoryDetailBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.refreshList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMyInventoryDetailBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		missingId: {
			id = Constants.mainConstraintLayout;
			// findChildViewById searches the root's descendants but not the root itself. The
			// explicit cast throws ClassCastException if this id holds a view of another class.
			ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = Constants.refreshListTitleText;
			AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Constants.refreshListSubtitleText;
			AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = Constants.refreshListCountText;
			AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (countText == null) {
				break missingId;
			}

			id = Constants.refreshListImage;
			SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			id = Constants.refreshListFooterLayout;
			RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = Constants.refreshListPrimaryText;
			AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (primaryText == null) {
				break missingId;
			}

			id = Constants.refreshListSecondaryText;
			AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (secondaryText == null) {
				break missingId;
			}

			id = Constants.refreshListRefreshLayout;
			SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = Constants.refreshListEmptyText;
			AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null) {
				break missingId;
			}

			// The root is reused rather than looked up, so id is not reassigned at this step. The
			// cast throws ClassCastException if the root is not a LoadingLayout.
			com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout = (com.melnevex.core.bnkcore.views.LoadingLayout) rootView;

			id = Constants.refreshListCloseImage;
			AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (closeImage == null) {
				break missingId;
			}

			// toolbar and actionText use ids from outside the refreshList-named constants, yet
			// they must still exist somewhere under this root.
			id = Constants.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = Constants.toolbarText;
			AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (actionText == null) {
				break missingId;
			}

			// The root is cast again here, giving the same object that is passed as loadingLayout.
			return new ActivityMyInventoryDetailBinding((LoadingLayout) rootView, headerLayout, titleText, subtitleText,
					countText, imageView, footerLayout, primaryText, secondaryText, refreshLayout, emptyText,
					loadingLayout, closeImage, toolbar, actionText);
		}
		// getResourceName turns the numeric id of the failed lookup into a readable name for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
