/*
 * Binds a LinearLayout whose root doubles as its content and holds one text label. Only bind is
 * offered, so the caller supplies a view that is already inflated. It throws a
 * NullPointerException naming the label id if the label is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ItemLobbyChatMessageBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root view, kept under a second name.
   */
  public final LinearLayout content;

  public final AppCompatTextView label;

  private ItemLobbyChatMessageBinding(LinearLayout rootView, LinearLayout content,
      AppCompatTextView label) {
    this.rootView = rootView;
    this.content = content;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLobbyChatMessageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the content, so no lookup is needed here; a root that is not a
      // LinearLayout throws ClassCastException at this cast before the label is searched.
      LinearLayout content = (LinearLayout) rootView;

      id = Constants.linearTextLabel;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both the root and content arguments receive the same view.
      return new ItemLobbyChatMessageBinding((LinearLayout) rootView, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
