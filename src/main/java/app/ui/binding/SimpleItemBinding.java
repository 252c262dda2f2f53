/*
 * Wraps a simple list item layout, exposing its image and two text views as final fields and its
 * ConstraintLayout root through getRoot. inflate inflates the layout and passes it to bind, which
 * finds each child by id and builds the object only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class SimpleItemBinding {
   public final SimpleDraweeView image;

   private final ConstraintLayout root;

   public final AppCompatTextView titleText;

   public final AppCompatTextView subtitleText;

   private SimpleItemBinding(ConstraintLayout root, SimpleDraweeView image,
         AppCompatTextView titleText, AppCompatTextView subtitleText) {
      this.root = root;
      this.image = image;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it.
    */
   public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.simpleItemLayout, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * viewId is updated before each lookup, so if image and titleText are found but subtitleText is
    * not, the exception names Constants.simpleSubtitleId.
    */
   public static SimpleItemBinding bind(View view) {
      int viewId;
      viewId = Constants.simpleImageId;
      SimpleDraweeView image = ViewBindings.findChildViewById(view, viewId);
      if(image != null) {
         viewId = Constants.simpleTitleId;
         AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
         if(titleText != null) {
            viewId = Constants.simpleSubtitleId;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, viewId);
            if(subtitleText != null) {
               // The root must be a ConstraintLayout; otherwise this cast throws
               // ClassCastException after all three lookups succeed.
               return new SimpleItemBinding((ConstraintLayout)view, image, titleText, subtitleText);
            }
         }
      }
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public ConstraintLayout getRoot() {
      return root;
   }
}
