/*
 * Gives typed access to the sixteen child views of the detail header layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves the children one after another inside nested null checks, and the constructor only runs
 * if every lookup succeeds. If any lookup fails, control falls through to a single exit that
 * throws a NullPointerException naming the id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class DetailHeaderBinding {
   public final AppBarLayout appBar;

   public final RelativeLayout bodyLayout;

   public final TextView captionText;

   public final RelativeLayout contentLayout;

   public final ImageView iconImage;

   public final FrameLayout iconFrame;

   public final ProgressBar progressBar;

   public final View spacerView;

   public final TextView statusText;

   public final TextView subtitleText;

   public final TextView titleText;

   public final Toolbar toolbar;

   public final View dividerView;

   public final TextView footerText;

   public final ImageView thumbnailImage;

   public final FrameLayout thumbnailFrame;

   public final AppCompatTextView badgeText;

   /**
    * Returned by getRootView; bind also passes this same object as bodyLayout.
    */
   private final RelativeLayout rootView;

   /**
    * The parameter order differs from the field declaration order, so arguments must follow this
    * signature, not the field list.
    */
   private DetailHeaderBinding(RelativeLayout rootView, AppBarLayout appBar, RelativeLayout contentLayout, TextView titleText, TextView subtitleText, ProgressBar progressBar, TextView statusText, ImageView thumbnailImage, FrameLayout thumbnailFrame, ImageView iconImage, FrameLayout iconFrame, TextView captionText, RelativeLayout bodyLayout, TextView footerText, Toolbar toolbar, AppCompatTextView badgeText, View dividerView, View spacerView) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.progressBar = progressBar;
      this.statusText = statusText;
      this.thumbnailImage = thumbnailImage;
      this.thumbnailFrame = thumbnailFrame;
      this.iconImage = iconImage;
      this.iconFrame = iconFrame;
      this.captionText = captionText;
      this.bodyLayout = bodyLayout;
      this.footerText = footerText;
      this.toolbar = toolbar;
      this.badgeText = badgeText;
      this.dividerView = dividerView;
      this.spacerView = spacerView;
   }
@NonNull
   public RelativeLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
      // and the caller must add it to a hierarchy.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false only supplies layout params; attaching happens
      // below, and it requires a non-null parent when attachToParent is true.
      View view = inflater.inflate(LayoutIds.detail_header, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DetailHeaderBinding bind(@NonNull View view) {
      // id is overwritten before every lookup, so a null result leaves id holding the failing id.
      // For example, if the progress bar is absent, id still equals Constants.progress_bar when
      // the nested ifs are left, and the message names that resource.
      int id = Constants.app_bar;
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(view, id);
      // Each nested if guards one required child in a fixed order, so only the first absent view
      // is reported and the lookups after it never run.
      if(appBar != null) {
         id = Constants.main_layout;
         RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
         if(contentLayout != null) {
            id = Constants.title_text;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if(titleText != null) {
               id = Constants.subtitle_text;
               TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
               if(subtitleText != null) {
                  id = Constants.progress_bar;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                  if(progressBar != null) {
                     id = Constants.status_text;
                     TextView statusText = (TextView)ViewBindings.findChildViewById(view, id);
                     if(statusText != null) {
                        id = Constants.thumbnail_image;
                        ImageView thumbnailImage = (ImageView)ViewBindings.findChildViewById(view, id);
                        if(thumbnailImage != null) {
                           id = Constants.thumbnail_frame;
                           FrameLayout thumbnailFrame = (FrameLayout)ViewBindings.findChildViewById(view, id);
                           if(thumbnailFrame != null) {
                              id = Constants.icon_image;
                              ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
                              if(iconImage != null) {
                                 id = Constants.icon_frame;
                                 FrameLayout iconFrame = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                 if(iconFrame != null) {
                                    id = Constants.caption_text;
                                    TextView captionText = (TextView)ViewBindings.findChildViewById(view, id);
                                    if(captionText != null) {
                                       // The cast happens only after the first eleven children are
                                       // found; a root that is not a RelativeLayout throws
                                       // ClassCastException here.
                                       RelativeLayout rootLayout = (RelativeLayout)view;
                                       id = Constants.footer_text;
                                       TextView footerText = (TextView)ViewBindings.findChildViewById(view, id);
                                       if(footerText != null) {
                                          id = Constants.toolbar;
                                          Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                          if(toolbar != null) {
                                             // The view with the toolbar_text id is stored in the
                                             // badgeText field.
                                             id = Constants.toolbar_text;
                                             AppCompatTextView badgeText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                             if(badgeText != null) {
                                                id = Constants.divider_view;
                                                // Plain View lookups carry no cast, so a view of any
                                                // type with this id is accepted.
                                                View dividerView = ViewBindings.findChildViewById(view, id);
                                                if(dividerView != null) {
                                                   id = Constants.spacer_view;
                                                   View spacerView = ViewBindings.findChildViewById(view, id);
                                                   if(spacerView != null) {
                                                      // rootLayout fills both the rootView and bodyLayout
                                                      // arguments, so both fields refer to the same
                                                      // object.
                                                      return new DetailHeaderBinding(rootLayout, appBar, contentLayout, titleText, subtitleText, progressBar, statusText, thumbnailImage, thumbnailFrame, iconImage, iconFrame, captionText, rootLayout, footerText, toolbar, badgeText, dividerView, spacerView);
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

      // Reached only when some lookup returned null; id still holds that lookup's id, which
      // getResourceName turns into a readable name.
      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
