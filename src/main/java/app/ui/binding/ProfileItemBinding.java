/*
 * Wraps a profile item layout in an object whose final fields point at its content and root
 * ConstraintLayouts, header and footer RelativeLayouts, an avatar image, a circular badge, three
 * text views, an icon and a divider. inflate inflates the layout and hands it to bind; bind can
 * also be called on an existing view. bind looks up each child by id in a fixed order and
 * constructs the object only after every lookup succeeds. The root view is stored twice, as the
 * public rootLayout field and the private root returned by getRoot, and both refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileItemBinding {
   public final ConstraintLayout rootLayout;

   /**
    * Same object as rootLayout; kept private and exposed through getRoot.
    */
   private final ConstraintLayout root;

   public final ConstraintLayout contentLayout;

   public final RelativeLayout headerLayout;

   public final RelativeLayout footerLayout;

   public final SimpleDraweeView avatar;

   public final CircleImageView badge;

   public final AppCompatTextView nameText;

   public final AppCompatTextView titleText;

   public final AppCompatTextView subtitleText;

   public final AppCompatImageView icon;

   public final View divider;

   /**
    * root comes first and rootLayout fourth in the parameter list; bind passes the same view for
    * both, so their order cannot be mixed up in practice.
    */
   private ProfileItemBinding(ConstraintLayout root, ConstraintLayout contentLayout,
         RelativeLayout headerLayout, ConstraintLayout rootLayout, RelativeLayout footerLayout,
         SimpleDraweeView avatar, CircleImageView badge, AppCompatTextView nameText,
         AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView icon,
         View divider) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.headerLayout = headerLayout;
      this.rootLayout = rootLayout;
      this.footerLayout = footerLayout;
      this.avatar = avatar;
      this.badge = badge;
      this.nameText = nameText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.icon = icon;
      this.divider = divider;
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it; otherwise
    * it may be null.
    */
   public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
   {
      // false keeps the returned view as the item's own root, which bind casts to
      // ConstraintLayout; attaching is done separately by addView.
      View view = inflater.inflate(LayoutIds.profileItemLayout, parent, false);
      if(attachToParent) {
            parent.addView(view);
        }
      return bind(view);
   }

   /**
    * Each lookup sets viewId first, so when the chain stops, viewId names the first view not
    * found. For example, if contentLayout, headerLayout and footerLayout are found but avatar is
    * not, the exception names Constants.profileAvatarId.
    */
   public static ProfileItemBinding bind(View view) {
      int viewId;
      viewId = Constants.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, viewId);
      if(contentLayout != null) {
         viewId = Constants.profileHeaderId;
         RelativeLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
         if(headerLayout != null) {
            // This cast happens after only two lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException even if later views would also be missing.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            viewId = Constants.profileFooterId;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(view, viewId);
            if(footerLayout != null) {
               viewId = Constants.profileAvatarId;
               SimpleDraweeView avatar = ViewBindings.findChildViewById(view, viewId);
               if(avatar != null) {
                  viewId = Constants.profileBadgeId;
                  CircleImageView badge = ViewBindings.findChildViewById(view, viewId);
                  if(badge != null) {
                     viewId = Constants.profileNameId;
                     AppCompatTextView nameText = ViewBindings.findChildViewById(view, viewId);
                     if(nameText != null) {
                        viewId = Constants.profileTitleId;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, viewId);
                        if(titleText != null) {
                           viewId = Constants.profileSubtitleId;
                           AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, viewId);
                           if(subtitleText != null) {
                              viewId = Constants.profileIconId;
                              AppCompatImageView icon = ViewBindings.findChildViewById(view, viewId);
                              if(icon != null) {
                                 viewId = Constants.profileDividerId;
                                 View divider = ViewBindings.findChildViewById(view, viewId);
                                 if(divider != null) {
                                    // rootLayout is passed as both the root and the rootLayout
                                    // argument, which is why the two fields are identical.
                                    return new ProfileItemBinding(rootLayout, contentLayout, headerLayout, rootLayout, footerLayout, avatar, badge, nameText, titleText, subtitleText, icon, divider);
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
      // Reached from any failed lookup; getResourceName throws Resources.NotFoundException if
      // viewId is not a known resource.
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public ConstraintLayout getRoot() {
      return root;
   }

}
