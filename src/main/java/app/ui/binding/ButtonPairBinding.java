/*
 * Inflates or wraps a RelativeLayout-rooted layout that holds two buttons, an image, two linear
 * layouts and three text views, and exposes each one as a typed final field. inflate builds the
 * view tree detached, adds it to the parent on request, and hands it to bind. bind looks up each
 * child by id in a fixed order and builds the holder only if every lookup succeeds. The root is
 * reachable through getRoot and through the public layout field, which hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding {

	@NonNull
	public final AppCompatButton button1;

	@NonNull
	public final AppCompatButton button2;

	@NonNull
	public final AppCompatImageView imageView;

	@NonNull
	public final LinearLayout linearLayout1;

	@NonNull
	public final LinearLayout linearLayout2;

	@NonNull
	public final AppCompatTextView textView1;

	@NonNull
	public final AppCompatTextView textView2;

	@NonNull
	public final AppCompatTextView textView3;

	@NonNull
	public final RelativeLayout layout;

	/**
	 * Holds the view passed as root; bind passes the inflated root both here and as layout, so the
	 * two refer to one RelativeLayout.
	 */
	@NonNull
	private final RelativeLayout mRoot;

	private ButtonPairBinding(
		@NonNull RelativeLayout root,
		@NonNull AppCompatButton button1,
		@NonNull AppCompatButton button2,
		@NonNull AppCompatImageView imageView,
		@NonNull LinearLayout linearLayout1,
		@NonNull LinearLayout linearLayout2,
		@NonNull AppCompatTextView textView1,
		@NonNull AppCompatTextView textView2,
		@NonNull AppCompatTextView textView3,
		@NonNull RelativeLayout layout
	) {
		mRoot = root;
		this.button1 = button1;
		this.button2 = button2;
		this.imageView = imageView;
		this.linearLayout1 = linearLayout1;
		this.linearLayout2 = linearLayout2;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.layout = layout;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return mRoot;
	}

	@NonNull
	public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false still lets the parent supply layout parameters but
		// does not add the view; the add is done by hand just below, so parent must be non-null
		// whenever attachToParent is true, or addView throws.
		View root = inflater.inflate(LayoutIds.buttonPairLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ButtonPairBinding bind(@NonNull View view) {
		// id is reassigned before each lookup, so when a lookup returns null it still holds that
		// child's id and the error below names the first missing view; no later lookups run after
		// a miss.
		int id = Constants.buttonPairButton1Id;
		AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (button1 != null) {
			id = Constants.buttonPairButton2Id;
			AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
			if (button2 != null) {
				id = Constants.buttonPairImageViewId;
				AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
				if (imageView != null) {
					id = Constants.buttonPairLinearLayout1Id;
					LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
					if (linearLayout1 != null) {
						id = Constants.buttonPairLinearLayout2Id;
						LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
						if (linearLayout2 != null) {
							id = Constants.buttonPairTextView1Id;
							AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
							if (textView1 != null) {
								id = Constants.buttonPairTextView2Id;
								AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
								if (textView2 != null) {
									id = Constants.buttonPairTextView3Id;
									AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
									if (textView3 != null) {
										RelativeLayout layout;
										// The root is cast, not looked up, so a root that is not a
										// RelativeLayout fails with ClassCastException rather than
										// the missing-view error, and only once every child has
										// been found.
										RelativeLayout mRoot = layout = (RelativeLayout) view;
										return new ButtonPairBinding(mRoot, button1, button2, imageView, linearLayout1, linearLayout2, textView1, textView2, textView3, layout);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; getResourceName turns the tracked numeric
		// id into its resource name for the message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
