/*
 * Gives typed access to a RelativeLayout row that holds an action button, three radio buttons and
 * a SegmentedGroup. inflate builds the layout from LayoutIds.v4, optionally attaches it, and
 * passes the root to bind. bind finds each child by its Constants ID in a fixed order and stops at
 * the first missing one, reporting that view's resource name. The root view serves as both the
 * binding root and contentRow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SegmentedButtonsBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final RelativeLayout contentRow;

  private SegmentedButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull SegmentedGroup segmentedGroup, @NonNull RelativeLayout contentRow) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.segmentedGroup = segmentedGroup;
    this.contentRow = contentRow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SegmentedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params; attaching, if
    // requested, is done afterwards.
    View root = inflater.inflate(LayoutIds.v4, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so breaking out of this block on the first
    // null leaves id holding the ID of the view that was not found.
    missingId: {
      id = Constants.g8;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.Hv;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = Constants.Mv;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = Constants.Nv;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = Constants.Ov;
      SegmentedGroup segmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroup == null) {
        break missingId;
      }

      // The root view itself doubles as the content row.
      RelativeLayout contentRow = (RelativeLayout) rootView;

      // Both the root and contentRow come from the same cast, so getRoot() and contentRow are one
      // object; a root that is not a RelativeLayout throws ClassCastException.
      return new SegmentedButtonsBinding((RelativeLayout) rootView, actionButton, radioOne,
          radioTwo, radioThree, segmentedGroup, contentRow);
    }
    // Reached only by a break; for example, if radioTwo is missing, id is Constants.Mv and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
