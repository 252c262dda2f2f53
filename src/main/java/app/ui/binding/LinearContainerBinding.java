/*
 * Binds a LinearLayout-rooted layout with a single nested LinearLayout that is looked up by id,
 * while the second container field is the root itself. inflate builds the tree from
 * LayoutIds.linearContainerLayout and hands it to bind, which throws if the nested layout is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LinearContainerBinding {
   private final LinearLayout rootView;

   public final LinearLayout linearFirst;

   public final LinearLayout linearSecond;

   private LinearContainerBinding(LinearLayout rootView, LinearLayout linearFirst,
       LinearLayout linearSecond) {
     this.rootView = rootView;
     this.linearFirst = linearFirst;
     this.linearSecond = linearSecond;
   }

   public LinearLayout getRootView() {
     return rootView;
   }

   /**
    * Produces a detached root with no parent-derived layout params.
    */
   public static LinearContainerBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Attach is always false here; the manual addView below keeps the inflated root as the view
     // that gets bound.
     View root = inflater.inflate(LayoutIds.linearContainerLayout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LinearContainerBinding bind(View rootView) {
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       // The only lookup, so Constants.idLinearFirst is the only id the exception can ever name.
       id = Constants.idLinearFirst;
       LinearLayout linearFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearFirst == null) {
         break missingId;
       }

       // The root layout also serves as the second container.
       return new LinearContainerBinding((LinearLayout) rootView, linearFirst, (LinearLayout) rootView);
     }
     // Converts the id into its full resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
