/*
 * Binds a dialog layout rooted at a FrameLayout to typed fields for an animation, several images,
 * header and footer containers and two text views. bind is the only factory: it checks ten child
 * ids in a fixed order, returns a binding only when all are found, and otherwise throws with the
 * resource name of the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding2 {
   /**
    * Private; frameContainer holds this same view for callers.
    */
   private final FrameLayout rootView;

   public final LottieAnimationView animationView;

   public final SimpleDraweeView coverImage;

   public final ConstraintLayout headerLayout;

   public final ImageView iconView;

   public final ConstraintLayout footerLayout;

   /**
    * Not found by id: bind assigns the root itself, so this aliases rootView.
    */
   public final FrameLayout frameContainer;

   public final AppCompatImageView badgeImage;

   public final AppCompatImageView closeImage;

   public final SimpleDraweeView thumbnailImage;

   public final TextView titleText;

   public final TextView messageText;

   /**
    * bind passes the root view as both rootView and frameContainer, so the two fields always refer
    * to one FrameLayout.
    */
   private DialogBinding2(FrameLayout rootView, LottieAnimationView animationView,
       SimpleDraweeView coverImage, ConstraintLayout headerLayout, ImageView iconView,
       ConstraintLayout footerLayout, FrameLayout frameContainer, AppCompatImageView badgeImage,
       AppCompatImageView closeImage, SimpleDraweeView thumbnailImage, TextView titleText,
       TextView messageText) {
     this.rootView = rootView;
     this.animationView = animationView;
     this.coverImage = coverImage;
     this.headerLayout = headerLayout;
     this.iconView = iconView;
     this.footerLayout = footerLayout;
     this.frameContainer = frameContainer;
     this.badgeImage = badgeImage;
     this.closeImage = closeImage;
     this.thumbnailImage = thumbnailImage;
     this.titleText = titleText;
     this.messageText = messageText;
   }

   public static DialogBinding2 bind(View rootView) {
     // Each failed lookup leaves the block with the id of the first missing view.
     int id;
     missingId: {
       id = Constants.dialogAnimation;
       LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
       if (animationView == null) {
         break missingId;
       }

       // If cover and message are both absent, the exception names dialogCover, since it is
       // checked second and later lookups are skipped.
       id = Constants.dialogCover;
       SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
       if (coverImage == null) {
         break missingId;
       }

       id = Constants.dialogHeader;
       ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }

       id = Constants.dialogIcon;
       ImageView iconView = ViewBindings.findChildViewById(rootView, id);
       if (iconView == null) {
         break missingId;
       }

       id = Constants.dialogFooter;
       ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
       if (footerLayout == null) {
         break missingId;
       }

       // Taken by cast rather than lookup, so it can never be reported missing; if rootView is not
       // a FrameLayout this throws ClassCastException before the badge, close, thumbnail, title
       // and message lookups run.
       FrameLayout frameContainer = (FrameLayout) rootView;

       id = Constants.dialogBadge;
       AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
       if (badgeImage == null) {
         break missingId;
       }

       id = Constants.dialogClose;
       AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
       if (closeImage == null) {
         break missingId;
       }

       id = Constants.dialogThumbnail;
       SimpleDraweeView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
       if (thumbnailImage == null) {
         break missingId;
       }

       id = Constants.dialogTitle;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Constants.dialogMessage;
       TextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       return new DialogBinding2((FrameLayout) rootView, animationView, coverImage, headerLayout, iconView, footerLayout, frameContainer, badgeImage, closeImage, thumbnailImage, titleText, messageText);
     }
     // Only a break reaches this point, because the successful path returns inside the block; the
     // numeric id becomes its resource name for the exception text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
