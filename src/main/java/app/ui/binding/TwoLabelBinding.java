/*
 * Gives typed access to the two text labels of a layout and to its LinearLayout root. inflate
 * builds the view and passes it to bind, which resolves the first label and then the second. It
 * throws a NullPointerException naming whichever id was not found first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class TwoLabelBinding {
   public final AppCompatTextView firstLabel;

   public final AppCompatTextView secondLabel;

   private final LinearLayout rootView;

   private TwoLabelBinding(LinearLayout rootView, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
      this.rootView = rootView;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
   }
@NonNull
   public LinearLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false only supplies layout params, and attaching
      // afterwards needs a non-null parent.
      View view = inflater.inflate(LayoutIds.two_label, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static TwoLabelBinding bind(@NonNull View view) {
      // If the first label is missing, id keeps this value and the second lookup never runs.
      int id = Constants.two_label_first;
      AppCompatTextView firstLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
      if(firstLabel != null) {
         id = Constants.two_label_second;
         AppCompatTextView secondLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
         if(secondLabel != null) {
            // The passed view must be a LinearLayout, or this cast throws ClassCastException.
            return new TwoLabelBinding((LinearLayout)view, firstLabel, secondLabel);
         }
      }

      // The message names the id left in id by the failed lookup.
      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
