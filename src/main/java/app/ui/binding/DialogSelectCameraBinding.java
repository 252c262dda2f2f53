/*
 * Binds a LinearLayout-rooted camera selection layout to its image, header ConstraintLayout,
 * RecyclerView and title text. Inflate creates the view and calls bind, which looks up the four
 * children inside a labeled block. A null result breaks out to a throw; otherwise all references
 * go to the private constructor. The root is kept twice, as rootView and as linearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectCameraBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView previewView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleValue;

  private DialogSelectCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView previewView, @NonNull ConstraintLayout titleLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleValue) {
    // rootView is assigned here although its declaration comes after the constructor, which Java
    // allows for a final field anywhere in the class body.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.previewView = previewView;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.titleValue = titleValue;
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * Returns the stored root under the name getRootView, not the getRoot used by most bindings in
   * this package.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
    public static DialogSelectCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new layout itself. It is added to parent only on request,
    // and a null parent then throws from addView.
    View root = inflater.inflate(LayoutIds.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static DialogSelectCameraBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-child check.
      LinearLayout rootTyped = (LinearLayout) rootView;

      id = Constants.sectionImage;
      // The lookup order is image, header, list, title. id is set first each time, so a break
      // leaves it on the failed child.
      AppCompatImageView previewView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = Constants.sectionHeader;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = Constants.sectionList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.sectionTitle;
      AppCompatTextView titleValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      // The constructor takes the header before the list, matching this call, and the same cast
      // root fills both rootView and linearLayout.
      return new DialogSelectCameraBinding((LinearLayout) rootView, rootTyped, previewView, titleLayout, recyclerView, titleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
