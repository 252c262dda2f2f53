/*
 * Binds a section layout with a RelativeLayout root to typed references for eleven child views,
 * among them a RecyclerView, plus two references to the root itself. inflate builds the layout
 * from R.layout.constraint_recycler_layout and hands its root to bind. bind tries each required id
 * in turn inside a labelled block. A null lookup breaks out with id still set to the failing
 * resource, and the code after the block turns that into a NullPointerException carrying the
 * resource's name. Field names do not always follow their ids: AppCompatImageView1 comes from
 * R.id.imageView and RecyclerView1 from R.id.recyclerList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ItemTheaterSectionBinding {
  /**
   * The same object as overlayLayout; both hold the root passed to bind.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout emptyLayout;

  public final AppCompatImageView AppCompatImageView1;

  public final LinearLayout bodyLayout;

  public final ConstraintLayout contentLayout;

  public final RecyclerView RecyclerView1;

  public final AppCompatTextView AppCompatTextView3;

  public final View divider;

  public final RelativeLayout footerLayout;

  public final AppCompatTextView AppCompatTextView13;

  public final RelativeLayout headerLayout;

  /**
   * Not found by a child lookup: it holds the root itself, so it can never be missing from the
   * layout.
   */
  public final RelativeLayout overlayLayout;

  public final RelativeLayout rowLayout;

  private ItemTheaterSectionBinding(RelativeLayout rootView,
      RelativeLayout emptyLayout, AppCompatImageView AppCompatImageView1,
      LinearLayout bodyLayout, ConstraintLayout contentLayout,
      RecyclerView RecyclerView1, AppCompatTextView AppCompatTextView3, View divider,
      RelativeLayout footerLayout, AppCompatTextView AppCompatTextView13,
      RelativeLayout headerLayout, RelativeLayout overlayLayout, RelativeLayout rowLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.AppCompatImageView1 = AppCompatImageView1;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.RecyclerView1 = RecyclerView1;
    this.AppCompatTextView3 = AppCompatTextView3;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.AppCompatTextView13 = AppCompatTextView13;
    this.headerLayout = headerLayout;
    this.overlayLayout = overlayLayout;
    this.rowLayout = rowLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTheaterSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item rather than the parent; the parent's
    // layout parameters still apply, and attaching is done separately when asked.
    View root = inflater.inflate(R.layout.constraint_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTheaterSectionBinding bind(View rootView) {
    // id tracks the lookup in progress. Breaking out of missingId leaves it pointing at the absent
    // view for the message below.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView AppCompatImageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatImageView1 == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView RecyclerView1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView1 == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView AppCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View with no cast, so any view type under R.id.divider is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView13;
      AppCompatTextView AppCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView13 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a RelativeLayout fails
      // with a ClassCastException before rowLayout is checked.
      id = R.id.rowLayout;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as overlayLayout. The arguments follow the
      // constructor order, which here matches the field order.
      return new ItemTheaterSectionBinding((RelativeLayout) rootView, emptyLayout,
          AppCompatImageView1, bodyLayout, contentLayout, RecyclerView1, AppCompatTextView3,
          divider, footerLayout, AppCompatTextView13, headerLayout, overlayLayout, rowLayout);
    }
    // Only the first absent view is named, because the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
