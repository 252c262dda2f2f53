/*
 * Binds a layout holding two text views and a confirm button, exposing them as final fields.
 * inflate builds the tree and calls bind. bind finds the first text, the second text and the
 * confirm button by id in that order, and stops at the first one absent, reporting its resource
 * name. Unlike the child views, footerLayout is not looked up: it is the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextButtonBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Refers to the same object as rootView, so changes to its padding, background or visibility
   * apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private TwoTextButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull RelativeLayout footerLayout,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.footerLayout = footerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TwoTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, and only when attachToParent is true; bind
    // always receives the item's own root.
    View root = inflater.inflate(LayoutIds.two_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = Constants.two_text_button_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Constants.two_text_button_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Constants.two_text_button_confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // No id lookup is done for the footer; the root is cast here and again for the first
      // constructor argument, so both fields hold one instance.
      RelativeLayout footerLayout = (RelativeLayout) rootView;

      return new TwoTextButtonBinding((RelativeLayout) rootView, confirmButton, footerLayout,
          firstText, secondText);
    }
    // Reached only through a break, when id holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
