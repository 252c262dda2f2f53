/*
 * Gathers the child views of one inflated layout into typed final fields, so callers reach them
 * without looking each one up again. inflate builds LayoutIds.listScreenLayout, attaches it to a
 * parent if asked, and hands the root to bind. bind can also be called directly on a view inflated
 * elsewhere. bind looks up each required child by its Constants id in a fixed order and throws at
 * the first absent one, so an instance exists only when every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class FragmentMusicCardBinding {
   public final AppCompatImageView backgroundImage;

   public final ConstraintLayout contentLayout;

   public final RelativeLayout headerLayout;

   public final RelativeLayout footerLayout;

   public final LinearLayout bottomBar;

   public final RecyclerView recyclerView;

   public final Toolbar toolbar;

   public final TextView titleText;

   public final AppCompatImageView closeIcon;

   /**
    * Same object as loadingView, since bind passes the root for both; it is read through getRoot.
    */
   private final LoadingLayout root;

   public final LoadingLayout loadingView;

   /**
    * Private so that instances come only from bind, which has already checked every argument for
    * null.
    */
   private FragmentMusicCardBinding(LoadingLayout root, AppCompatImageView backgroundImage,
         ConstraintLayout contentLayout, LoadingLayout loadingView, RelativeLayout headerLayout,
         RelativeLayout footerLayout, LinearLayout bottomBar, RecyclerView recyclerView,
         Toolbar toolbar, TextView titleText, AppCompatImageView closeIcon) {
      this.root = root;
      this.backgroundImage = backgroundImage;
      this.contentLayout = contentLayout;
      this.loadingView = loadingView;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.bottomBar = bottomBar;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.closeIcon = closeIcon;
   }

   public static FragmentMusicCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is false so inflate returns the layout root rather than parent, and bind
      // needs that root. When attachToParent is true, parent must be non-null because addView is
      // then called on it.
      View view = inflater.inflate(LayoutIds.listScreenLayout, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentMusicCardBinding bind(View view) {
      // viewId always holds the id of the lookup just tried, so a failed check leaves it naming
      // the missing view for the message at the end.
      int viewId;
      viewId = Constants.backgroundImageId;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(view, viewId);
      if(backgroundImage != null) {
         viewId = Constants.contentLayoutId;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, viewId);
         if(contentLayout != null) {
            // The cast runs only after the first two lookups succeed. A missing backgroundImage or
            // contentLayout is reported as a NullPointerException before a root of the wrong class
            // can raise a ClassCastException here.
            LoadingLayout root = (LoadingLayout) view;
            viewId = Constants.listHeaderId;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
            if(headerLayout != null) {
               viewId = Constants.listFooterId;
               RelativeLayout footerLayout = ViewBindings.findChildViewById(view, viewId);
               if(footerLayout != null) {
                  viewId = Constants.listBottomBarId;
                  LinearLayout bottomBar = ViewBindings.findChildViewById(view, viewId);
                  if(bottomBar != null) {
                     viewId = Constants.listRecyclerId;
                     RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
                     if(recyclerView != null) {
                        viewId = Constants.listToolbarId;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
                        if(toolbar != null) {
                           viewId = Constants.listTitleId;
                           TextView titleText = ViewBindings.findChildViewById(view, viewId);
                           if(titleText != null) {
                              viewId = Constants.listCloseIconId;
                              AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, viewId);
                              if(closeIcon != null) {
                                 return new FragmentMusicCardBinding(root, backgroundImage, contentLayout, root, headerLayout, footerLayout, bottomBar, recyclerView, toolbar, titleText, closeIcon);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Every failed null check falls through to here. For example, if toolbar is absent, viewId
      // equals Constants.listToolbarId, the message names that resource, and titleText and
      // closeIcon are never looked up.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public LoadingLayout getRoot() {
      return root;
   }
}
