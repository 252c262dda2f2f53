/*
 * Binds a LinearLayout-rooted layout with two buttons, two text views and an action row, finding
 * five children by id and reusing the root itself as layoutFooter. inflate builds the tree from
 * LayoutIds.dualActionLayout and passes it to bind, which throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DualActionBinding {
   private final LinearLayout rootView;

   public final AppCompatButton buttonLeft;

   public final AppCompatButton buttonRight;

   public final AppCompatTextView textTitle;

   public final AppCompatTextView textSubtitle;

   public final LinearLayout layoutActions;

   /**
    * The same object as the root from getRootView; bind assigns it by casting rather than by
    * looking it up.
    */
   public final LinearLayout layoutFooter;

   private DualActionBinding(LinearLayout rootView, AppCompatButton buttonLeft,
       AppCompatButton buttonRight, AppCompatTextView textTitle, AppCompatTextView textSubtitle,
       LinearLayout layoutActions, LinearLayout layoutFooter) {
     this.rootView = rootView;
     this.buttonLeft = buttonLeft;
     this.buttonRight = buttonRight;
     this.textTitle = textTitle;
     this.textSubtitle = textSubtitle;
     this.layoutActions = layoutActions;
     this.layoutFooter = layoutFooter;
   }

   public LinearLayout getRootView() {
     return rootView;
   }

   public static DualActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(LayoutIds.dualActionLayout, parent, false);
     // A true flag with a null parent throws NullPointerException at the addView call.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static DualActionBinding bind(View rootView) {
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       id = Constants.idButtonLeft;
       AppCompatButton buttonLeft = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonLeft == null) {
         break missingId;
       }

       id = Constants.idButtonRight;
       AppCompatButton buttonRight = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonRight == null) {
         break missingId;
       }

       id = Constants.idTextTitle;
       AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       // Uses Constants.idActionTextSubtitle rather than Constants.idTextSubtitle, so only a view
       // carrying this specific id satisfies the lookup.
       id = Constants.idActionTextSubtitle;
       AppCompatTextView textSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (textSubtitle == null) {
         break missingId;
       }

       id = Constants.idLayoutActions;
       LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutActions == null) {
         break missingId;
       }

       // Not looked up, so it can never trigger the missing-view error; it and the constructor's
       // first argument are the same root.
       LinearLayout layoutFooter = (LinearLayout) rootView;
       return new DualActionBinding((LinearLayout) rootView, buttonLeft, buttonRight, textTitle, textSubtitle, layoutActions, layoutFooter);
     }
     // The id left over from the failed step, for example Constants.idLayoutActions when the
     // action row is absent, is turned into its resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
