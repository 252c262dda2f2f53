/*
 * Wraps a poll options layout in an object whose final fields point at its five radio buttons, two
 * radio groups, a linear layout and two text views, with the root reached through getRoot. Callers
 * either call inflate, which inflates the layout and passes the result to bind, or call bind on a
 * view they already hold. bind looks up each child by id in a fixed order and builds the object
 * only when all of them are found, so every view field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class PollOptionsBinding {
   public final AppCompatRadioButton firstOption;

   public final RadioGroup firstGroup;

   public final RadioGroup secondGroup;

   public final AppCompatRadioButton secondOption;

   public final AppCompatRadioButton thirdOption;

   public final AppCompatRadioButton fourthOption;

   public final AppCompatRadioButton fifthOption;

   public final LinearLayout listContainer;

   public final AppCompatTextView captionText;

   public final AppCompatTextView footerText;

   /**
    * The same view that was handed to bind, cast to ConstraintLayout; it is private and read only
    * through getRoot.
    */
   private final ConstraintLayout root;

   /**
    * Private, so bind is the only way to create an instance, and it calls this only after every
    * lookup has returned a non-null view.
    */
   private PollOptionsBinding(ConstraintLayout root, AppCompatRadioButton firstOption,
         RadioGroup firstGroup, RadioGroup secondGroup, AppCompatRadioButton secondOption,
         AppCompatRadioButton thirdOption, AppCompatRadioButton fourthOption,
         AppCompatRadioButton fifthOption, LinearLayout listContainer, AppCompatTextView captionText,
         AppCompatTextView footerText) {
      this.root = root;
      this.firstOption = firstOption;
      this.firstGroup = firstGroup;
      this.secondGroup = secondGroup;
      this.secondOption = secondOption;
      this.thirdOption = thirdOption;
      this.fourthOption = fourthOption;
      this.fifthOption = fifthOption;
      this.listContainer = listContainer;
      this.captionText = captionText;
      this.footerText = footerText;
   }

   /**
    * When attachToParent is true, parent must be non-null or the addView call below throws a
    * NullPointerException; when it is false, parent may be null.
    */
   public static PollOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
   {
      // Passing false makes inflate return the inflated layout's own root rather than parent,
      // which bind needs because it casts that view to ConstraintLayout; parent is still used for
      // layout parameters.
      View view = inflater.inflate(LayoutIds.pollOptionsLayout, parent, false);
      if(attachToParent){
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * ViewBindings.findChildViewById searches the children of view, not view itself. The lookups
    * are nested, and viewId is overwritten before each one, so on failure it holds the id of the
    * first view not found. For example, if firstOption and firstGroup are found but secondGroup is
    * not, viewId equals Constants.pollSecondGroupId and the exception names that resource.
    */
   public static PollOptionsBinding bind(View view) {
      int viewId;
      viewId = Constants.pollFirstOptionId;
      AppCompatRadioButton firstOption = ViewBindings.findChildViewById(view, viewId);
      if(firstOption != null) {
         viewId = Constants.pollFirstGroupId;
         RadioGroup firstGroup = ViewBindings.findChildViewById(view, viewId);
         if(firstGroup != null) {
            viewId = Constants.pollSecondGroupId;
            RadioGroup secondGroup = ViewBindings.findChildViewById(view, viewId);
            if(secondGroup != null) {
               viewId = Constants.pollSecondOptionId;
               AppCompatRadioButton secondOption = ViewBindings.findChildViewById(view, viewId);
               if(secondOption != null) {
                  viewId = Constants.pollThirdOptionId;
                  AppCompatRadioButton thirdOption = ViewBindings.findChildViewById(view, viewId);
                  if(thirdOption != null) {
                     viewId = Constants.pollFourthOptionId;
                     AppCompatRadioButton fourthOption = ViewBindings.findChildViewById(view, viewId);
                     if(fourthOption != null) {
                        viewId = Constants.pollFifthOptionId;
                        AppCompatRadioButton fifthOption = ViewBindings.findChildViewById(view, viewId);
                        if(fifthOption != null) {
                           viewId = Constants.pollListId;
                           LinearLayout listContainer = ViewBindings.findChildViewById(view, viewId);
                           if(listContainer != null) {
                              viewId = Constants.pollCaptionId;
                              AppCompatTextView captionText = ViewBindings.findChildViewById(view, viewId);
                              if(captionText != null) {
                                 viewId = Constants.pollFooterId;
                                 AppCompatTextView footerText = ViewBindings.findChildViewById(view, viewId);
                                 if(footerText != null) {
                                    // The cast runs only after all ten children are found; a root
                                    // that is not a ConstraintLayout fails here with
                                    // ClassCastException, not with the missing-view exception.
                                    return new PollOptionsBinding((ConstraintLayout) view, firstOption, firstGroup, secondGroup, secondOption, thirdOption, fourthOption, fifthOption, listContainer, captionText, footerText);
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
      // getResourceName turns the numeric id into its full resource name for the message; it
      // throws Resources.NotFoundException if the id is not a known resource.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public ConstraintLayout getRoot() {
      return root;
   }
}
