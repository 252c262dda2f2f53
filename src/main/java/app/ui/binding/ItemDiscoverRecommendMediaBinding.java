/*
 * Binds a card layout with thirteen typed child views (images, drawee images, text views and
 * containers) under a ConstraintLayout root. inflate creates LayoutIds.cardItemLayout unattached,
 * adds it to parent on request, and then calls bind. bind checks each child in a deeply nested
 * chain of null tests and builds the holder only in the innermost branch, so a returned instance
 * has every view set. Any miss falls through to one shared throw that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ItemDiscoverRecommendMediaBinding {
   public final CardView card;

   public final AppCompatImageView thumbnailIcon;

   public final LinearLayout infoLayout;

   public final AppCompatImageView badgeIcon;

   public final SimpleDraweeView coverImage;

   public final SimpleDraweeView avatarImage;

   public final AppCompatImageView overlayIcon;

   public final FrameLayout frameLayout;

   public final AppCompatImageView actionIcon;

   public final AppCompatTextView titleText;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView dateText;

   public final AppCompatTextView countText;

   /**
    * Unlike the other fields, root is private and reachable only through getRoot.
    */
   private final ConstraintLayout root;

   /**
    * The parameter order matches the field order above and the lookup order in bind, except for
    * root, which comes first here and last among the fields.
    */
   private ItemDiscoverRecommendMediaBinding(ConstraintLayout root, CardView card, AppCompatImageView thumbnailIcon,
         LinearLayout infoLayout, AppCompatImageView badgeIcon, SimpleDraweeView coverImage,
         SimpleDraweeView avatarImage, AppCompatImageView overlayIcon, FrameLayout frameLayout,
         AppCompatImageView actionIcon, AppCompatTextView titleText,
         AppCompatTextView subtitleText, AppCompatTextView dateText, AppCompatTextView countText) {
      this.root = root;
      this.card = card;
      this.thumbnailIcon = thumbnailIcon;
      this.infoLayout = infoLayout;
      this.badgeIcon = badgeIcon;
      this.coverImage = coverImage;
      this.avatarImage = avatarImage;
      this.overlayIcon = overlayIcon;
      this.frameLayout = frameLayout;
      this.actionIcon = actionIcon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.dateText = dateText;
      this.countText = countText;
   }

   public static ItemDiscoverRecommendMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // false keeps the returned view as the inflated root. With attachToParent true, parent must
      // not be null, or addView throws.
      View view = inflater.inflate(LayoutIds.cardItemLayout, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static ItemDiscoverRecommendMediaBinding bind(View view) {
      // viewId is overwritten before each lookup and left unchanged when a lookup fails, because
      // the failing branch skips every later assignment. The throw below reads it to name the
      // missing view.
      int viewId;
      viewId = Constants.cardId;
      CardView card = ViewBindings.findChildViewById(view, viewId);
      // Each nested if guards the next lookup, so a null at any depth exits all remaining branches
      // at once. For example, if infoLayout is null, badgeIcon and the later views are never
      // searched, and viewId names infoLayout's id.
      if(card != null) {
         viewId = Constants.cardThumbnailIconId;
         AppCompatImageView thumbnailIcon = ViewBindings.findChildViewById(view, viewId);
         if(thumbnailIcon != null) {
            viewId = Constants.cardInfoLayoutId;
            LinearLayout infoLayout = ViewBindings.findChildViewById(view, viewId);
            if(infoLayout != null) {
               viewId = Constants.cardBadgeIconId;
               AppCompatImageView badgeIcon = ViewBindings.findChildViewById(view, viewId);
               if(badgeIcon != null) {
                  viewId = Constants.cardCoverImageId;
                  SimpleDraweeView coverImage = ViewBindings.findChildViewById(view, viewId);
                  if(coverImage != null) {
                     viewId = Constants.cardAvatarImageId;
                     SimpleDraweeView avatarImage = ViewBindings.findChildViewById(view, viewId);
                     if(avatarImage != null) {
                        viewId = Constants.cardOverlayIconId;
                        AppCompatImageView overlayIcon = ViewBindings.findChildViewById(view, viewId);
                        if(overlayIcon != null) {
                           viewId = Constants.cardFrameLayoutId;
                           FrameLayout frameLayout = ViewBindings.findChildViewById(view, viewId);
                           if(frameLayout != null) {
                              viewId = Constants.cardActionIconId;
                              AppCompatImageView actionIcon = ViewBindings.findChildViewById(view, viewId);
                              if(actionIcon != null) {
                                 viewId = Constants.cardTitleTextId;
                                 AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
                                 if(titleText != null) {
                                    viewId = Constants.cardSubtitleTextId;
                                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, viewId);
                                    if(subtitleText != null) {
                                       viewId = Constants.cardDateTextId;
                                       AppCompatTextView dateText = ViewBindings.findChildViewById(view, viewId);
                                       if(dateText != null) {
                                          viewId = Constants.cardCountTextId;
                                          AppCompatTextView countText = ViewBindings.findChildViewById(view, viewId);
                                          if(countText != null) {
                                             // This innermost branch is reached only when all
                                             // thirteen views were found. The root cast requires
                                             // the layout's top element to be a ConstraintLayout.
                                             return new ItemDiscoverRecommendMediaBinding((ConstraintLayout) view, card, thumbnailIcon, infoLayout, badgeIcon, coverImage, avatarImage, overlayIcon, frameLayout, actionIcon, titleText, subtitleText, dateText, countText);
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
      // Reached only on a missing view. getResourceName formats the id as package:type/entry for
      // the message.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the root passed to bind, typed as the layout's top-level ConstraintLayout.
    */
   public ConstraintLayout getRoot() {
      return root;
   }
}
