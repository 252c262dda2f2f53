/*
 * Wraps an existing view as a ConstraintLayout binding; bind rejects null, casts the view, and
 * getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {
  @NonNull
  private final ConstraintLayout root;

  private ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a ConstraintLayout fails here with ClassCastException.
    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
