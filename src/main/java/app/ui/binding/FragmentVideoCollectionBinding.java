/*
 * Holds typed references to the views of a list screen whose root is a LoadingLayout containing a
 * LinearLayout container, a SwipeRefreshLayout and a RecyclerView. inflate creates the layout and
 * hands its root to bind. bind looks up each child by id in a fixed order and either returns a
 * binding with every field filled or throws a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoCollectionBinding {
   private final LoadingLayout rootView;

   /**
    * Same object as the root: the layout root is itself the loading layout, so no id lookup is
    * needed for it.
    */
   public final LoadingLayout loadingLayout;

   public final LinearLayout container;

   public final SwipeRefreshLayout refreshLayout;

   public final RecyclerView recyclerView;

   private FragmentVideoCollectionBinding(LoadingLayout rootView, LoadingLayout loadingLayout,
       LinearLayout container, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
     this.rootView = rootView;
     this.loadingLayout = loadingLayout;
     this.container = container;
     this.refreshLayout = refreshLayout;
     this.recyclerView = recyclerView;
   }

   public LoadingLayout getRoot() {
     return rootView;
   }

   public static FragmentVideoCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflating with attach set to false makes inflate return the new layout root instead of the
     // parent, so bind searches the right tree; parent must be non-null when attachToParent is
     // true because addView is called on it.
     View root = inflater.inflate(LayoutIds.listScreenBinding10, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentVideoCollectionBinding bind(View rootView) {
     // Each failed lookup leaves the block with the id of the first missing view.
     int id;
     missingId: {
       // The cast runs before any lookup, so a root of another type fails with ClassCastException
       // rather than with the missing-view error.
       LoadingLayout loadingLayout = (LoadingLayout) rootView;

       id = Constants.listScreenContainer;
       LinearLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = Constants.listScreenRefreshLayout;
       SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
       if (refreshLayout == null) {
         break missingId;
       }

       id = Constants.listScreenRecyclerView;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       return new FragmentVideoCollectionBinding((LoadingLayout) rootView, loadingLayout, container, refreshLayout, recyclerView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
