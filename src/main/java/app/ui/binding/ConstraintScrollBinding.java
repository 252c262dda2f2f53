/*
 * Binds a ConstraintLayout-rooted screen layout to typed references for its children, among them a
 * scroll view, a toolbar, a SimpleDraweeView photo and a plain divider View. The one-argument
 * inflate forwards to the three-argument one with no parent. That method inflates detached,
 * attaches on request and passes the result to bind. bind resolves the children one at a time in
 * the order the fields are declared and builds the holder only when all are present; otherwise it
 * throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintScrollBinding {

	/**
	 * Found through Constants.contentId, the same id constant LoadingCardBinding reads as a
	 * CardView; lookups are relative to the view handed to bind, so this layout must put a
	 * ConstraintLayout under that id.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final AppCompatButton button;

	@NonNull
	public final AppCompatImageView imageView1;

	@NonNull
	public final SimpleDraweeView photo;

	@NonNull
	public final RelativeLayout relativeLayout;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final LinearLayout linearLayout;

	@NonNull
	public final AppCompatTextView textView1;

	@NonNull
	public final AppCompatTextView textView2;

	@NonNull
	public final AppCompatTextView textView3;

	@NonNull
	public final AppCompatTextView textView4;

	@NonNull
	public final AppCompatImageView imageView2;

	/**
	 * Declared as a plain TextView, unlike its AppCompatTextView siblings, so the cast in bind
	 * accepts any TextView subclass under this id.
	 */
	@NonNull
	public final TextView textView5;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppCompatTextView textView6;

	/**
	 * Kept as a plain View and stored without a cast, so a widget of any type under the divider id
	 * satisfies bind.
	 */
	@NonNull
	public final View divider;

	@NonNull
	private final ConstraintLayout mRoot;

	/**
	 * Called only from bind, after every lookup has returned non-null, so each argument is already
	 * known to be present.
	 */
	private ConstraintScrollBinding(
		@NonNull ConstraintLayout root,
		@NonNull ConstraintLayout contentLayout,
		@NonNull AppCompatButton button,
		@NonNull AppCompatImageView imageView1,
		@NonNull SimpleDraweeView photo,
		@NonNull RelativeLayout relativeLayout,
		@NonNull ScrollView scrollView,
		@NonNull LinearLayout linearLayout,
		@NonNull AppCompatTextView textView1,
		@NonNull AppCompatTextView textView2,
		@NonNull AppCompatTextView textView3,
		@NonNull AppCompatTextView textView4,
		@NonNull AppCompatImageView imageView2,
		@NonNull TextView textView5,
		@NonNull Toolbar toolbar,
		@NonNull AppCompatTextView textView6,
		@NonNull View divider
	) {
		mRoot = root;
		this.contentLayout = contentLayout;
		this.button = button;
		this.imageView1 = imageView1;
		this.photo = photo;
		this.relativeLayout = relativeLayout;
		this.scrollView = scrollView;
		this.linearLayout = linearLayout;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.imageView2 = imageView2;
		this.textView5 = textView5;
		this.toolbar = toolbar;
		this.textView6 = textView6;
		this.divider = divider;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return mRoot;
	}

	@NonNull
	public static ConstraintScrollBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflated root gets no layout parameters from a parent and nothing
		// is attached; use the three-argument form when a container is known.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ConstraintScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated detached and added by hand below, so parent must be non-null
		// whenever attachToParent is true, or addView throws.
		View root = inflater.inflate(LayoutIds.constraintScrollLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ConstraintScrollBinding bind(@NonNull View view) {
		// id is reassigned before each lookup so that, when one returns null, it still holds that
		// child's id for the error message; for example, if the photo is missing, id holds
		// Constants.photoId and the lookups from relativeLayout onward never run.
		int id = Constants.contentId;
		ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
		if (contentLayout != null) {
			id = Constants.buttonId;
			AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
			if (button != null) {
				id = Constants.imageView1Id;
				AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
				if (imageView1 != null) {
					id = Constants.photoId;
					SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
					if (photo != null) {
						id = Constants.relativeLayoutId;
						RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
						if (relativeLayout != null) {
							id = Constants.scrollViewId;
							ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
							if (scrollView != null) {
								id = Constants.linearLayoutId;
								LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
								if (linearLayout != null) {
									id = Constants.scrollTextView1Id;
									AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
									if (textView1 != null) {
										id = Constants.scrollTextView2Id;
										AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
										if (textView2 != null) {
											id = Constants.scrollTextView3Id;
											AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
											if (textView3 != null) {
												id = Constants.scrollTextView4Id;
												AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
												if (textView4 != null) {
													id = Constants.scrollImageView2Id;
													AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
													if (imageView2 != null) {
														id = Constants.scrollTextView5Id;
														TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
														if (textView5 != null) {
															id = Constants.toolbarId;
															Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
															if (toolbar != null) {
																// The field named textView6 is found through
																// Constants.textView13Id, an id constant
																// LoadingCardBinding also uses for its textView13;
																// when editing the layout, go by the id, not the
																// field name.
																id = Constants.textView13Id;
																AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																if (textView6 != null) {
																	id = Constants.dividerId;
																	// findChildViewById already returns a View, so this
																	// lookup needs no cast and only its presence is
																	// checked.
																	View divider = ViewBindings.findChildViewById(view, id);
																	if (divider != null) {
																		// The root is cast to ConstraintLayout only here,
																		// after all lookups succeed, so a root of another
																		// type fails with ClassCastException only for
																		// layouts whose children are all present.
																		return new ConstraintScrollBinding((ConstraintLayout) view, contentLayout, button, imageView1, photo, relativeLayout, scrollView, linearLayout, textView1, textView2, textView3, textView4, imageView2, textView5, toolbar, textView6, divider);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only after a null lookup; getResourceName converts the tracked id into its
		// resource name for the message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
