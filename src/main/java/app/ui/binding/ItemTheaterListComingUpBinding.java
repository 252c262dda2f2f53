/*
 * Binds an item layout whose root is a LinearLayout to typed references for four required
 * children: an avatar image and three text views. inflate builds the layout and passes its root to
 * bind. bind looks up each child in turn and throws a NullPointerException naming the first id it
 * cannot find. The root cast happens only after every lookup has succeeded.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemTheaterListComingUpBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView infoText;

  private ItemTheaterListComingUpBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView infoText) {
    this.root = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.infoText = infoText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTheaterListComingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflater returns the new item rather than the
    // parent, while the parent still supplies the layout parameters.
    View root = inflater.inflate(LayoutIds.photoCard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheaterListComingUpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = Constants.photoCard2Avatar;
      // The target type is inferred from the assignment, so a view of another type under this id
      // fails here with a ClassCastException.
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.photoCard2NameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Constants.photoCard2TitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.photoCard2InfoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type passes every lookup and
      // then fails with a ClassCastException instead of the missing-view error.
      return new ItemTheaterListComingUpBinding((LinearLayout) rootView, avatar, nameText, titleText,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
