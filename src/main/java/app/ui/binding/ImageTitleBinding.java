/*
 * Wraps a RelativeLayout-rooted layout that holds a nested RelativeLayout, an image and two text
 * views. inflate creates the tree detached, attaches it when asked, and passes it to bind. bind
 * casts the root first, then looks up the four children in order and throws, naming the first one
 * that is not found.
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

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding {

	/**
	 * Refers to the root view itself, the same object getRoot returns, not to a looked-up child.
	 */
	@NonNull
	public final RelativeLayout layout1;

	@NonNull
	public final RelativeLayout layout2;

	@NonNull
	public final AppCompatImageView imageView;

	@NonNull
	public final AppCompatTextView textView1;

	@NonNull
	public final AppCompatTextView textView2;

	@NonNull
	private final RelativeLayout mRoot;

	private ImageTitleBinding(
		@NonNull RelativeLayout root,
		@NonNull RelativeLayout layout1,
		@NonNull RelativeLayout layout2,
		@NonNull AppCompatImageView imageView,
		@NonNull AppCompatTextView textView1,
		@NonNull AppCompatTextView textView2
	) {
		mRoot = root;
		this.layout1 = layout1;
		this.layout2 = layout2;
		this.imageView = imageView;
		this.textView1 = textView1;
		this.textView2 = textView2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return mRoot;
	}

	@NonNull
	public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached and added by hand below, so parent must be non-null whenever
		// attachToParent is true.
		View root = inflater.inflate(LayoutIds.imageTitleLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageTitleBinding bind(@NonNull View view) {
		// The cast comes before any lookup, so a root of another type throws ClassCastException
		// even when every child is present.
		RelativeLayout layout1 = (RelativeLayout) view;
		// id tracks the lookup in progress, so the error at the end names the first child that
		// came back null.
		int id = Constants.imageTitleLayout2Id;
		RelativeLayout layout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
		if (layout2 != null) {
			id = Constants.imageTitleImageViewId;
			AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
			if (imageView != null) {
				id = Constants.imageTitleTextView1Id;
				AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
				if (textView1 != null) {
					id = Constants.imageTitleTextView2Id;
					AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
					if (textView2 != null) {
						// layout1 is passed twice, once as the root and once as the public field,
						// so both name the same RelativeLayout.
						return new ImageTitleBinding(layout1, layout1, layout2, imageView, textView1, textView2);
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
