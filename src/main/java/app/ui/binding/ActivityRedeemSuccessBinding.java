/*
 * Wraps the profile_screen view tree so callers reach each required child through a typed final
 * field instead of repeated id lookups. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent by hand, and then hand the new root to bind; bind can also be
 * called on its own with a tree inflated elsewhere. bind resolves children one by one in a fixed
 * order, each lookup nested inside the previous success. It ends either in the private constructor
 * with every view found or in a NullPointerException naming the first absent id. A built instance
 * holds no mutable state, since every field is final and assigned once.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Typed handles to the 21 required views of profile_screen. Field names do not always follow ids:
 * bodyLayout comes from content_layout, contentLayout from profile_content, and timeText from
 * toolbar_text.
 */
public final class ActivityRedeemSuccessBinding {
   /**
    * Every public field is final and set only by the constructor, so a binding keeps pointing at
    * the views found at bind time even if the tree is later rearranged.
    */
   public final AppCompatImageView coverImage;

   /**
    * Read from profile_header rather than from an id matching the field name.
    */
   public final RelativeLayout headerLayout;

   public final AppCompatImageView badgeImage;

   public final LinearLayout detailsPanel;

   /**
    * Read from profile_primary_button; secondaryButton likewise comes from
    * profile_secondary_button.
    */
   public final AppCompatButton primaryButton;

   public final CardView cardView;

   public final ConstraintLayout bodyLayout;

   public final AppCompatTextView nameText;

   public final AppCompatButton secondaryButton;

   public final NestedScrollView scrollView;

   public final AppCompatTextView timeText;

   public final AppCompatTextView bioText;

   public final AppCompatTextView statText;

   public final ConstraintLayout contentLayout;

   public final LinearLayout actionsPanel;

   /**
    * Read from avatar_image; this and bannerImage are Fresco SimpleDraweeView instances, unlike
    * the AppCompat image views such as coverImage and badgeImage.
    */
   public final SimpleDraweeView avatarImage;

   public final SimpleDraweeView bannerImage;

   /**
    * Typed as plain View because bind applies no cast to the profile_divider lookup, so any view
    * class under that id is accepted.
    */
   public final View dividerView;

   /**
    * Read from profile_footer.
    */
   public final AppCompatTextView footerText;

   public final Toolbar toolbar;

   /**
    * Read from profile_title.
    */
   public final AppCompatTextView titleText;

   /**
    * Private and exposed only through getRootView; it holds the very view passed to bind, cast to
    * ConstraintLayout, and is not counted among the 21 children.
    */
   private final ConstraintLayout rootView;

