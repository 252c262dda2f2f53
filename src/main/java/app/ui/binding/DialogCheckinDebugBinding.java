/*
 * Holds typed references to the views of one inflated layout, built by inflate or bind. inflate
 * creates LayoutIds.editFormBinding2, adds it to parent if asked, and passes it to bind. bind
 * finds five child views by id in a fixed order and throws on the first one missing. The root
 * RelativeLayout is stored twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckinDebugBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Same object as rootView; bind supplies the root view for both.
   */
  @NonNull
  public final RelativeLayout container;

  private DialogCheckinDebugBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull AppCompatEditText input, @NonNull ToggleButton toggle,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.card = card;
    this.input = input;
    this.toggle = toggle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the view, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.editFormBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinDebugBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, with id naming the view that was not
    // found. For example, a layout with card and input but no toggle reports toggleId.
    missingId: {
      id = Constants.editFormCardId;
      // The explicit cast throws ClassCastException if the view with this id has a different type.
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Constants.inputId;
      AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Constants.toggleId;
      ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = Constants.primaryButtonId;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Constants.secondaryButtonId;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; reached only after all five
      // lookups succeed.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialogCheckinDebugBinding(container, card, input, toggle, primaryButton,
          secondaryButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
