/*
 * Binds a layout rooted at a LoadingLayout to its content container, empty-state text, title,
 * panels, list, swipe-refresh container and footer. inflate builds the tree from
 * LayoutIds.refreshListLayout and calls bind. bind resolves eleven children by id in order, aborts
 * with the first missing id's resource name, and takes loadingView directly from the root, so
 * loadingView and getRootView return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding {
   /**
    * Always a LoadingLayout, because bind casts the root to that type before constructing.
    */
   private final LoadingLayout rootView;

   public final ConstraintLayout constraintContent;

   public final AppCompatTextView textEmpty;

   /**
    * The root view itself, assigned in bind by a cast rather than by an id lookup.
    */
   public final LoadingLayout loadingView;

   public final RelativeLayout panelOne;

   public final AppCompatTextView textTitle;

   public final RelativeLayout panelTwo;

   public final RelativeLayout panelThree;

   public final AppCompatImageView imageIcon;

   public final RelativeLayout panelFour;

   public final RecyclerView recyclerList;

   public final SwipeRefreshLayout swipeRefresh;

   public final LinearLayout linearFooter;

   private RefreshListBinding(LoadingLayout rootView, ConstraintLayout constraintContent,
       AppCompatTextView textEmpty, LoadingLayout loadingView, RelativeLayout panelOne,
       AppCompatTextView textTitle, RelativeLayout panelTwo, RelativeLayout panelThree,
       AppCompatImageView imageIcon, RelativeLayout panelFour, RecyclerView recyclerList,
       SwipeRefreshLayout swipeRefresh, LinearLayout linearFooter) {
     this.rootView = rootView;
     this.constraintContent = constraintContent;
     this.textEmpty = textEmpty;
     this.loadingView = loadingView;
     this.panelOne = panelOne;
     this.textTitle = textTitle;
     this.panelTwo = panelTwo;
     this.panelThree = panelThree;
     this.imageIcon = imageIcon;
     this.panelFour = panelFour;
     this.recyclerList = recyclerList;
     this.swipeRefresh = swipeRefresh;
     this.linearFooter = linearFooter;
   }

   public LoadingLayout getRootView() {
     return rootView;
   }

   public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent only supplies layout params; attaching is done below so the root, not the
     // parent, is bound.
     View root = inflater.inflate(LayoutIds.refreshListLayout, parent, false);
     if (attachToParent) {
       // Throws NullPointerException if attachToParent is true and parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   public static RefreshListBinding bind(View rootView) {
     // Holds the id of the current lookup so the error path can report it after a break.
     int id;
     // Leaving this block early means the view with the current id is missing.
     missingId: {
       id = Constants.idConstraintContent;
       ConstraintLayout constraintContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (constraintContent == null) {
         break missingId;
       }

       id = Constants.idTextEmpty;
       AppCompatTextView textEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (textEmpty == null) {
         break missingId;
       }

       // Taken by a cast between lookups; it cannot fail as a missing id, but a root that is not a
       // LoadingLayout throws ClassCastException here, before panelOne is checked.
       LoadingLayout loadingView = (LoadingLayout) rootView;
       id = Constants.idRefreshPanelOne;
       RelativeLayout panelOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelOne == null) {
         break missingId;
       }

       id = Constants.idRefreshTextTitle;
       AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       id = Constants.idRefreshPanelTwo;
       RelativeLayout panelTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelTwo == null) {
         break missingId;
       }

       id = Constants.idRefreshPanelThree;
       RelativeLayout panelThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelThree == null) {
         break missingId;
       }

       id = Constants.idRefreshImageIcon;
       AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageIcon == null) {
         break missingId;
       }

       id = Constants.idPanelFour;
       RelativeLayout panelFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (panelFour == null) {
         break missingId;
       }

       id = Constants.idRefreshRecyclerList;
       // Only presence and type are checked; no adapter or layout manager is attached here.
       RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerList == null) {
         break missingId;
       }

       id = Constants.idSwipeRefresh;
       // Only located here; no refresh listener is registered, so binding alone does not react to
       // a pull gesture.
       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
       if (swipeRefresh == null) {
         break missingId;
       }

       id = Constants.idRefreshLinearFooter;
       // The last lookup, so it is checked only after the ten before it have all been found.
       LinearLayout linearFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearFooter == null) {
         break missingId;
       }

       // The root reaches the constructor twice: once as rootView and once as loadingView.
       return new RefreshListBinding((LoadingLayout) rootView, constraintContent, textEmpty, loadingView, panelOne, textTitle, panelTwo, panelThree, imageIcon, panelFour, recyclerList, swipeRefresh, linearFooter);
     }
     // Turns the id of the failed lookup into its full package:type/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
