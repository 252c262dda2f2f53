/*
 * Binds R.layout.text_button_layout, whose root is a RelativeLayout, to its two child views.
 * inflate creates the tree and calls bind, which either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class TextButtonBinding {
  /**
   * Returned by getRoot. A root that is not a RelativeLayout fails at the cast in bind.
   */
  private final RelativeLayout rootView;

  public final AppCompatTextView AppCompatTextView5;

  public final AppCompatButton AppCompatButton3;

  private TextButtonBinding(RelativeLayout rootView,
      AppCompatTextView AppCompatTextView5,
      AppCompatButton AppCompatButton3) {
    this.rootView = rootView;
    this.AppCompatTextView5 = AppCompatTextView5;
    this.AppCompatButton3 = AppCompatButton3;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TextButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using parent with false gives the root LayoutParams that suit parent. Attaching happens only
    // through the addView below, and only when parent is non-null.
    View root = inflater.inflate(R.layout.text_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The field AppCompatTextView5 is filled from R.id.textLabel, so renaming that id in the
      // layout makes bind throw here.
      id = R.id.textLabel;
      AppCompatTextView AppCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.AppCompatButton3;
      AppCompatButton AppCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatButton3 == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view, so neither field is null.
      return new TextButtonBinding((RelativeLayout) rootView, AppCompatTextView5, AppCompatButton3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
