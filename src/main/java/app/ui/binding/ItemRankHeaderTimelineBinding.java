/*
 * Binds a LinearLayout-rooted layout to nine required children: a LottieAnimationView, two
 * SimpleDraweeViews, an image view, three text views, a RelativeLayout and a nested LinearLayout.
 * inflate creates the layout without attaching it, optionally adds it to parent, and hands the
 * root to bind. bind fetches each child in a fixed order and either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemRankHeaderTimelineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final SimpleDraweeView photoView2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  private ItemRankHeaderTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull SimpleDraweeView photoView,
      @NonNull AppCompatTextView titleView, @NonNull SimpleDraweeView photoView2,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.photoView = photoView;
    this.titleView = titleView;
    this.photoView2 = photoView2;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankHeaderTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind; adding it to parent
    // afterwards needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.playerCardBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankHeaderTimelineBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labeled block with id still set to the failed lookup, skipping the
    // return and landing on the throw below.
    missingId: {
      id = Constants.cardAnimationView;
      // findChildViewById is generic, so its result type comes from the variable; a view of
      // another class under this id fails with ClassCastException at the assignment rather than
      // with the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Shares Constants.photoView with ItemCommentBinding. Unlike the other ids here, it has no
      // card prefix.
      id = Constants.photoView;
      SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = Constants.cardTitleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Order decides the report: with both cardPhotoView2 and cardImageView absent, only
      // cardPhotoView2 is named.
      id = Constants.cardPhotoView2;
      SimpleDraweeView photoView2 = ViewBindings.findChildViewById(rootView, id);
      if (photoView2 == null) {
        break missingId;
      }

      id = Constants.cardImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.cardTextView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = Constants.cardTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = Constants.cardRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This LinearLayout is searched for below the root, so it is never the root itself even
      // though both are LinearLayouts.
      id = Constants.cardLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root of another type throws
      // ClassCastException only at this point.
      return new ItemRankHeaderTimelineBinding((LinearLayout) rootView, animationView, photoView, titleView,
          photoView2, imageView, textView1, textView2, relativeLayout, linearLayout);
    }
    // Reached solely through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
