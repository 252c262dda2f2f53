/*
 * Gives typed access to the icon, container and list views of LayoutIds.listPanelBinding2, which
 * sit under a RelativeLayout root. bind looks up the three children in order and returns a binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The inflate overloads only create the view tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityAllMembersBinding {
   public final AppCompatImageView iconImage;

   public final LinearLayout listContainer;

   public final RecyclerView itemList;

   private final RelativeLayout rootView;

   private ActivityAllMembersBinding(RelativeLayout rootView, AppCompatImageView iconImage, LinearLayout listContainer, RecyclerView itemList) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.listContainer = listContainer;
      this.itemList = itemList;
   }
@NonNull
   public RelativeLayout getRootView() {
      return this.rootView;
   }

   @NonNull
   public static ActivityAllMembersBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityAllMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches; parent supplies layout params. The root is added to parent
      // below only on request, which needs a non-null parent.
      View view = inflater.inflate(LayoutIds.listPanelBinding2, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static ActivityAllMembersBinding bind(@NonNull View view) {
      // id is reassigned before each lookup, so on failure it holds the id of the view that was
      // not found. The lookups run icon, container, list, and the first missing one is the one
      // reported.
      int id = Constants.list_panel_icon;
      AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
      if(iconImage != null) {
         id = Constants.list_panel_container;
         LinearLayout listContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if(listContainer != null) {
            id = Constants.list_panel_items;
            RecyclerView itemList = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if(itemList != null) {
               // The cast assumes the layout root is a RelativeLayout; any other root class throws
               // ClassCastException.
               return new ActivityAllMembersBinding((RelativeLayout)view, iconImage, listContainer, itemList);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}
