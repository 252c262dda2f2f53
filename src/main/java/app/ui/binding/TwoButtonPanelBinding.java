/*
 * Binds a two-button panel: a RelativeLayout root with an action button, a negative button, an
 * image, two inner LinearLayouts, and name and title texts. inflate creates the tree and passes
 * its root to bind, which looks up the seven children in order and builds the binding only when
 * all of them are found. The root fills both the private rootView and the public actionLayout
 * field. It reads the same ids, with the same view types, as ThreeTextPanelBinding apart from
 * panelValueText, so a view tree that ThreeTextPanelBinding accepts also binds here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonPanelBinding {
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Same object as the root view; bind passes the root for both this field and rootView.
   */
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Filled from the panelActionLayout id, while the container on the negative side is
   * negativeLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow the lookup order in bind, with the root repeated last for actionLayout.
   */
  private TwoButtonPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout negativeLayout, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView titleText, @NonNull RelativeLayout actionLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.negativeButton = negativeButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.negativeLayout = negativeLayout;
    this.nameText = nameText;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
  }

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
    public static TwoButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the panel root and not the parent; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(LayoutIds.twoButtonPanel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static TwoButtonPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // The id is recorded before each lookup so the failure path can report the exact view that
      // was absent, and the first missing view in this order wins.
      id = Constants.panelActionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.panelNegativeButton;
      AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = Constants.panelImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.panelActionLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = Constants.panelNegativeLayout;
      LinearLayout negativeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = Constants.panelNameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.panelTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a missing child is reported before
      // a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootTyped = (RelativeLayout) rootView;
      return new TwoButtonPanelBinding(rootTyped, actionButton, negativeButton, imageView, linearLayout, negativeLayout, nameText, titleText, rootTyped);
    }
    // For example, a missing title text leaves id at Constants.panelTitleText, whose resource name
    // then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
