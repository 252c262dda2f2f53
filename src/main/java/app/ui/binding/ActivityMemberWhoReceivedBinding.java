/*
 * Collects the six required child views of the layout LayoutIds.toolbarScreenBinding5 under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks each
 * child up in turn inside a labeled block. A failed lookup breaks out of the block to a single
 * error path, while success returns from inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityMemberWhoReceivedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMemberWhoReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberWhoReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberWhoReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root; attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.toolbarScreenBinding5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberWhoReceivedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below names the missing one.
    int id;
    // A failed lookup jumps past the return with break missingId; the block has no other way out,
    // so the lines after it run only on failure.
    missingId: {
      id = Constants.content;
      // The generic return type is cast at this assignment, so a view of another class under
      // Constants.content throws ClassCastException instead of breaking out.
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = Constants.toolbarScreenImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.toolbarScreenLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = Constants.toolbarScreenRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.toolbarScreenText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only once all six children exist.
      return new ActivityMemberWhoReceivedBinding((ConstraintLayout) rootView, constraintRoot, imageView,
          relativeLayout, recyclerView, textView, toolbar);
    }
    // For example, if only textView is absent, id equals Constants.toolbarScreenText here and
    // toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
