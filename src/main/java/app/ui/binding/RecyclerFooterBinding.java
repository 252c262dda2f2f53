/*
 * Binds a layout with a ConstraintLayout root that holds a RecyclerView, a divider view, an
 * AppCompatTextView and a footer LinearLayout. Callers inflate it through inflateWithParent or
 * pass an existing root to bind, which resolves the four children in a fixed order and throws on
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class RecyclerFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View divider;
  @NonNull
  public final AppCompatTextView emptyText;
  @NonNull
  public final LinearLayout footerLayout;
  private RecyclerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View divider,
      @NonNull AppCompatTextView emptyText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
@NonNull
  public static RecyclerFooterBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation uses the parent only for layout params; addView below attaches the root when
      // attachToParent is true.
      View root = inflater.inflate(LayoutIds.recyclerFooter, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
      return bind(root);
  }
    @NonNull
      public static RecyclerFooterBinding bind(@NonNull View rootView) {
      int id;
      // Ids are checked in the order recycler, divider, text, footer bar; if only the footer bar
      // is missing, id ends as its id and the message names it.
      missingId: {
      id = Constants.footerRecycler;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }
      id = Constants.footerDivider;
          View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }
      id = Constants.footerEmptyText;
          AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
          break missingId;
        }
      id = Constants.footerBar;
          LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
          break missingId;
        }
      // No lookup result is null by this point, which matches the constructor's non-null
      // parameters; the cast of the root to ConstraintLayout is the last step that can fail.
      return new RecyclerFooterBinding((ConstraintLayout) rootView, recyclerView, divider,
          emptyText, footerLayout);
          }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
