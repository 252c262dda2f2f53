/*
 * Binds a list item whose LinearLayout root holds a name text, a custom drawee image view and a
 * nested LinearLayout. inflate builds the view tree and passes its root to bind, which looks up
 * the three children by id and constructs the binding only when all of them exist. The root is
 * exposed both through getRootView and as the public linearLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.CustomSimpleDraweeView;

public final class DraweeItemBinding {
  /**
   * Same object as the root view; bind passes the root for both this field and rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Filled from the itemLayout id, a LinearLayout nested below the root.
   */
  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final CustomSimpleDraweeView previewView;

  private DraweeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView nameText,
      @NonNull CustomSimpleDraweeView previewView, @NonNull LinearLayout navLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.nameText = nameText;
    this.previewView = previewView;
    this.navLayout = navLayout;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers state the parent and attachment explicitly.
   * Attaching is done after inflation, so bind receives the item root and not the parent, and
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
    public static DraweeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.draweeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static DraweeItemBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child
      // lookup.
      LinearLayout rootTyped = (LinearLayout) rootView;

      id = Constants.itemName;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.itemImage;
      CustomSimpleDraweeView previewView = (CustomSimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = Constants.itemLayout;
      LinearLayout navLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      // The explicit cast and rootTyped are the same object, so rootView and linearLayout end up
      // identical.
      return new DraweeItemBinding((LinearLayout) rootView, rootTyped, nameText, previewView, navLayout);
    }
    // For example, a missing image leaves id at Constants.itemImage, and that id's resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
