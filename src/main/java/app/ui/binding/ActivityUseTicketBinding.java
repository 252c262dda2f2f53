/*
 * Binds a ticket screen layout, including a nested binding for an included row, into one holder of
 * typed, non-null view references. inflate inflates R.layout.profile_header and passes the root to
 * bind. bind looks up each child in a fixed order inside a labeled block and breaks out at the
 * first missing one. After the block, the id that failed is turned into its resource name for a
 * NullPointerException. The nested row is bound by UseTicketCountdownBinding.bind partway through,
 * so a failure inside it stops the lookups that follow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityUseTicketBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout, and is read through getRootView
   * rather than a getRoot method.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView iconView;

  public final CardView topCard;

  public final CardView bottomCard;

  public final AppCompatTextView nameText;

  public final SimpleDraweeView avatarView;

  public final Toolbar toolbar;

  public final AppCompatTextView titleText;

  /**
   * Holds a nested binding object built from the included view, not a view itself, so its children
   * are reached through that binding's own fields.
   */
  public final UseTicketCountdownBinding includedRow;

  public final AppCompatButton actionButton;

  public final SimpleDraweeView coverView;

  public final AppCompatImageView badgeView;

  public final RelativeLayout infoLayout;

  public final AppCompatTextView detailText1;

  public final AppCompatTextView detailText2;

  public final AppCompatTextView detailText3;

  public final AppCompatTextView detailText4;

  public final AppCompatTextView detailText5;

  public final AppCompatTextView detailText6;

  public final AppCompatTextView detailText7;

  /**
   * Private so that only bind, after all of its null checks, can create an instance.
   */
  private ActivityUseTicketBinding(ConstraintLayout rootView, AppCompatImageView iconView,
      CardView topCard, CardView bottomCard, AppCompatTextView nameText, SimpleDraweeView avatarView,
      Toolbar toolbar, AppCompatTextView titleText, UseTicketCountdownBinding includedRow,
      AppCompatButton actionButton, SimpleDraweeView coverView, AppCompatImageView badgeView,
      RelativeLayout infoLayout, AppCompatTextView detailText1, AppCompatTextView detailText2,
      AppCompatTextView detailText3, AppCompatTextView detailText4, AppCompatTextView detailText5,
      AppCompatTextView detailText6, AppCompatTextView detailText7) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.includedRow = includedRow;
    this.actionButton = actionButton;
    this.coverView = coverView;
    this.badgeView = badgeView;
    this.infoLayout = infoLayout;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityUseTicketBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityUseTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view decides the error message: if the toolbar and every detail text are
   * absent, only R.id.profile_toolbar is reported, because its check comes first.
   */
  public static ActivityUseTicketBinding bind(View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.profile_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.profile_top_card;
      CardView topCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.profile_bottom_card;
      CardView bottomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.profile_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.profile_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profile_included_row;
      // The include's root is found by the include's id and left untyped, since only
      // UseTicketCountdownBinding.bind needs it.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if it throws, that exception passes up unchanged and
      // the views from actionButton onward are never looked up.
      UseTicketCountdownBinding binding_includedRow = UseTicketCountdownBinding.bind(includedRow);

      id = R.id.profile_action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.profile_cover;
      SimpleDraweeView coverView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.profile_badge;
      AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.profile_info;
      RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.profile_detail_1;
      AppCompatTextView detailText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.profile_detail_2;
      AppCompatTextView detailText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.profile_detail_3;
      AppCompatTextView detailText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.profile_detail_4;
      AppCompatTextView detailText4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.profile_detail_5;
      AppCompatTextView detailText5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = R.id.profile_detail_6;
      AppCompatTextView detailText6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = R.id.profile_detail_7;
      AppCompatTextView detailText7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      // The only normal exit; it is reached only when all nineteen child lookups have returned
      // non-null, and the root cast here throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityUseTicketBinding((ConstraintLayout) rootView, iconView, topCard, bottomCard,
          nameText, avatarView, toolbar, titleText, binding_includedRow, actionButton, coverView,
          badgeView, infoLayout, detailText1, detailText2, detailText3, detailText4, detailText5,
          detailText6, detailText7);
    }
    // Reached only by a break out of the labeled block, never by falling through, because the
    // block always ends in the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
