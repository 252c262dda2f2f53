/*
 * Binds a list row layout rooted at a RelativeLayout to typed references for an image, two panels,
 * three text views and an action button. inflate creates the row from LayoutIds.rowItem,
 * optionally adds it to the parent, and passes the root to bind. bind checks seven child ids in
 * order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RowItemBinding {
   private final RelativeLayout rootView;

   /**
    * Not looked up by id: bind passes the root itself, so this field and getRoot return the same
    * view.
    */
   public final RelativeLayout contentLayout;

   public final AppCompatImageView imageView;

   public final LinearLayout leftPanel;

   public final LinearLayout rightPanel;

   public final AppCompatTextView titleText;

   public final AppCompatButton actionButton;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView detailText;

   /**
    * Parameter order differs from field order: contentLayout comes last, and bind supplies
    * rootView for both the first and last arguments.
    */
   private RowItemBinding(RelativeLayout rootView, AppCompatImageView imageView,
       LinearLayout leftPanel, LinearLayout rightPanel, AppCompatTextView titleText,
       AppCompatButton actionButton, AppCompatTextView subtitleText, AppCompatTextView detailText,
       RelativeLayout contentLayout) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.imageView = imageView;
     this.leftPanel = leftPanel;
     this.rightPanel = rightPanel;
     this.titleText = titleText;
     this.actionButton = actionButton;
     this.subtitleText = subtitleText;
     this.detailText = detailText;
   }

   public RelativeLayout getRoot() {
     return rootView;
   }

   public static RowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent only supplies layout params here; attaching happens through addView, which needs
     // a non-null parent whenever attachToParent is true.
     View root = inflater.inflate(LayoutIds.rowItem, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static RowItemBinding bind(View rootView) {
     // Each failed lookup leaves the block with the id of the first missing view.
     int id;
     missingId: {
       id = Constants.rowItemImage;
       AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = Constants.rowItemLeftPanel;
       LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
       if (leftPanel == null) {
         break missingId;
       }

       // If rightPanel and detailText are both absent, the block breaks here and reports
       // rowItemRightPanel.
       id = Constants.rowItemRightPanel;
       LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
       if (rightPanel == null) {
         break missingId;
       }

       id = Constants.rowItemTitle;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Constants.rowItemActionButton;
       AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
       if (actionButton == null) {
         break missingId;
       }

       id = Constants.rowItemSubtitle;
       AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = Constants.rowItemDetail;
       AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
       if (detailText == null) {
         break missingId;
       }

       // Both casts need rootView to be a RelativeLayout, else ClassCastException; they run only
       // after all seven lookups succeed.
       return new RowItemBinding((RelativeLayout) rootView, imageView, leftPanel, rightPanel,
           titleText, actionButton, subtitleText, detailText, (RelativeLayout) rootView);
     }
     // Reached only through a break, with id still set to the lookup that failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
