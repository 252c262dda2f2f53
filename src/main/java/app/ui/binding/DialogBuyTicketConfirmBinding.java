/*
 * Binds the views of one inflated dialog layout to typed fields so callers can reach them without
 * repeated lookups. inflate creates the layout from LayoutIds.buttonPanel6, adds it to a parent if
 * asked, then hands it to bind. bind finds fifteen child views by id and passes them, with the
 * root, to the private constructor. bind either returns a fully populated binding or throws, so
 * every field of a returned instance is non-null. The overlay field and getRoot refer to the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogBuyTicketConfirmBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final View divider1;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final AppCompatTextView footer;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order differs from bind's
   * lookup order and many arguments share a type, so keep names and positions matched when adding
   * a view.
   */
  private DialogBuyTicketConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull Button negativeButton, @NonNull LinearLayout leftPanel,
      @NonNull View divider1, @NonNull SimpleDraweeView avatar, @NonNull Button positiveButton,
      @NonNull AppCompatTextView header, @NonNull ConstraintLayout overlay,
      @NonNull AppCompatTextView footer, @NonNull View divider3, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView title,
      @NonNull LinearLayout rightPanel, @NonNull View divider2,
      @NonNull AppCompatTextView subtitle) {
    this.root = rootView;
    this.container = container;
    this.negativeButton = negativeButton;
    this.leftPanel = leftPanel;
    this.divider1 = divider1;
    this.avatar = avatar;
    this.positiveButton = positiveButton;
    this.header = header;
    this.overlay = overlay;
    this.footer = footer;
    this.divider3 = divider3;
    this.icon = icon;
    this.message = message;
    this.title = title;
    this.rightPanel = rightPanel;
    this.divider2 = divider2;
    this.subtitle = subtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBuyTicketConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the explicit addView below does the attaching.
    View root = inflater.inflate(LayoutIds.buttonPanel6, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogBuyTicketConfirmBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Control never falls
    // off the end of the block, because its last statement returns.
    missingId: {
      id = Constants.buttonPanel6Title;
      // findChildViewById is generic, so the assignment casts implicitly: a view with this id but
      // another type throws ClassCastException rather than taking the missing-view path.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss. If title exists but subtitle does not, id still holds the
      // subtitle id when control reaches the throw, and only that view is named.
      if (title == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Constants.buttonPanel6PositiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = Constants.buttonPanel6NegativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Cast here, between lookups: if the root is not a ConstraintLayout, this throws
      // ClassCastException before leftPanel and the remaining views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = Constants.buttonPanel6LeftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = Constants.buttonPanel6RightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = Constants.buttonPanel6Divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rootLayout for overlay.
      return new DialogBuyTicketConfirmBinding((ConstraintLayout) rootView, container, negativeButton,
          leftPanel, divider1, avatar, positiveButton, header, rootLayout, footer,
          divider3, icon, message, title, rightPanel, divider2, subtitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; the message carries the name of the first
    // missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
