/*
 * Binds a layout of a button, an image and two text views inside a RelativeLayout root into final
 * public fields, resolving ids from the generated R class. inflate creates the view and passes it
 * to bind. bind uses a labelled block: each failed lookup breaks out to a shared throw that names
 * the id. Only reaching the end of the block builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActivityMyCodeBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton button;

  /**
   * Same object as rootView, because bind assigns the root cast to RelativeLayout rather than
   * looking up a child.
   */
  public final RelativeLayout mainLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView subTitle;

  public final AppCompatTextView title;

  private ActivityMyCodeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.mainLayout = mainLayout;
    this.imageView = imageView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so the target type comes from the assignment. A view of
      // another type under this id fails with ClassCastException here.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast runs after button is found, so a root that is not a RelativeLayout throws
      // ClassCastException before the remaining lookups.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMyCodeBinding((RelativeLayout) rootView, button, mainLayout, imageView,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
