/*
 * Binds a card-style item layout to typed references for its six required child views, so callers
 * never search for them by id. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up the children in a fixed order and, if all are found, wraps them
 * and the root in one holder whose fields never change. If any child is absent, no holder is made:
 * bind throws a NullPointerException naming the first missing resource, so a layout that drifts
 * from this class fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTopTodayVipTopRankBinding {
   /**
    * bind casts the root to CardView, so the layout's top element must be a CardView or bind
    * throws ClassCastException.
    */
   private final CardView rootView;

   public final LottieAnimationView animationView;

   public final AppCompatImageView imageView;

   public final AppCompatTextView titleText;

   public final SimpleDraweeView avatarImage;

   public final AppCompatTextView subtitleText;

   public final ConstraintLayout contentLayout;

   private ItemTopTodayVipTopRankBinding(CardView rootView, LottieAnimationView animationView,
       AppCompatImageView imageView, AppCompatTextView titleText, SimpleDraweeView avatarImage,
       AppCompatTextView subtitleText, ConstraintLayout contentLayout) {
     this.rootView = rootView;
     this.animationView = animationView;
     this.imageView = imageView;
     this.titleText = titleText;
     this.avatarImage = avatarImage;
     this.subtitleText = subtitleText;
     this.contentLayout = contentLayout;
   }

   public CardView getRoot() {
     return rootView;
   }

   public static ItemTopTodayVipTopRankBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing parent with attach false lets the inflater take layout params from the parent
     // without adding the view; it is then added by hand, so parent must not be null when
     // attachToParent is true.
     View root = inflater.inflate(LayoutIds.cardItemBinding10, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Also usable on a view inflated elsewhere, as long as it holds every required id.
    */
   public static ItemTopTodayVipTopRankBinding bind(View rootView) {
     // Each failed lookup leaves the block with the id of the first missing view.
     int id;
     missingId: {
       id = Constants.cardItemAnimation;
       LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
       if (animationView == null) {
         break missingId;
       }

       id = Constants.cardItemImage;
       AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = Constants.cardItemTitle;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Constants.cardItemAvatar;
       SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
       if (avatarImage == null) {
         break missingId;
       }

       id = Constants.cardItemSubtitle;
       AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = Constants.cardItemContent;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       // Reached only when all six lookups returned non-null, so every field of the holder is set.
       return new ItemTopTodayVipTopRankBinding((CardView) rootView, animationView, imageView, titleText, avatarImage, subtitleText, contentLayout);
     }
     // Reached only through a break, so id is the first id whose lookup failed; if the title view
     // is absent, the animation and image lookups pass and id is cardItemTitle here.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
