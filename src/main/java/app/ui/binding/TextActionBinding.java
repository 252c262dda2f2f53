/*
 * Exposes a title, a button, a LinearLayout panel and four numbered text labels from one layout
 * rooted at a RelativeLayout. inflate creates the views without letting the inflater attach them,
 * adds them to the parent itself when asked, and hands the tree to bind. bind fetches the seven
 * children in order and either wraps them or throws for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class TextActionBinding {
  private final RelativeLayout root;

  public final AppCompatTextView title;

  public final AppCompatButton button;

  public final LinearLayout panel;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  private TextActionBinding(RelativeLayout root, AppCompatTextView title,
      AppCompatButton button, LinearLayout panel, AppCompatTextView label1,
      AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4) {
    this.root = root;
    this.title = title;
    this.button = button;
    this.panel = panel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  /**
   * The parent supplies layout parameters even when attachToParent is false; passing true with a
   * null parent throws at addView.
   */
  public static TextActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.text_action, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order is title, button, panel, then labels 1 to 4; each label is found separately, so a
   * missing label 3 is reported even though labels 1 and 2 succeeded.
   */
  public static TextActionBinding bind(View view) {
    int id = Constants.action_title;
    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
    if (title != null) {
      id = Constants.action_button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (button != null) {
        id = Constants.action_panel;
        LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (panel != null) {
          id = Constants.action_label_1;
          AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
          if (label1 != null) {
            id = Constants.action_label_2;
            AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (label2 != null) {
              id = Constants.action_label_3;
              AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
              if (label3 != null) {
                id = Constants.action_label_4;
                AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (label4 != null) {
                  // Only reached when all seven lookups are non-null; the root view must also be a
                  // RelativeLayout or the cast throws.
                  return new TextActionBinding((RelativeLayout) view, title, button, panel, label1, label2, label3, label4
                      );
                }
              }
            }
          }
        }
      }
    }
    // Uses the last ID assigned, which is the one whose lookup failed; the NullPointerException
    // message ends with its resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return root;
  }
}
