/*
 * Binds the views of the frame_layout layout. inflate creates the tree from that layout and passes
 * its root to bind, which finds nine required descendants by id and stores them, together with the
 * root, in an immutable holder. The fields cover an icon, a progress bar, a CustomEditText input
 * field, clear and send image views, two container layouts, a title and a divider. A missing id
 * stops binding with an exception that names it, so no holder is built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.melnevex.core.bnkcore.views.CustomEditText;

public final class FrameLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup, whereas the
   * other fields need their declared class because the generic result of findChildViewById is cast
   * on assignment.
   */
  @NonNull
  public final View divider;

  /**
   * Called only from bind once all nine views are found, so every field is non-null and fixed for
   * the holder's life.
   */
  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progressBar, @NonNull CustomEditText inputField,
      @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView sendButton,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout actionsLayout,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.sendButton = sendButton;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent, if
    // present, still provides layout params, and attachToParent true requires a non-null parent
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the id just searched, so the exception after
    // the block reports the first missing view in field order.
    missingId: {
      id = R.id.frame_layout_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.frame_layout_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.frame_layout_input_field;
      // The found view is cast to CustomEditText on assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      CustomEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.frame_layout_clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.frame_layout_send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.frame_layout_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frame_layout_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FrameLayoutBinding((FrameLayout) rootView, icon, progressBar, inputField,
          clearButton, sendButton, contentLayout, actionsLayout, titleText, divider);
    }
    // The numeric id is converted to its package:type/entry resource name to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
