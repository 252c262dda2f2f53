/*
 * Wraps a FrameLayout root holding one required image child. bind looks up the image by
 * Constants.overlay_image_view, throws a NullPointerException naming that ID if it is absent, and
 * stores the root both privately and as containerFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class OverlayImageBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView imageView;

  public final FrameLayout containerFrame;

  private OverlayImageBinding(FrameLayout rootView,
      AppCompatImageView imageView, FrameLayout containerFrame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.containerFrame = containerFrame;
  }

  public static OverlayImageBinding bind(View rootView) {
    int id = Constants.overlay_image_view;
    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // containerFrame is the root itself, not a separate child; a root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new OverlayImageBinding((FrameLayout) rootView, imageView, frameLayout);
  }
}
