/*
 * Wraps the list-fragment layout: a header, a section bound as its own OverlayPanelBinding, empty
 * and loading views, the recycler, a title and a close icon. inflate and inflateWithParent inflate
 * the layout and pass its root to bind. bind finds each child by id in a fixed order and throws on
 * the first one missing. getRoot returns the root that bind cast and stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding {
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  /**
   * Nested binding built from the view found under Constants.listSection, rather than a view
   * itself.
   */
  public final OverlayPanelBinding sectionBinding;

  public final View emptyView;

  public final RelativeLayout loadingLayout;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatImageView closeIcon;

  private ListFragmentBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout,
      OverlayPanelBinding sectionBinding, View emptyView, RelativeLayout loadingLayout,
      RecyclerView recyclerView, AppCompatTextView titleText, AppCompatImageView closeIcon) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.sectionBinding = sectionBinding;
    this.emptyView = emptyView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ListFragmentBinding inflate(LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the view is inflated without parent layout
    // params and left unattached.
    return inflateWithParent(inflater, null, false);
  }

  public static ListFragmentBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, bind always receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View view = inflater.inflate(LayoutIds.listFragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ListFragmentBinding bind(View view) {
    int id;
    // A missing view leaves the block with its id still in "id".
    missingId: {
      // Constants.container is also looked up by ActivityTransferPhotoBinding, as a CardView there. The
      // type expected comes from each layout, not from the id.
      id = Constants.container;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.listSection;
      View section;
      section = ViewBindings.findChildViewById(view, id);
      if (section == null) {
        break missingId;
      }
      // Reached only after the null check, so OverlayPanelBinding.bind is never handed null. id
      // still holds Constants.listSection while it runs.
      OverlayPanelBinding sectionBinding = OverlayPanelBinding.bind(section);

      id = Constants.listEmpty;
      View emptyView = ViewBindings.findChildViewById(view, id);
      if (emptyView == null) {
        break missingId;
      }

      id = Constants.listLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(view, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = Constants.listRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.listTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.listClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the same type as the header. A root of any other
      // type throws ClassCastException.
      return new ListFragmentBinding((ConstraintLayout) view, headerLayout, sectionBinding, emptyView, loadingLayout, recyclerView, titleText, closeIcon);
    }
    // If every view is found except the close icon, id is Constants.listClose here and its
    // resource name ends the message. getResourceName throws Resources.NotFoundException for an id
    // the resources do not know.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
