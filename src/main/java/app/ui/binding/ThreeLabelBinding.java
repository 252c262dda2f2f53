/*
 * Gives typed access to the three text labels of a layout and to its RelativeLayout root. inflate
 * builds the view and passes it to bind, which resolves the labels in order first, second, third.
 * It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ThreeLabelBinding {
   public final AppCompatTextView firstLabel;

   public final AppCompatTextView secondLabel;

   public final AppCompatTextView thirdLabel;

   private final RelativeLayout rootView;

   private ThreeLabelBinding(RelativeLayout rootView, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel) {
      this.rootView = rootView;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
   }
@NonNull
   public RelativeLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static ThreeLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false only supplies layout params. When attachToParent
      // is true, parent must be non-null, because addView is called on it.
      View view = inflater.inflate(LayoutIds.three_label, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static ThreeLabelBinding bind(@NonNull View view) {
      // id is reassigned before each lookup, so if, say, the second label is missing, id equals
      // Constants.three_label_second when control reaches the throw.
      int id = Constants.three_label_first;
      AppCompatTextView firstLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
      if(firstLabel != null) {
         id = Constants.three_label_second;
         AppCompatTextView secondLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
         if(secondLabel != null) {
            id = Constants.three_label_third;
            AppCompatTextView thirdLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(thirdLabel != null) {
               // Requires the passed view to be a RelativeLayout, or a ClassCastException is
               // thrown.
               return new ThreeLabelBinding((RelativeLayout)view, firstLabel, secondLabel, thirdLabel);
            }
         }
      }

      // Reached only when a label lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
