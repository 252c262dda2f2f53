/*
 * Collects the views of the web article layout into public final fields. The layout has a
 * LinearLayout root holding header, banner, toolbar, info, footer and action areas, plus a
 * NestedScrollView and a WebView. inflate builds the tree from LayoutIds.webArticle and passes it
 * to bind, which checks thirteen required children in a fixed order. The first absent child aborts
 * the build with a NullPointerException naming its resource. No field here is optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class WebArticleBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RelativeLayout headerLayout;

	@NonNull
	public final RelativeLayout bannerLayout;

	@NonNull
	public final AppCompatImageView backImage;

	@NonNull
	public final AppCompatImageView shareImage;

	@NonNull
	public final RelativeLayout toolbarContainer;

	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;

	@NonNull
	public final TextView titleText;

	/**
	 * This field is bound from Constants.mainConstraintLayout, the same id TabbedPagerBinding uses
	 * for its headerLayout.
	 */
	@NonNull
	public final ConstraintLayout infoLayout;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final RelativeLayout actionLayout;

	@NonNull
	public final LinearLayout bottomLayout;

	@NonNull
	public final NestedScrollView scrollView;

	/**
	 * This holds the view bind found by id. The binding keeps no settings of its own, so any
	 * WebView configuration is left to the caller.
	 */
	@NonNull
	public final WebView webView;

	private WebArticleBinding(
			@NonNull LinearLayout rootView,
			@NonNull RelativeLayout headerLayout,
			@NonNull RelativeLayout bannerLayout,
			@NonNull AppCompatImageView backImage,
			@NonNull AppCompatImageView shareImage,
			@NonNull RelativeLayout toolbarContainer,
			@NonNull androidx.appcompat.widget.Toolbar toolbar,
			@NonNull TextView titleText,
			@NonNull ConstraintLayout infoLayout,
			@NonNull LinearLayout footerLayout,
			@NonNull RelativeLayout actionLayout,
			@NonNull LinearLayout bottomLayout,
			@NonNull NestedScrollView scrollView,
			@NonNull WebView webView) {
		this.rootView = rootView;
		this.headerLayout = headerLayout;
		this.bannerLayout = bannerLayout;
		this.backImage = backImage;
		this.shareImage = shareImage;
		this.toolbarContainer = toolbarContainer;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.infoLayout = infoLayout;
		this.footerLayout = footerLayout;
		this.actionLayout = actionLayout;
		this.bottomLayout = bottomLayout;
		this.scrollView = scrollView;
		this.webView = webView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static WebArticleBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent lets the inflater derive layout params for the root without attaching
		// it. Attachment is handled separately below.
		View root = inflater.inflate(LayoutIds.webArticle, parent, false);
		if (attachToParent) {
			// This dereferences parent, so attachToParent true requires a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WebArticleBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		missingId: {
			id = Constants.webArticleHeaderLayout;
			RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = Constants.webArticleBannerLayout;
			RelativeLayout bannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (bannerLayout == null) {
				break missingId;
			}

			id = Constants.webArticleBackImage;
			AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (backImage == null) {
				break missingId;
			}

			id = Constants.webArticleShareImage;
			AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (shareImage == null) {
				break missingId;
			}

			id = Constants.webArticleToolbarContainer;
			RelativeLayout toolbarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (toolbarContainer == null) {
				break missingId;
			}

			id = Constants.webArticleToolbar;
			// The field is typed as the AppCompat Toolbar. A framework android.widget.Toolbar
			// carrying this id would fail the cast with ClassCastException rather than being
			// reported as missing.
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = Constants.webArticleTitleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Constants.mainConstraintLayout;
			ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (infoLayout == null) {
				break missingId;
			}

			id = Constants.webArticleFooterLayout;
			LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = Constants.webArticleActionLayout;
			RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (actionLayout == null) {
				break missingId;
			}

			id = Constants.webArticleBottomLayout;
			LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = Constants.webArticleScrollView;
			NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = Constants.webArticleWebView;
			// This is the final required check. The binding is constructed only when all thirteen
			// lookups have returned a view.
			WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
			if (webView == null) {
				break missingId;
			}

			// The root is cast to LinearLayout without a lookup. A different root type throws
			// ClassCastException here even when every child exists.
			return new WebArticleBinding((LinearLayout) rootView, headerLayout, bannerLayout, backImage,
					shareImage, toolbarContainer, toolbar, titleText, infoLayout, footerLayout, actionLayout,
					bottomLayout, scrollView, webView);
		}
		// id names whichever lookup broke out. For example, if only the share image is missing, it
		// holds Constants.webArticleShareImage, since the header, banner and back image were found
		// first. The resource name of that id is what appears after the fixed message prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
