/*
 * Binds the LayoutIds.feedItemBinding5 layout, whose root is a LinearLayout, and exposes
 * forty-four of its child views as final public fields. inflate inflates the layout unattached,
 * adds it to the parent when asked, and calls bind. bind looks up the children one by one inside a
 * labeled block, and the first null breaks out of the block to a shared throw. The binding is
 * built only after every lookup succeeds. Because the lookups share one id variable that is
 * updated before each of them, the thrown message names the child that was missing.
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
import com.melnevex.core.bnkcore.views.MediaPreviewView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemCommentBinding {
  /**
   * Returned by getRoot. bind fills it by casting the inflated root, not by a child lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First child looked up, so a layout missing it is reported before any other child is checked.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * The last of the three text views checked before the image views. The numbered textView fields
   * are separate children that are checked at the very end.
   */
  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  /**
   * photoView, photoView2 and photoView3 are all SimpleDraweeView children with separate ids.
   * photoView is checked right after bookmarkIcon, well before the other two.
   */
  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final AppCompatImageView iconView1;

  @NonNull
  public final AppCompatImageView iconView2;

  @NonNull
  public final AppCompatImageView iconView3;

  @NonNull
  public final AppCompatImageView iconView4;

  @NonNull
  public final AppCompatImageView iconView5;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout11;

  @NonNull
  public final LinearLayout rowLayout12;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SimpleDraweeView photoView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SimpleDraweeView photoView3;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MediaPreviewView mediaPreview1;

  @NonNull
  public final MediaPreviewView mediaPreview2;

  /**
   * The nine numbered text views are the last lookups, so one of them is reported missing only
   * after all thirty-five earlier children were found.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * Takes the root plus the forty-four children in the order bind looks them up and the fields are
   * declared. Many parameters share a type, so swapping two of the same type would still compile;
   * the argument order must match the field names.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView timeView,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatImageView commentIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView bookmarkIcon,
      @NonNull SimpleDraweeView photoView, @NonNull AppCompatImageView iconView1,
      @NonNull AppCompatImageView iconView2, @NonNull AppCompatImageView iconView3,
      @NonNull AppCompatImageView iconView4, @NonNull AppCompatImageView iconView5,
      @NonNull LinearLayout rowLayout1, @NonNull LinearLayout rowLayout2,
      @NonNull LinearLayout rowLayout3, @NonNull LinearLayout rowLayout4,
      @NonNull LinearLayout rowLayout5, @NonNull LinearLayout rowLayout6,
      @NonNull LinearLayout rowLayout7, @NonNull LinearLayout rowLayout8,
      @NonNull LinearLayout rowLayout9, @NonNull LinearLayout rowLayout10,
      @NonNull LinearLayout rowLayout11, @NonNull LinearLayout rowLayout12,
      @NonNull AppCompatImageView imageView, @NonNull SimpleDraweeView photoView2,
      @NonNull RelativeLayout relativeLayout, @NonNull SimpleDraweeView photoView3,
      @NonNull LinearLayout footerLayout, @NonNull MediaPreviewView mediaPreview1,
      @NonNull MediaPreviewView mediaPreview2, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.avatarImage = avatarImage;
    this.likeIcon = likeIcon;
    this.commentIcon = commentIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.photoView = photoView;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.imageView = imageView;
    this.photoView2 = photoView2;
    this.relativeLayout = relativeLayout;
    this.photoView3 = photoView3;
    this.footerLayout = footerLayout;
    this.mediaPreview1 = mediaPreview1;
    this.mediaPreview2 = mediaPreview2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is the freshly inflated view, whether or not it was attached.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even though attaching is deferred. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.feedItemBinding5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is declared before the labeled block because the child locals go out of scope when break
    // leaves it, while the error path after the block still needs the failed id. The label shares
    // its name with the String local below, but Java keeps labels in a separate namespace, so the
    // two do not clash.
    missingId: {
      id = Constants.feedAnimationView;
      // No cast is written because findChildViewById is generic and infers the target type. A view
      // of another class under this id therefore fails with ClassCastException on assignment, not
      // with the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      // Each check of this form leaves the block with id still set to the constant just tried. For
      // example, a missing animation view leaves id at Constants.feedAnimationView and skips all
      // forty-three later lookups.
      if (animationView == null) {
        break missingId;
      }

      id = Constants.feedTitleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Constants.feedSubtitleView;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Constants.feedTimeView;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = Constants.feedAvatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Constants.feedLikeIcon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = Constants.feedCommentIcon;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = Constants.feedShareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = Constants.feedMoreIcon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // bookmarkIcon ends the run of named image views; the next lookup switches to the unprefixed
      // photo id.
      id = Constants.feedBookmarkIcon;
      AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      // Uses the unprefixed Constants.photoView, the same id that ItemRankHeaderTimelineBinding looks up. The
      // other ids here carry the feed prefix.
      id = Constants.photoView;
      SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Icon views 1 to 5 follow photoView in numeric order. A missing iconView3, for example, is
      // reported only if photoView, iconView1 and iconView2 were all found.
      id = Constants.feedIconView1;
      AppCompatImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = Constants.feedIconView2;
      AppCompatImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = Constants.feedIconView3;
      AppCompatImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconView3 == null) {
        break missingId;
      }

      id = Constants.feedIconView4;
      AppCompatImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconView4 == null) {
        break missingId;
      }

      id = Constants.feedIconView5;
      AppCompatImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconView5 == null) {
        break missingId;
      }

      // Twelve consecutive row lookups start here. If rowLayout4 and rowLayout9 are both absent,
      // the break happens at rowLayout4 and rowLayout9 is never checked.
      id = Constants.feedRowLayout1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout5;
      LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout6;
      LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout7;
      LinearLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout8;
      LinearLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout9;
      LinearLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout10;
      LinearLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout11;
      LinearLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout11 == null) {
        break missingId;
      }

      id = Constants.feedRowLayout12;
      LinearLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout12 == null) {
        break missingId;
      }

      // imageView is a separate AppCompatImageView from the numbered icons and the named action
      // icons, and it is checked after the last row layout.
      id = Constants.feedImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.feedPhotoView2;
      SimpleDraweeView photoView2 = ViewBindings.findChildViewById(rootView, id);
      if (photoView2 == null) {
        break missingId;
      }

      // relativeLayout sits between photoView2 and photoView3 in the lookup order, so if it is
      // absent, photoView3 is never checked.
      id = Constants.feedRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = Constants.feedPhotoView3;
      SimpleDraweeView photoView3 = ViewBindings.findChildViewById(rootView, id);
      if (photoView3 == null) {
        break missingId;
      }

      // footerLayout is the thirteenth LinearLayout child after the twelve rows and is checked
      // after photoView3.
      id = Constants.feedFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The two MediaPreviewView children are checked after footerLayout. As with the other
      // generic lookups, a view of a different class under these ids raises ClassCastException at
      // assignment.
      id = Constants.feedMediaPreview1;
      MediaPreviewView mediaPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreview1 == null) {
        break missingId;
      }

      id = Constants.feedMediaPreview2;
      MediaPreviewView mediaPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreview2 == null) {
        break missingId;
      }

      id = Constants.feedTextView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = Constants.feedTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = Constants.feedTextView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = Constants.feedTextView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = Constants.feedTextView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = Constants.feedTextView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = Constants.feedTextView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = Constants.feedTextView8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Last lookup. Passing it means every child is present, and the block returns instead of
      // falling through.
      id = Constants.feedTextView9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that is not a LinearLayout
      // still has all its children checked first, then fails with ClassCastException rather than
      // the missing-view message.
      return new ItemCommentBinding((LinearLayout) rootView, animationView, titleView, subtitleView,
          timeView, avatarImage, likeIcon, commentIcon, shareIcon, moreIcon, bookmarkIcon,
          photoView, iconView1, iconView2, iconView3, iconView4, iconView5, rowLayout1, rowLayout2,
          rowLayout3, rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8, rowLayout9,
          rowLayout10, rowLayout11, rowLayout12, imageView, photoView2, relativeLayout, photoView3,
          footerLayout, mediaPreview1, mediaPreview2, textView1, textView2, textView3, textView4,
          textView5, textView6, textView7, textView8, textView9);
    }
    // Reached only through a break, since the block otherwise returns, and id is the last constant
    // assigned. getResourceName throws Resources.NotFoundException if that id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full name that getResourceName returns, in
    // the package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
