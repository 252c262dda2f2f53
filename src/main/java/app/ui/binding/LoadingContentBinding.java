/*
 * Wraps the view tree inflated from R.layout.dialog_pmpi_pre_register in an object with one typed
 * field per view, so callers reach those views without their own findViewById calls. inflate
 * builds the tree and passes it to bind. bind looks the views up one id at a time inside a labeled
 * block. It either builds the binding or, at the first id it cannot find, throws a
 * NullPointerException that names that id. The root must be a LoadingLayout, since bind casts it
 * and exposes it through both getRoot and the LoadingLayout1 field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create instances, so every binding holds the views that were found when bind ran,
 * and none of those references is null.
 */
public final class LoadingContentBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as LoadingLayout1.
   */
  private final LoadingLayout rootView;

  public final ConstraintLayout ConstraintLayout4;

  public final AppCompatTextView AppCompatTextView4;

  public final AppCompatTextView AppCompatTextView5;

  public final AppCompatTextView AppCompatTextView6;

  public final AppCompatTextView AppCompatTextView11;

  public final AppCompatTextView AppCompatTextView12;

  public final RecyclerView RecyclerView2;

  public final AppCompatTextView AppCompatTextView17;

  public final AppCompatTextView AppCompatTextView18;

  public final RelativeLayout PMPIDialogLayout;

  public final AppCompatTextView AppCompatTextView20;

  public final LinearLayout RelativeLayout8;

  public final AppCompatTextView AppCompatTextView21;

  public final AppCompatButton PMPISubmitButton;

  public final SimpleDraweeView rewardImage;

  public final SimpleDraweeView SimpleDraweeView2;

  public final AppCompatImageView AppCompatImageView5;

  public final RelativeLayout RelativeLayout10;

  /**
   * Not found by id like the other fields. It is the root view itself, cast in bind, so it is the
   * instance getRoot returns.
   */
  public final LoadingLayout LoadingLayout1;

  public final LinearLayout RelativeLayout7;

  public final AppCompatTextView AppCompatTextView22;

  public final SwipeRefreshLayout SwipeRefreshLayout1;

  public final AppCompatImageView AppCompatImageView6;

  public final AppCompatTextView AppCompatTextView23;

  public final LinearLayout RelativeLayout11;

  public final AppCompatTextView AppCompatTextView24;

  /**
   * Private, so the static bind is the only way in. That is what guarantees every argument here
   * has already passed its null check.
   */
  private LoadingContentBinding(LoadingLayout rootView,
      ConstraintLayout ConstraintLayout4, AppCompatTextView AppCompatTextView4,
      AppCompatTextView AppCompatTextView5, AppCompatTextView AppCompatTextView6,
      AppCompatTextView AppCompatTextView11,
      AppCompatTextView AppCompatTextView12, RecyclerView RecyclerView2,
      AppCompatTextView AppCompatTextView17,
      AppCompatTextView AppCompatTextView18, RelativeLayout PMPIDialogLayout,
      AppCompatTextView AppCompatTextView20, LinearLayout RelativeLayout8,
      AppCompatTextView AppCompatTextView21, AppCompatButton PMPISubmitButton,
      SimpleDraweeView rewardImage, SimpleDraweeView SimpleDraweeView2,
      AppCompatImageView AppCompatImageView5,
      RelativeLayout RelativeLayout10, LoadingLayout LoadingLayout1,
      LinearLayout RelativeLayout7, AppCompatTextView AppCompatTextView22,
      SwipeRefreshLayout SwipeRefreshLayout1,
      AppCompatImageView AppCompatImageView6,
      AppCompatTextView AppCompatTextView23, LinearLayout RelativeLayout11,
      AppCompatTextView AppCompatTextView24) {
    this.rootView = rootView;
    this.ConstraintLayout4 = ConstraintLayout4;
    this.AppCompatTextView4 = AppCompatTextView4;
    this.AppCompatTextView5 = AppCompatTextView5;
    this.AppCompatTextView6 = AppCompatTextView6;
    this.AppCompatTextView11 = AppCompatTextView11;
    this.AppCompatTextView12 = AppCompatTextView12;
    this.RecyclerView2 = RecyclerView2;
    this.AppCompatTextView17 = AppCompatTextView17;
    this.AppCompatTextView18 = AppCompatTextView18;
    this.PMPIDialogLayout = PMPIDialogLayout;
    this.AppCompatTextView20 = AppCompatTextView20;
    this.RelativeLayout8 = RelativeLayout8;
    this.AppCompatTextView21 = AppCompatTextView21;
    this.PMPISubmitButton = PMPISubmitButton;
    this.rewardImage = rewardImage;
    this.SimpleDraweeView2 = SimpleDraweeView2;
    this.AppCompatImageView5 = AppCompatImageView5;
    this.RelativeLayout10 = RelativeLayout10;
    this.LoadingLayout1 = LoadingLayout1;
    this.RelativeLayout7 = RelativeLayout7;
    this.AppCompatTextView22 = AppCompatTextView22;
    this.SwipeRefreshLayout1 = SwipeRefreshLayout1;
    this.AppCompatImageView6 = AppCompatImageView6;
    this.AppCompatTextView23 = AppCompatTextView23;
    this.RelativeLayout11 = RelativeLayout11;
    this.AppCompatTextView24 = AppCompatTextView24;
  }

  /**
   * Returns the view to add to a window or container. When inflate was called with attachToParent
   * false, nothing has attached it anywhere yet.
   */
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and the
   * caller must attach it.
   */
  public static LoadingContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView would be called on it.
   */
  public static LoadingContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build LayoutParams suited to that
    // parent without attaching the view yet. Attaching then happens below only when asked for.
    View root = inflater.inflate(R.layout.dialog_pmpi_pre_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a LoadingLayout and it
   * contains every id listed below.
   */
  public static LoadingContentBinding bind(View rootView) {
    // Declared outside the labeled block so it still holds the last id tried after a break. That
    // id is what the error message reports.
    int id;
    // Each failed lookup breaks out of this block and skips the return below, so control reaches
    // the throw only when a view is missing.
    missingId: {
      // Lookups run in this order, and the first miss ends the search. For example, if both
      // ConstraintLayout4 and RecyclerView2 are absent, only ConstraintLayout4 is named in the
      // exception.
      id = R.id.ConstraintLayout4;
      // findChildViewById searches inside the root's children, not the root itself. A view that
      // has the right id but a different class fails at this cast with a ClassCastException, not
      // with the missing-view error.
      ConstraintLayout ConstraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout4 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView4;
      AppCompatTextView AppCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView5;
      AppCompatTextView AppCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView6;
      AppCompatTextView AppCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView6 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView11;
      AppCompatTextView AppCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView11 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView12;
      AppCompatTextView AppCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView12 == null) {
        break missingId;
      }

      id = R.id.RecyclerView2;
      RecyclerView RecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView2 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView17;
      AppCompatTextView AppCompatTextView17 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView17 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView18;
      AppCompatTextView AppCompatTextView18 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView18 == null) {
        break missingId;
      }

      id = R.id.PMPIDialogLayout;
      RelativeLayout PMPIDialogLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (PMPIDialogLayout == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView20;
      AppCompatTextView AppCompatTextView20 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView20 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout8;
      LinearLayout RelativeLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout8 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView21;
      AppCompatTextView AppCompatTextView21 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView21 == null) {
        break missingId;
      }

      id = R.id.PMPISubmitButton;
      AppCompatButton PMPISubmitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (PMPISubmitButton == null) {
        break missingId;
      }

      id = R.id.rewardImage;
      SimpleDraweeView rewardImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.SimpleDraweeView2;
      SimpleDraweeView SimpleDraweeView2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (SimpleDraweeView2 == null) {
        break missingId;
      }

      id = R.id.AppCompatImageView5;
      AppCompatImageView AppCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout10;
      RelativeLayout RelativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout10 == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      LoadingLayout LoadingLayout1 = (LoadingLayout) rootView;

      // The lookups resume here after the root has been cast for LoadingLayout1. That cast has no
      // null check; a root that is not a LoadingLayout fails with a ClassCastException.
      id = R.id.RelativeLayout7;
      LinearLayout RelativeLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout7 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView22;
      AppCompatTextView AppCompatTextView22 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView22 == null) {
        break missingId;
      }

      id = R.id.SwipeRefreshLayout1;
      SwipeRefreshLayout SwipeRefreshLayout1 = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.AppCompatImageView6;
      AppCompatImageView AppCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatImageView6 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView23;
      AppCompatTextView AppCompatTextView23 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView23 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout11;
      LinearLayout RelativeLayout11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout11 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView24;
      AppCompatTextView AppCompatTextView24 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView24 == null) {
        break missingId;
      }

      // Reached only when all of the id lookups above returned a view. The root is cast to
      // LoadingLayout a second time for the private rootView field.
      return new LoadingContentBinding((LoadingLayout) rootView, ConstraintLayout4,
          AppCompatTextView4, AppCompatTextView5, AppCompatTextView6, AppCompatTextView11,
          AppCompatTextView12, RecyclerView2, AppCompatTextView17, AppCompatTextView18,
          PMPIDialogLayout, AppCompatTextView20, RelativeLayout8, AppCompatTextView21,
          PMPISubmitButton, rewardImage, SimpleDraweeView2, AppCompatImageView5, RelativeLayout10,
          LoadingLayout1, RelativeLayout7, AppCompatTextView22, SwipeRefreshLayout1,
          AppCompatImageView6, AppCompatTextView23, RelativeLayout11, AppCompatTextView24);
    }
    // Turns the numeric id into its resource name, for example a name ending in
    // "id/RecyclerView2", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here instead of a null binding being returned. Callers never receive
    // a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
