/*
 * Gives typed access to a layout with a RelativeLayout root that holds a RecyclerView and two
 * LinearLayouts named left and right. inflate builds the layout and defers to bind, which checks
 * the three children in order and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 {
  private final RelativeLayout rootView;

  public final LinearLayout left;

  public final LinearLayout right;

  public final RecyclerView list;

  private RecyclerListBinding2(RelativeLayout rootView, LinearLayout left, LinearLayout right,
      RecyclerView list) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.list = list;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching,
    // when asked for, is done by addView.
    View root = inflater.inflate(LayoutIds.recyclerListBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding2 bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = Constants.recyclerListLeft;
      LinearLayout left = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = Constants.recyclerListRight;
      LinearLayout right = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = Constants.recyclerListList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A root of another class passes
      // the missing-view checks and then fails here with ClassCastException.
      return new RecyclerListBinding2((RelativeLayout) rootView, left, right, list);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
