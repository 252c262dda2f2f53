/*
 * Binds the linear_layout_text layout into a holder of five views plus the root. bind looks up a
 * details container and three text views by id, and takes contentLayout directly from the root
 * rather than by lookup. inflate builds the tree and delegates to bind, and a one-argument inflate
 * covers the case with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearLayoutTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Private so holders come only from bind, which guarantees every argument is non-null.
   */
  private LinearLayoutTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the root gets no layout params from a parent and the
    // caller must add it to a view group later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachToParent true needs
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.linear_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_layout_text_details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // contentLayout is the root cast to LinearLayout, not looked up, so it and rootView are the
      // same object; it needs no null check and cannot cause the missing-id path, but a root of
      // another type throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.linear_layout_text_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.linear_layout_text_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.linear_layout_text_value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new LinearLayoutTextBinding((LinearLayout) rootView, detailsLayout, contentLayout,
          titleText, subtitleText, valueText);
    }
    // id still holds the last id searched, which names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
