/*
 * Gives typed access to the four child views of the avatar row layout and to its ConstraintLayout
 * root. inflate builds the view tree and passes it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is missing, throwing a NullPointerException built by
 * missingId.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class AvatarRowBinding {
@NonNull
   public final LinearLayout infoPanel;

   @NonNull
   public final SimpleDraweeView avatarImage;

   @NonNull
   public final AppCompatTextView nameText;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   private final ConstraintLayout rootView;

   private AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout infoPanel,
      @NonNull SimpleDraweeView avatarImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView subtitleText) {
      this.rootView = rootView;
      this.infoPanel = infoPanel;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater give the root layout params
      // suited to parent without attaching it; attaching is then done explicitly below.
      View view = inflater.inflate(LayoutIds.avatar_row, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @NonNull
   public static AvatarRowBinding bind(@NonNull View view) {
      int id = Constants.row_info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(view, id);
      if (infoPanel == null) {
         throw missingId(view, id);
      }

      id = Constants.row_avatar;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
         throw missingId(view, id);
      }

      id = Constants.row_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
         throw missingId(view, id);
      }

      id = Constants.row_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
         throw missingId(view, id);
      }

      // The passed view must itself be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all four children were found.
      return new AvatarRowBinding((ConstraintLayout) view, infoPanel, avatarImage, nameText, subtitleText);
   }

   @NonNull
   private static NullPointerException missingId(@NonNull View view, int id) {
      // The message uses the resource name rather than the raw int, so a failure names the absent
      // layout entry.
      String resourceName = view.getResources().getResourceName(id);
      return new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