   /**
    * Private, so every instance comes from bind with all 22 views non-null. Argument order here
    * differs from field order, so a new view must be added to the call in bind at the matching
    * position.
    */
   private ActivityRedeemSuccessBinding(ConstraintLayout rootView, AppCompatImageView coverImage, AppCompatTextView titleText, RelativeLayout headerLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView cardView, ConstraintLayout bodyLayout, AppCompatImageView badgeImage, SimpleDraweeView avatarImage, SimpleDraweeView bannerImage, LinearLayout detailsPanel, LinearLayout actionsPanel, ConstraintLayout contentLayout, View dividerView, NestedScrollView scrollView, AppCompatTextView nameText, AppCompatTextView bioText, AppCompatTextView statText, AppCompatTextView footerText, Toolbar toolbar, AppCompatTextView timeText) {
      // The constructor stores each argument as given and checks nothing itself; the fields are
      // non-null only because bind verified every view before calling it.
      this.rootView = rootView;
      this.coverImage = coverImage;
      this.titleText = titleText;
      this.headerLayout = headerLayout;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.cardView = cardView;
      this.bodyLayout = bodyLayout;
      this.badgeImage = badgeImage;
      this.avatarImage = avatarImage;
      this.bannerImage = bannerImage;
      this.detailsPanel = detailsPanel;
      this.actionsPanel = actionsPanel;
      this.contentLayout = contentLayout;
      this.dividerView = dividerView;
      this.scrollView = scrollView;
      this.nameText = nameText;
      this.bioText = bioText;
      this.statText = statText;
      this.footerText = footerText;
      this.toolbar = toolbar;
      this.timeText = timeText;
   }
/**
 * Returns the view bind received, so after inflate it is the newly inflated layout root, never
 * parent, even when attachToParent is true.
 */
@NonNull
   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   /**
    * The returned tree is not part of any hierarchy yet, so the caller must place getRootView into
    * a window or container itself.
    */
   @NonNull
   public static ActivityRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's XML layout params are dropped and nothing is attached.
      return inflate(inflater, null, false);
   }

   /**
    * attachToRoot is passed as false even when attaching, because the inflater would then return
    * parent instead of the new root; attaching by hand below keeps bind working on the inflated
    * view.
    */
   @NonNull
   public static ActivityRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The two SimpleDraweeView children need Fresco to be initialized before this inflation.
      // parent must be non-null when attachToParent is true.
      View view = inflater.inflate(LayoutIds.profile_screen, parent, false);
      if(attachToParent) {
         // addView appends, so the tree becomes parent's last child, and this happens before bind;
         // if bind then throws, the inflated tree stays attached to parent.
         parent.addView(view);
      }

      // bind receives the inflated root whether or not it was attached, so both paths check the
      // same views in the same order.
      return bind(view);
   }

   /**
    * Example: if coverImage and titleText are found but profile_header is absent, id is left at
    * Constants.profile_header, the nesting unwinds without further lookups, and the error names
    * that entry. Adding a view means one more nested level, assigning id before its lookup, and
    * passing the result to the constructor in its slot.
    */
   @NonNull
   public static ActivityRedeemSuccessBinding bind(@NonNull View view) {
      // id tracks the lookup in progress, so the thrown message names the first missing view in
      // this order. Only descendants are searched, never the root itself.
      int id = Constants.cover_image;
      // Each cast runs on the lookup result before its null check; a null passes the cast, so
      // absence is reported by the message below, while a wrong view class throws
      // ClassCastException at once.
      AppCompatImageView coverImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
      if(coverImage != null) {
         id = Constants.profile_title;
         AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
         if(titleText != null) {
            id = Constants.profile_header;
            RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if(headerLayout != null) {
               id = Constants.profile_primary_button;
               AppCompatButton primaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
               if(primaryButton != null) {
                  id = Constants.profile_secondary_button;
                  AppCompatButton secondaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
                  if(secondaryButton != null) {
                     id = Constants.card_view;
                     CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
                     if(cardView != null) {
                        // content_layout fills bodyLayout, not contentLayout. Swapping the two ids
                        // would bind the wrong ConstraintLayout without any error.
                        id = Constants.content_layout;
                        ConstraintLayout bodyLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if(bodyLayout != null) {
                           id = Constants.badge_image;
                           AppCompatImageView badgeImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                           if(badgeImage != null) {
                              id = Constants.avatar_image;
                              // The cast fails with ClassCastException if the view under this id
                              // is not a SimpleDraweeView.
                              SimpleDraweeView avatarImage = (SimpleDraweeView)ViewBindings.findChildViewById(view, id);
                              if(avatarImage != null) {
                                 id = Constants.banner_image;
                                 SimpleDraweeView bannerImage = (SimpleDraweeView)ViewBindings.findChildViewById(view, id);
                                 if(bannerImage != null) {
                                    id = Constants.details_panel;
                                    LinearLayout detailsPanel = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if(detailsPanel != null) {
                                       id = Constants.actions_panel;
                                       LinearLayout actionsPanel = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                       if(actionsPanel != null) {
                                          // profile_content, not content_layout, supplies the
                                          // contentLayout field.
                                          id = Constants.profile_content;
                                          ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                          if(contentLayout != null) {
                                             id = Constants.profile_divider;
                                             // The only lookup without a cast, so only a missing
                                             // profile_divider can fail at this step.
                                             View dividerView = ViewBindings.findChildViewById(view, id);
                                             if(dividerView != null) {
                                                id = Constants.scroll_view;
                                                NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
                                                if(scrollView != null) {
                                                   id = Constants.name_text;
                                                   AppCompatTextView nameText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                   if(nameText != null) {
                                                      id = Constants.bio_text;
                                                      AppCompatTextView bioText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                      if(bioText != null) {
                                                         id = Constants.stat_text;
                                                         AppCompatTextView statText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                         if(statText != null) {
                                                            id = Constants.profile_footer;
                                                            AppCompatTextView footerText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                            if(footerText != null) {
                                                               // toolbar and toolbar_text are also looked up by
                                                               // DetailHeaderBinding, where toolbar_text binds to
                                                               // badgeText. Here it binds to timeText.
                                                               id = Constants.toolbar;
                                                               Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                                               if(toolbar != null) {
                                                                  id = Constants.toolbar_text;
                                                                  AppCompatTextView timeText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                  if(timeText != null) {
                                                                     // The root cast runs only after all 21 children are
                                                                     // found. A root that is not a ConstraintLayout then
                                                                     // throws ClassCastException.
                                                                     return new ActivityRedeemSuccessBinding((ConstraintLayout)view, coverImage, titleText, headerLayout, primaryButton, secondaryButton, cardView, bodyLayout, badgeImage, avatarImage, bannerImage, detailsPanel, actionsPanel, contentLayout, dividerView, scrollView, nameText, bioText, statText, footerText, toolbar, timeText);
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

      // Reached only after a failed lookup. getResourceName throws Resources.NotFoundException if
      // id names no resource.
      String resourceName = view.getResources().getResourceName(id);
      // The text is the fixed prefix followed by the full resource name in package:type/entry
      // form, so the message identifies the exact id that was not found.
      String message = "Missing required view with ID: ".concat(resourceName);
      // Thrown explicitly rather than left to a later dereference, so the failure surfaces at bind
      // time with the missing id instead of at first use of a null field.
      throw new NullPointerException(message);
   }
}
