/*
 * Wraps a LinearLayout root and its four required children: a RecyclerView, two text views and a
 * LinearLayout container. inflate builds the tree from LayoutIds.recycler_panel, optionally
 * appends it to parent, then calls bind; bind finds each child in a fixed order and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  public final LinearLayout emptyContainer;

  private RecyclerPanelBinding(LinearLayout rootView,
      RecyclerView recyclerView, AppCompatTextView titleText,
      AppCompatTextView messageText, LinearLayout emptyContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.emptyContainer = emptyContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, not parent, while parent
    // still shapes its layout parameters. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPanelBinding bind(View rootView) {
    int id;
    // id keeps the last attempted ID, so breaking out of this block reports exactly the lookup
    // that returned null; the root is cast to LinearLayout only after all four children are found,
    // throwing ClassCastException if it is another type.
    missingId: {
      id = Constants.recycler_panel_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.recycler_panel_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.recycler_panel_message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = Constants.recycler_panel_empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      return new RecyclerPanelBinding((LinearLayout) rootView, recyclerView, titleText, messageText,
          emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
