/*
 * Holds typed references to the five views of the toolbar layout: a main ConstraintLayout, a logo
 * image, a header RelativeLayout, an appcompat Toolbar and a title text. inflate builds
 * LayoutIds.toolbarLayout, optionally attaches it, and calls bind. bind checks the ids in that
 * order and throws with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the toolbar layout.
 */
public final class ToolbarLayoutBinding {
	@NonNull
	public final ConstraintLayout mainLayout;

	@NonNull
	public final AppCompatImageView logoView;

	@NonNull
	public final RelativeLayout headerLayout;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppCompatTextView titleView;

	/**
	 * The inflated root, which bind requires to be a RelativeLayout.
	 */
	private final RelativeLayout rootView;

	private ToolbarLayoutBinding(@NonNull final RelativeLayout rootView,
								@NonNull final ConstraintLayout mainLayout,
								@NonNull final AppCompatImageView logoView,
								@NonNull final RelativeLayout headerLayout,
								@NonNull final Toolbar toolbar,
								@NonNull final AppCompatTextView titleView) {
		this.rootView = rootView;
		this.mainLayout = mainLayout;
		this.logoView = logoView;
		this.headerLayout = headerLayout;
		this.toolbar = toolbar;
		this.titleView = titleView;
	}

	@NonNull
	public RelativeLayout getRootView() {
		return rootView;
	}

	/**
	 * attachToParent set to true needs a non-null parent. The root is added before bind runs, so a
	 * bind failure still leaves it attached.
	 */
	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		{
			final View root = inflater.inflate(LayoutIds.toolbarLayout, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			return bind(root);
		}
	}

	/**
	 * root must be a RelativeLayout; the cast in the return throws ClassCastException only after
	 * all five views have been found.
	 */
	@NonNull
	public static ToolbarLayoutBinding bind(@NonNull final View root) {
		int id;
		// Left with the id of the first missing view.
		bind: {
			id = Constants.mainLayout;
			final ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
			if (mainLayout == null) {
				break bind;
			}
			id = Constants.toolbarLogo;
			final AppCompatImageView logoView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
			if (logoView == null) {
				break bind;
			}
			id = Constants.toolbarHeaderLayout;
			final RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
			if (headerLayout == null) {
				break bind;
			}
			id = Constants.toolbar;
			final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
			if (toolbar == null) {
				break bind;
			}
			// If the toolbar is present but the title is not, id stays Constants.toolbarTitle and
			// the message names that resource.
			id = Constants.toolbarTitle;
			final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
			if (titleView == null) {
				break bind;
			}
			return new ToolbarLayoutBinding((RelativeLayout) root,
											mainLayout,
											logoView,
											headerLayout,
											toolbar,
											titleView);
		}
		// Only a failed lookup reaches this point, because a complete set of views returns from
		// inside the labelled block.
		final String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
