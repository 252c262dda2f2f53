/*
 * Binds the views of a list screen whose root is a ConstraintLayout. inflate creates the layout
 * and hands it to bind, which looks up six required children by id and keeps them in public final
 * fields. Each lookup runs only if the one before it succeeded, so the first absent child stops
 * the search and bind throws a NullPointerException naming it. When all six are found, the root is
 * cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivitySpecialFanDayHistoryBinding {
   public final LinearLayout listContainer;

   public final AppCompatTextView emptyText;

   public final RelativeLayout headerLayout;

   public final RecyclerView itemList;

   public final ConstraintLayout contentLayout;

   public final Toolbar toolbar;

   /**
    * This is exposed through getRootView rather than a getRoot method. It is the view passed to
    * bind, cast to ConstraintLayout.
    */
   private final ConstraintLayout rootView;

   private ActivitySpecialFanDayHistoryBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, RelativeLayout headerLayout, LinearLayout listContainer, RecyclerView itemList, AppCompatTextView emptyText, Toolbar toolbar) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.headerLayout = headerLayout;
      this.listContainer = listContainer;
      this.itemList = itemList;
      this.emptyText = emptyText;
      this.toolbar = toolbar;
   }
@NonNull
   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static ActivitySpecialFanDayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySpecialFanDayHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attachToParent false so the returned view is the layout root.
      // Attaching it afterwards requires a non-null parent.
      View view = inflater.inflate(LayoutIds.recycler_screen, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static ActivitySpecialFanDayHistoryBinding bind(@NonNull View view) {
      // id holds the id of the last lookup attempted, which is the one that failed whenever
      // control reaches the throw.
      int id = Constants.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if(contentLayout != null) {
         id = Constants.list_header;
         RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
         if(headerLayout != null) {
            id = Constants.list_container;
            LinearLayout listContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if(listContainer != null) {
               id = Constants.item_list;
               RecyclerView itemList = (RecyclerView)ViewBindings.findChildViewById(view, id);
               if(itemList != null) {
                  id = Constants.empty_text;
                  AppCompatTextView emptyText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                  if(emptyText != null) {
                     id = Constants.toolbar;
                     Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                     if(toolbar != null) {
                        // This is reached only when all six lookups returned views. A root that is
                        // not a ConstraintLayout fails this cast with ClassCastException.
                        return new ActivitySpecialFanDayHistoryBinding((ConstraintLayout)view, contentLayout, headerLayout, listContainer, itemList, emptyText, toolbar);
                     }
                  }
               }
            }
         }
      }

      // Example: if list_container is missing, id was last set to Constants.list_container, and
      // the lookups for item_list, empty_text and toolbar never run.
      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
