/*
 * Wraps an inflated FrameLayout that serves both as the root and as the frame container. bind
 * looks up the icon and the label by id and throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class FrameIconBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private FrameIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static FrameIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails here before
      // any id is checked. No lookup is needed, because the container is the root itself.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = Constants.frameIconId;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.labelId;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The same view is passed twice, so rootView and frameContainer always refer to one object.
      return new FrameIconBinding(frameContainer, frameContainer, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
