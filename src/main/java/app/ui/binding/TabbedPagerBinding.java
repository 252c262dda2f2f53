/*
 * Resolves the tabbed pager layout into typed fields: a LoadingLayout root, header and cover
 * views, a nested HeaderBarBinding, a tab strip, a ViewPager, a toolbar and text views. inflate
 * builds the tree from LayoutIds.tabbedPager and calls bind. bind looks up the required children
 * in a fixed order and throws on the first absent one, naming its id. Only subtitleText may be
 * null. The other fields hold views found under the root, the root itself, or the nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding {
	/**
	 * This is the same object as loadingLayout, because bind casts the one root view into both
	 * fields.
	 */
	@NonNull
	private final com.melnevex.core.bnkcore.views.LoadingLayout rootView;

	@NonNull
	public final com.airbnb.lottie.LottieAnimationView animationView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView coverImage;

	@NonNull
	public final HeaderBarBinding includedLayout;

	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView closeImage;

	@NonNull
	public final RelativeLayout topLayout;

	@NonNull
	public final RelativeLayout bottomLayout;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final com.melnevex.core.bnkcore.views.CustomTabLayout tabLayout;

	@NonNull
	public final View divider;

	@NonNull
	public final ViewPager viewPager;

	@NonNull
	public final TextView titleText;

	/**
	 * This is the only optional field. bind stores whatever the lookup returns, so callers must
	 * null-check it before use.
	 */
	@Nullable
	public final androidx.appcompat.widget.AppCompatTextView subtitleText;

	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;

	@NonNull
	public final TextView actionText;

	private TabbedPagerBinding(
			@NonNull com.melnevex.core.bnkcore.views.LoadingLayout rootView,
			@NonNull com.airbnb.lottie.LottieAnimationView animationView,
			@NonNull LinearLayout container,
			@NonNull androidx.constraintlayout.widget.ConstraintLayout headerLayout,
			@NonNull androidx.appcompat.widget.AppCompatImageView coverImage,
			@NonNull HeaderBarBinding includedLayout,
			@NonNull RelativeLayout contentLayout,
			@NonNull com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout,
			@NonNull androidx.appcompat.widget.AppCompatImageView closeImage,
			@NonNull RelativeLayout topLayout,
			@NonNull RelativeLayout bottomLayout,
			@NonNull LinearLayout footerLayout,
			@NonNull com.melnevex.core.bnkcore.views.CustomTabLayout tabLayout,
			@NonNull View divider,
			@NonNull ViewPager viewPager,
			@NonNull TextView titleText,
			@Nullable androidx.appcompat.widget.AppCompatTextView subtitleText,
			@NonNull androidx.appcompat.widget.Toolbar toolbar,
			@NonNull TextView actionText) {
		this.rootView = rootView;
		this.animationView = animationView;
		this.container = container;
		this.headerLayout = headerLayout;
		this.coverImage = coverImage;
		this.includedLayout = includedLayout;
		this.contentLayout = contentLayout;
		this.loadingLayout = loadingLayout;
		this.closeImage = closeImage;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.footerLayout = footerLayout;
		this.tabLayout = tabLayout;
		this.divider = divider;
		this.viewPager = viewPager;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.toolbar = toolbar;
		this.actionText = actionText;
	}

	@NonNull
	public com.melnevex.core.bnkcore.views.LoadingLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TabbedPagerBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is passed only for layout params; the inflater never attaches. Attachment
		// happens manually below, so the returned tree is bound the same way whether or not it was
		// added.
		View root = inflater.inflate(LayoutIds.tabbedPager, parent, false);
		if (attachToParent) {
			// A null parent with attachToParent true throws NullPointerException here, before bind
			// runs.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TabbedPagerBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		missingId: {
			id = Constants.tabbedPagerAnimation;
			LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
			if (animationView == null) {
				break missingId;
			}

			id = Constants.tabbedPagerContainer;
			LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			// This lookup uses Constants.mainConstraintLayout, the same id WebArticleBinding uses
			// for its infoLayout. The lookup matches on that id, not on the field name
			// headerLayout.
			id = Constants.mainConstraintLayout;
			ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = Constants.tabbedPagerCoverImage;
			AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (coverImage == null) {
				break missingId;
			}

			id = Constants.tabbedPagerIncludedBar;
			// Only its presence is checked here. The included layout's own children are resolved
			// by HeaderBarBinding.bind.
			View includedView = ViewBindings.findChildViewById(rootView, id);
			if (includedView == null) {
				break missingId;
			}
			// The nested bind runs before the lookups that follow. Any failure inside it leaves
			// this method ahead of the later missing-view checks, because nothing here catches it.
			HeaderBarBinding includedLayout = HeaderBarBinding.bind(includedView);

			id = Constants.tabbedPagerContentLayout;
			RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			// There is no lookup and no null check here: the root is cast directly. A root that is
			// not a LoadingLayout therefore throws ClassCastException at this step, after the
			// earlier lookups have passed.
			com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout = (com.melnevex.core.bnkcore.views.LoadingLayout) rootView;

			id = Constants.tabbedPagerCloseImage;
			AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (closeImage == null) {
				break missingId;
			}

			id = Constants.tabbedPagerTopLayout;
			RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (topLayout == null) {
				break missingId;
			}

			id = Constants.tabbedPagerBottomLayout;
			RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = Constants.tabbedPagerFooterLayout;
			LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = Constants.tabbedPagerTabLayout;
			CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = Constants.tabbedPagerDivider;
			// The divider is kept as a plain View, so a view of any type that carries this id is
			// accepted.
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = Constants.tabbedPagerViewPager;
			ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			id = Constants.tabbedPagerTitleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// Not required; may be null.
			AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
					Constants.tabbedPagerSubtitleText);

			// id was not updated for the subtitle lookup above, so the subtitle's id never appears
			// in the error message. From here, the required sequence resumes with the toolbar.
			id = Constants.toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = Constants.toolbarText;
			TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (actionText == null) {
				break missingId;
			}

			// The root is cast again, so rootView and loadingLayout end up referring to the same
			// LoadingLayout instance.
			return new TabbedPagerBinding((LoadingLayout) rootView, animationView, container, headerLayout,
					coverImage, includedLayout, contentLayout, loadingLayout, closeImage, topLayout,
					bottomLayout, footerLayout, tabLayout, divider, viewPager, titleText, subtitleText,
					toolbar, actionText);
		}
		// id holds the last required constant assigned before the break. For example, if the tab
		// layout and the divider are both missing, the tab layout's id is reported because it is
		// checked first. An id unknown to these resources makes getResourceName throw
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
