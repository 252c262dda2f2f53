/*
 * Gives typed access to the views of an image card item layout, resolving each one by id when bind
 * runs and keeping the references in final fields. inflate builds the layout from
 * R.layout.image_card and delegates to bind. bind walks the ids inside a labeled block and breaks
 * out on the first null, so the shared id variable names the missing view in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemNfcScanBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleView;

  public final SimpleDraweeView avatarView;

  public final CardView cardView;

  public final RelativeLayout contentLayout;

  public final AppCompatTextView subtitleView;

  public final ConstraintLayout footerLayout;

  private ItemNfcScanBinding(ConstraintLayout rootView, AppCompatTextView titleView,
      SimpleDraweeView avatarView, CardView cardView, RelativeLayout contentLayout,
      AppCompatTextView subtitleView, ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ItemNfcScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout params but unattached. The view is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNfcScanBinding bind(View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // The labeled block lets every failed lookup share one throw. The return inside it is reached
    // only when all five lookups succeeded.
    missingId: {
      id = R.id.image_card_title;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_card_avatar;
      SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.image_card_card;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_card_content;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_card_subtitle;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // footerLayout is the root itself cast to ConstraintLayout, so it and rootView are the same
      // object. The cast throws ClassCastException if the layout root has another type.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      return new ItemNfcScanBinding((ConstraintLayout) rootView, titleView, avatarView, cardView,
          contentLayout, subtitleView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
