/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up: bind casts
 * the root and stores it as both rootView and text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

public final class ItemChoosePrefixOrSuffixBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemChoosePrefixOrSuffixBinding(@NonNull final TextView rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePrefixOrSuffixBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching happens only through addView, so parent must be non-null when attachToParent is
    // true.
    final View root = inflater.inflate(LayoutIds.textViewBinding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePrefixOrSuffixBinding bind(@NonNull final View rootView) {
    // Throws with the message "rootView" for a null argument, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    final TextView text = (TextView) rootView;

    return new ItemChoosePrefixOrSuffixBinding((TextView) rootView, text);
  }
}
