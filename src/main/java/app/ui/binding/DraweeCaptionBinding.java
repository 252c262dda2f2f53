/*
 * Binds the drawee_caption layout. inflate creates the view tree and passes it to bind, which
 * finds the drawee image and the caption text under the ConstraintLayout root and keeps them with
 * the root. A missing child stops bind with a NullPointerException instead of returning a partial
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import res.R;
import androidx.viewbinding.ViewBindings;

public final class DraweeCaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final TextView captionText;

  private DraweeCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView photoView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.captionText = captionText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DraweeCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so addView below is the only way it gets attached;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawee_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraweeCaptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.caption_photo_view;
      SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout. Any other root type fails
      // here with ClassCastException after both children were found.
      return new DraweeCaptionBinding((ConstraintLayout) rootView, photoView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
