/*
 * Wraps a layout whose root is itself a FrameLayout and exposes that one view twice, through
 * getRoot and as the public frame field, with no child lookups. inflate inflates LayoutIds.g1
 * without letting the inflater attach it, adds it to parent only when asked, then passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

public final class ActivityPlaybackBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  private ActivityPlaybackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.root = rootView;
    this.frame = frame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is still checked here; a root that
    // is not a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frame = (FrameLayout) rootView;

    return new ActivityPlaybackBinding((FrameLayout) rootView, frame);
  }
}
