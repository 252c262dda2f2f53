/*
 * Binds the children of a button-panel layout to typed fields: two buttons, an icon, left and
 * right panels and two text views. inflate creates the view tree and hands its root to bind. bind
 * finds each child by id in a fixed order and throws on the first missing one, naming its
 * resource. The root RelativeLayout is kept privately for getRootView and also exposed as
 * footerLayout. The constructor is private, so every instance comes from bind with all references
 * non-null.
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
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class DialogConfirmDeleteCartItemBinding {
   public final AppCompatButton primaryButton;

   public final LinearLayout leftPanel;

   public final AppCompatButton secondaryButton;

   public final RelativeLayout footerLayout;

   public final LinearLayout rightPanel;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView titleText;

   public final AppCompatImageView iconImage;

   /**
    * Returned by getRootView. bind passes the same object as footerLayout, so the two references
    * are one view.
    */
   private final RelativeLayout rootView;

   private DialogConfirmDeleteCartItemBinding(RelativeLayout rootView, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView iconImage, LinearLayout leftPanel, LinearLayout rightPanel, AppCompatTextView titleText, AppCompatTextView subtitleText, RelativeLayout footerLayout) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.iconImage = iconImage;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerLayout = footerLayout;
   }
@NonNull
   public RelativeLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static DialogConfirmDeleteCartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.buttonPanelBinding7, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogConfirmDeleteCartItemBinding bind(@NonNull View view) {
      int id = Constants.panel_primary_button;
      AppCompatButton primaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
      if(primaryButton != null) {
         id = Constants.panel_secondary_button;
         AppCompatButton secondaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
         if(secondaryButton != null) {
            id = Constants.panel_icon;
            AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if(iconImage != null) {
               id = Constants.panel_left;
               LinearLayout leftPanel = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if(leftPanel != null) {
                  id = Constants.panel_right;
                  LinearLayout rightPanel = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if(rightPanel != null) {
                     id = Constants.panel_title;
                     AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                     if(titleText != null) {
                        id = Constants.panel_subtitle;
                        AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if(subtitleText != null) {
                           // The cast happens once and the result is passed twice, as the root and
                           // as footerLayout. A root of any other type throws ClassCastException
                           // here.
                           RelativeLayout rootLayout = (RelativeLayout)view;
                           return new DialogConfirmDeleteCartItemBinding(rootLayout, primaryButton, secondaryButton, iconImage, leftPanel, rightPanel, titleText, subtitleText, rootLayout);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. id is still the id of that lookup, and
      // getResourceName turns it into a readable name for the message.
      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
