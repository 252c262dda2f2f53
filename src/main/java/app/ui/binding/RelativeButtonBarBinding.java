/*
 * Binds the relative_button_bar layout. inflate builds the tree and passes its root to bind, which
 * finds eight required descendants by id, takes contentLayout from the root itself and stores all
 * of them in an immutable holder. The holder gives callers close and retry buttons, an image, left
 * and right containers, and title, subtitle and footer texts as public final fields. A missing id
 * ends binding with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RelativeButtonBarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Reached only from bind after all lookups succeed, so no field is ever null.
   */
  private RelativeButtonBarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton retryButton,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind while a parent, if given,
    // supplies layout params; attachToParent true calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.relative_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null, leaving id set to that view's id for
    // the message after the block.
    missingId: {
      id = R.id.relative_button_bar_close_button;
      // The result is cast to AppCompatButton on assignment, so a view of another class under this
      // id throws ClassCastException rather than reporting a missing id.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_retry_button;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.relative_button_bar_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // contentLayout is the root cast to RelativeLayout, not a lookup, so it needs no null check
      // and is identical to rootView; a root of another type throws ClassCastException here, after
      // the eight lookups.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new RelativeButtonBarBinding((RelativeLayout) rootView, closeButton, retryButton,
          imageView, leftLayout, rightLayout, titleText, subtitleText, footerText, contentLayout);
    }
    // The resource name of the failing id, in package:type/entry form, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
