/*
 * Gives typed access to the ten child views of the tabbed pager layout, with its ConstraintLayout
 * root kept for getRoot. inflate builds the layout from LayoutIds.tabbedPagerBinding2 and passes
 * the new root to bind. bind looks up each view by id in a fixed order and either builds the
 * binding from all of them or throws on the first id it cannot find. Every field is final, set
 * once by the private constructor, and non-null on any binding that exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding2 {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LottieAnimationView animation;

   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final RelativeLayout content;

   @NonNull
   public final RelativeLayout footer;

   @NonNull
   public final RelativeLayout header;

   @NonNull
   public final RelativeLayout panel;

   @NonNull
   public final CustomTabLayout tabLayout;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final AppCompatImageView toolbarLogo;

   @NonNull
   public final ViewPager viewPager;

   /**
    * Only bind calls this, after checking each view for null. The parameter order matches bind's
    * lookup order, not the order in which the fields are declared, so adding a view means changing
    * the field, this list, the lookup and the call together.
    */
   private TabbedPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation,
         @NonNull ConstraintLayout container, @NonNull RelativeLayout header,
         @NonNull RelativeLayout content, @NonNull RelativeLayout footer, @NonNull RelativeLayout panel,
         @NonNull CustomTabLayout tabLayout, @NonNull ViewPager viewPager,
         @NonNull AppCompatImageView toolbarLogo, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.animation = animation;
      this.container = container;
      this.header = header;
      this.content = content;
      this.footer = footer;
      this.panel = panel;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
      this.toolbarLogo = toolbarLogo;
      this.toolbar = toolbar;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TabbedPagerBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view as the inflated root, while parent, if given, still
      // supplies LayoutParams.
      View root = inflater.inflate(LayoutIds.tabbedPagerBinding2, parent, false);
      // parent must not be null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return TabbedPagerBinding2.bind(root);
   }

   @NonNull
   public static TabbedPagerBinding2 bind(@NonNull View rootView) {
      // Breaks out with the id of the first missing view.
      int id;
      // Leaving this block by a break means a lookup failed, and id still holds its constant. For
      // example, if animation and container are found but header is not, the message names
      // Constants.header, and the remaining seven ids go unchecked.
      missingId: {
         id = Constants.animation;
         LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
         if (animation == null) {
            break missingId;
         }

         id = Constants.container;
         ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
            break missingId;
         }

         id = Constants.header;
         RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
         if (header == null) {
            break missingId;
         }

         id = Constants.content;
         RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
         if (content == null) {
            break missingId;
         }

         id = Constants.footer;
         RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
         if (footer == null) {
            break missingId;
         }

         id = Constants.panel;
         RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
         if (panel == null) {
            break missingId;
         }

         // A lookup returns null both when the id is absent and when the layout has no view with
         // that id under the root. Either case ends the search here.
         id = Constants.tabLayout;
         CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
         if (tabLayout == null) {
            break missingId;
         }

         id = Constants.viewPager;
         ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
         if (viewPager == null) {
            break missingId;
         }

         id = Constants.toolbarLogo;
         AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
         if (toolbarLogo == null) {
            break missingId;
         }

         id = Constants.toolbar;
         Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         // This assumes the layout root is a ConstraintLayout; any other root type makes this cast
         // throw ClassCastException.
         return new TabbedPagerBinding2((ConstraintLayout) rootView, animation, container, header,
             content, footer, panel, tabLayout, viewPager, toolbarLogo, toolbar);
      }
      // The int id becomes a readable resource name for the message. An id unknown to rootView's
      // resources makes this call throw Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
