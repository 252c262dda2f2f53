/*
 * Binds the list layout by inflating it from LayoutIds.list and checking it for a RecyclerView
 * under Constants.list. bind keeps that view together with the LinearLayout root and throws,
 * naming the id, when the RecyclerView is absent, so list is never null on a built binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RecyclerView list;

   private ListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
      this.rootView = rootView;
      this.list = list;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // As in the other bindings, the parent only supplies LayoutParams here. Attaching needs a
      // non-null parent.
      View root = inflater.inflate(LayoutIds.list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return ListBinding.bind(root);
   }

   @NonNull
   public static ListBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = Constants.list;
         RecyclerView list = ViewBindings.findChildViewById(rootView, id);
         if (list == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException.
         return new ListBinding((LinearLayout) rootView, list);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
