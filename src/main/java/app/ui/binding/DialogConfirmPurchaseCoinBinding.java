/*
 * Maps a button-panel layout with a constraint-based root to typed fields: six text views, two
 * constraint panels, two rows, two buttons, an image view and three divider views. inflate
 * inflates the layout resource and passes the root to bind. bind checks fifteen child ids in a
 * fixed order and throws on the first missing one. The root is stored both as the private
 * rootView, returned by getRootView, and as the public contentLayout. Lookups use ids from res.R
 * rather than a constants class. The image field is a SimpleDraweeView from the Fresco library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogConfirmPurchaseCoinBinding {
  /**
   * bind passes the same ConstraintLayout object as contentLayout, so both references point to one
   * view.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout rightPanel;

  public final LinearLayout topRow;

  public final LinearLayout bottomRow;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final SimpleDraweeView imageView;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView valueText;

  public final AppCompatTextView labelText;

  public final AppCompatTextView hintText;

  /**
   * The three dividers are typed as plain View. Any view type placed at those ids is therefore
   * accepted without a cast.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  private DialogConfirmPurchaseCoinBinding(ConstraintLayout rootView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView captionText, ConstraintLayout leftPanel,
      ConstraintLayout rightPanel, LinearLayout topRow, LinearLayout bottomRow, Button primaryButton,
      Button secondaryButton, SimpleDraweeView imageView, ConstraintLayout contentLayout,
      AppCompatTextView valueText, AppCompatTextView labelText, AppCompatTextView hintText,
      View divider1, View divider2, View divider3) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true, which
   * then requires a non-null parent. The binding always wraps the inflated root.
   */
  public static DialogConfirmPurchaseCoinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned just before each lookup, so whichever lookup fails leaves its own id behind for
   * the error message.
   */
  public static DialogConfirmPurchaseCoinBinding bind(View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // The labeled block has exactly two exits: a return once all fifteen lookups succeed, or a
    // break that skips to the exception code after the block.
    missingId: {
      id = R.id.button_panel_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_panel_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.button_panel_caption;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.button_panel_left_panel;
      ConstraintLayout leftPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.button_panel_right_panel;
      ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.button_panel_top_row;
      LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.button_panel_bottom_row;
      LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.button_panel_primary_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.button_panel_secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.button_panel_image;
      SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // contentLayout needs no lookup; it is the root cast to ConstraintLayout. It is taken midway
      // through the sequence, but a failure in the remaining lookups still leads to the exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.button_panel_value;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.button_panel_label;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.button_panel_hint;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.button_panel_divider_1;
      // No cast is needed here, because the field type is View.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.button_panel_divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.button_panel_divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. This is the same object already held in
      // contentLayout.
      return new DialogConfirmPurchaseCoinBinding((ConstraintLayout) rootView, titleText, subtitleText,
          captionText, leftPanel, rightPanel, topRow, bottomRow, primaryButton, secondaryButton,
          imageView, contentLayout, valueText, labelText, hintText, divider1, divider2, divider3);
    }
    // Reached only through a break. id is the id whose lookup returned null, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
