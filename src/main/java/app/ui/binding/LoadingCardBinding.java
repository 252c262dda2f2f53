/*
 * Binds a layout whose root is a LoadingLayout to typed references for a card, two buttons, a
 * toolbar, an image, eight RelativeLayouts and thirteen text views. The one-argument inflate
 * forwards with no parent; the three-argument one inflates detached, attaches on request and calls
 * bind. bind walks the children in field order and sets id before each lookup so that a miss can
 * be reported by resource name. It builds the holder only after the last text view is found. The
 * root appears twice, as the value of getRoot and as the public loadingView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingCardBinding {

	@NonNull
	public final AppCompatButton button;

	/**
	 * Located with Constants.contentId, which ConstraintScrollBinding reads as a ConstraintLayout;
	 * the cast here needs a CardView under that id in this layout.
	 */
	@NonNull
	public final CardView cardView;

	@NonNull
	public final AppCompatTextView textView1;

	@NonNull
	public final RelativeLayout layout1;

	@NonNull
	public final AppCompatTextView textView2;

	@NonNull
	public final AppCompatTextView textView3;

	@NonNull
	public final RelativeLayout layout2;

	@NonNull
	public final AppCompatTextView textView4;

	@NonNull
	public final AppCompatTextView textView5;

	@NonNull
	public final RelativeLayout layout3;

	@NonNull
	public final AppCompatTextView textView6;

	@NonNull
	public final AppCompatImageView imageView;

	@NonNull
	public final RelativeLayout layout4;

	@NonNull
	public final RelativeLayout layout5;

	/**
	 * Not a looked-up child: bind stores the root view itself here, so loadingView and getRoot
	 * return the same LoadingLayout.
	 */
	@NonNull
	public final LoadingLayout loadingView;

	@NonNull
	public final AppCompatButton button2;

	@NonNull
	public final AppCompatTextView textView7;

	@NonNull
	public final RelativeLayout layout6;

	@NonNull
	public final AppCompatTextView textView8;

	@NonNull
	public final AppCompatTextView textView9;

	@NonNull
	public final RelativeLayout layout7;

	@NonNull
	public final AppCompatTextView textView10;

	@NonNull
	public final RelativeLayout layout8;

	@NonNull
	public final AppCompatTextView textView11;

	@NonNull
	public final AppCompatTextView textView12;

	/**
	 * Uses Constants.toolbarId, the same id constant ConstraintScrollBinding uses for its toolbar;
	 * each binding resolves it within its own tree.
	 */
	@NonNull
	public final Toolbar toolbar;

	/**
	 * Found through Constants.textView13Id, which ConstraintScrollBinding stores in its textView6
	 * field.
	 */
	@NonNull
	public final AppCompatTextView textView13;

	@NonNull
	private final LoadingLayout mRoot;

	/**
	 * Only bind calls this, after every lookup has returned non-null; root and loadingView receive
	 * the same object.
	 */
	private LoadingCardBinding(
		@NonNull LoadingLayout root,
		@NonNull AppCompatButton button,
		@NonNull CardView cardView,
		@NonNull AppCompatTextView textView1,
		@NonNull RelativeLayout layout1,
		@NonNull AppCompatTextView textView2,
		@NonNull AppCompatTextView textView3,
		@NonNull RelativeLayout layout2,
		@NonNull AppCompatTextView textView4,
		@NonNull AppCompatTextView textView5,
		@NonNull RelativeLayout layout3,
		@NonNull AppCompatTextView textView6,
		@NonNull AppCompatImageView imageView,
		@NonNull RelativeLayout layout4,
		@NonNull RelativeLayout layout5,
		@NonNull LoadingLayout loadingView,
		@NonNull AppCompatButton button2,
		@NonNull AppCompatTextView textView7,
		@NonNull RelativeLayout layout6,
		@NonNull AppCompatTextView textView8,
		@NonNull AppCompatTextView textView9,
		@NonNull RelativeLayout layout7,
		@NonNull AppCompatTextView textView10,
		@NonNull RelativeLayout layout8,
		@NonNull AppCompatTextView textView11,
		@NonNull AppCompatTextView textView12,
		@NonNull Toolbar toolbar,
		@NonNull AppCompatTextView textView13
	) {
		mRoot = root;
		this.button = button;
		this.cardView = cardView;
		this.textView1 = textView1;
		this.layout1 = layout1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.layout2 = layout2;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.layout3 = layout3;
		this.textView6 = textView6;
		this.imageView = imageView;
		this.layout4 = layout4;
		this.layout5 = layout5;
		this.loadingView = loadingView;
		this.button2 = button2;
		this.textView7 = textView7;
		this.layout6 = layout6;
		this.textView8 = textView8;
		this.textView9 = textView9;
		this.layout7 = layout7;
		this.textView10 = textView10;
		this.layout8 = layout8;
		this.textView11 = textView11;
		this.textView12 = textView12;
		this.toolbar = toolbar;
		this.textView13 = textView13;
	}

	@NonNull
	public LoadingLayout getRoot() {
		return mRoot;
	}

	@NonNull
	public static LoadingCardBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflated root gets no layout parameters from a parent and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LoadingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached and added by hand below, so parent must be non-null whenever
		// attachToParent is true, or addView throws.
		View root = inflater.inflate(LayoutIds.loadingCardLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LoadingCardBinding bind(@NonNull View view) {
		// id is reassigned before each lookup, so a null result leaves that child's id in place
		// for the message; for example, if layout3 is absent, id still holds Constants.layout3Id
		// when the nesting unwinds, and the lookups from textView6 onward never run.
		int id = Constants.cardButtonId;
		AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (button != null) {
			// Constants.contentId is shared with ConstraintScrollBinding, where the same id must
			// be a ConstraintLayout; here it must resolve to a CardView or the cast throws
			// ClassCastException.
			id = Constants.contentId;
			CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
			if (cardView != null) {
				id = Constants.textView1Id;
				AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
				if (textView1 != null) {
					id = Constants.layout1Id;
					RelativeLayout layout1 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
					if (layout1 != null) {
						id = Constants.textView2Id;
						AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
						if (textView2 != null) {
							id = Constants.textView3Id;
							AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
							if (textView3 != null) {
								id = Constants.layout2Id;
								RelativeLayout layout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
								if (layout2 != null) {
									id = Constants.textView4Id;
									AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
									if (textView4 != null) {
										id = Constants.textView5Id;
										AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
										if (textView5 != null) {
											id = Constants.layout3Id;
											RelativeLayout layout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
											if (layout3 != null) {
												id = Constants.textView6Id;
												AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
												if (textView6 != null) {
													id = Constants.imageViewId;
													AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
													if (imageView != null) {
														id = Constants.layout4Id;
														RelativeLayout layout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
														if (layout4 != null) {
															id = Constants.layout5Id;
															RelativeLayout layout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
															if (layout5 != null) {
																// The root is cast in the middle of the chain, after
																// layout5 is found and before button2 is looked up;
																// a root that is not a LoadingLayout throws
																// ClassCastException here even if later children are
																// missing.
																LoadingLayout loadingView = (LoadingLayout) view;
																id = Constants.button2Id;
																AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
																if (button2 != null) {
																	id = Constants.textView7Id;
																	AppCompatTextView textView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																	if (textView7 != null) {
																		id = Constants.layout6Id;
																		RelativeLayout layout6 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																		if (layout6 != null) {
																			id = Constants.textView8Id;
																			AppCompatTextView textView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																			if (textView8 != null) {
																				id = Constants.textView9Id;
																				AppCompatTextView textView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																				if (textView9 != null) {
																					id = Constants.layout7Id;
																					RelativeLayout layout7 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																					if (layout7 != null) {
																						id = Constants.textView10Id;
																						AppCompatTextView textView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																						if (textView10 != null) {
																							id = Constants.layout8Id;
																							RelativeLayout layout8 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
																							if (layout8 != null) {
																								id = Constants.textView11Id;
																								AppCompatTextView textView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																								if (textView11 != null) {
																									id = Constants.textView12Id;
																									AppCompatTextView textView12 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																									if (textView12 != null) {
																										// toolbarId and textView13Id below are the same
																										// constants ConstraintScrollBinding looks up, so
																										// changing either id affects both layouts.
																										id = Constants.toolbarId;
																										Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
																										if (toolbar != null) {
																											id = Constants.textView13Id;
																											AppCompatTextView textView13 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
																											if (textView13 != null) {
																												// (LoadingLayout) view repeats the earlier cast on
																												// the same object, so the root and loadingView slots
																												// of the constructor receive one instance.
																												return new LoadingCardBinding((LoadingLayout) view, button, cardView, textView1, layout1, textView2, textView3, layout2, textView4, textView5, layout3, textView6, imageView, layout4, layout5, loadingView, button2, textView7, layout6, textView8, textView9, layout7, textView10, layout8, textView11, textView12, toolbar, textView13);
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
		// Runs only after some lookup came back null; getResourceName converts the tracked id into
		// its resource name for the exception message.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
