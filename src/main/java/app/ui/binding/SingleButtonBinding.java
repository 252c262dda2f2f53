/*
 * Binds a small layout with a RelativeLayout root holding one button and one text label: inflate
 * builds and optionally attaches the tree, and bind resolves both children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SingleButtonBinding {
  private final RelativeLayout root;

  public final AppCompatButton button;

  public final AppCompatTextView label;

  private SingleButtonBinding(RelativeLayout root, AppCompatButton button,
      AppCompatTextView label) {
    this.root = root;
    this.button = button;
    this.label = label;
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws.
   */
  public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.single_button, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks button before label, so when both are missing the error names button.
   */
  public static SingleButtonBinding bind(View view) {
    int id = Constants.button;
    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = Constants.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (label != null) {
        // The root cast fails with ClassCastException if the passed view is not a RelativeLayout.
        return new SingleButtonBinding((RelativeLayout) view, button, label);
      }
    }
    // id still holds whichever of the two lookups came back null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return root;
  }
}
