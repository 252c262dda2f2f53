/*
 * Wraps a refresh list screen layout whose root is a LoadingLayout, giving final fields for its
 * content ConstraintLayout, icon, header, list container, SwipeRefreshLayout, RecyclerView,
 * Toolbar, title and close icon. inflate delegates to inflateAttached with no parent,
 * inflateAttached inflates the layout and passes it to bind, and bind finds each child by id in a
 * fixed order before constructing the object. The root LoadingLayout is stored twice, as the
 * public loadingView field and the private root returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class RefreshListBinding4 {
   public final ConstraintLayout contentLayout;

   public final AppCompatImageView iconView;

   public final RelativeLayout headerLayout;

   public final LinearLayout listLayout;

   public final SwipeRefreshLayout refreshLayout;

   public final RecyclerView recyclerView;

   public final Toolbar toolbar;

   public final AppCompatTextView titleText;

   public final AppCompatImageView closeIcon;

    /**
     * Same object as loadingView; bind passes the root view for both.
     */
    private final LoadingLayout root;

    public final LoadingLayout loadingView;

   /**
    * Private so that only bind creates instances, after every required child has been found.
    */
   private RefreshListBinding4(LoadingLayout root, ConstraintLayout contentLayout, LoadingLayout loadingView,
         AppCompatImageView iconView, RelativeLayout headerLayout, LinearLayout listLayout,
         SwipeRefreshLayout refreshLayout,
         RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView titleText,
         AppCompatImageView closeIcon) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.loadingView = loadingView;
      this.iconView = iconView;
      this.headerLayout = headerLayout;
      this.listLayout = listLayout;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.closeIcon = closeIcon;
   }

   /**
    * A null parent means the inflated root gets no layout parameters from a parent, and with
    * attachToParent false addView is never reached.
    */
   public static RefreshListBinding4 inflate(LayoutInflater inflater) {
      return inflateAttached(inflater, null, false);
   }

   /**
    * If attachToParent is true, parent must be non-null, or the addView call throws a
    * NullPointerException.
    */
   public static RefreshListBinding4 inflateAttached(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the layout's own root, which bind casts to
      // LoadingLayout; returning the parent would break that cast.
      View view = inflater.inflate(LayoutIds.refreshListLayout, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * viewId is set before each lookup, so after a failed lookup it holds the id of the first
    * missing child. For example, if everything through refreshLayout is found but recyclerView is
    * not, the exception names Constants.refreshRecyclerId.
    */
   public static RefreshListBinding4 bind(View view) {
      int viewId;
      viewId = Constants.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, viewId);
      if(contentLayout != null) {
         // The cast runs as soon as contentLayout is found, so a root that is not a LoadingLayout
         // throws ClassCastException before the remaining children are checked.
         LoadingLayout root = (LoadingLayout) view;
         viewId = Constants.refreshIconId;
         AppCompatImageView iconView = ViewBindings.findChildViewById(view, viewId);
         if(iconView != null) {
            viewId = Constants.refreshHeaderId;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
            if(headerLayout != null) {
               viewId = Constants.refreshListId;
               LinearLayout listLayout = ViewBindings.findChildViewById(view, viewId);
               if(listLayout != null) {
                  viewId = Constants.refreshLayoutId;
                  SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, viewId);
                  if(refreshLayout != null) {
                     viewId = Constants.refreshRecyclerId;
                     RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
                     if(recyclerView != null) {
                        viewId = Constants.refreshToolbarId;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
                        if(toolbar != null) {
                           viewId = Constants.refreshTitleId;
                           AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
                           if(titleText != null) {
                              viewId = Constants.refreshCloseIconId;
                              AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, viewId);
                              if(closeIcon != null) {
                                 // root is passed for both the root and the loadingView
                                 // parameters, so getRoot() and loadingView return the same view.
                                 return new RefreshListBinding4(root, contentLayout, root, iconView, headerLayout, listLayout, refreshLayout, recyclerView, toolbar, titleText, closeIcon);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName converts viewId to its resource name for the message and throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public LoadingLayout getRoot() {
      return root;
   }
}
