/*
 * Binds the relative_text_list layout: a RelativeLayout root with an icon, a details container and
 * five text views. inflate creates the tree and passes its root to bind, which looks up all seven
 * views by id in field order and builds an immutable holder only if every lookup succeeds.
 * Otherwise it throws an exception naming the first missing id, so callers either get a fully
 * populated holder or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RelativeTextListBinding {
  /**
   * Exposed through getRootView; bind casts the argument to RelativeLayout when constructing the
   * holder.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * firstText through fifthText are five separate AppCompatTextView fields, each tied to its own
   * id and each required by bind.
   */
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  /**
   * Called only from bind after every lookup has succeeded, so all fields are non-null and final.
   */
  private RelativeTextListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout detailsLayout,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
      @NonNull AppCompatTextView fifthText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.detailsLayout = detailsLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RelativeTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects, while a given
    // parent still supplies layout params; attachToParent true calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.relative_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the id just searched, so the exception after the
    // block names the first view, in field order, that was not found.
    missingId: {
      id = R.id.relative_text_list_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.relative_text_list_details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.relative_text_list_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.relative_text_list_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.relative_text_list_third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.relative_text_list_fourth_text;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.relative_text_list_fifth_text;
      AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new RelativeTextListBinding((RelativeLayout) rootView, iconImage, detailsLayout,
          firstText, secondText, thirdText, fourthText, fifthText);
    }
    // The resource name gives the missing id in readable package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
