/*
 * Binds the form layout R.layout.form_binding3, a LinearLayout root with thirteen required
 * descendants, to final fields, using ids from res.R. inflate creates the view tree and passes its
 * root to bind. bind checks each id in turn and either returns a fully populated binding or throws
 * NullPointerException naming the missing id. The @NonNull marks on fields and return values hold
 * because bind throws before construction if any lookup fails.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import res.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityResetTwoFAAuthenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Typed AppCompatEditText, so the view under R.id.input_field must be that class or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the view found under R.id.title_text.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Private, and bind is the only caller, supplying views it has already checked. The thirteen
   * positional view arguments include several of one type, so they must stay in the same order the
   * call in bind uses.
   */
  private ActivityResetTwoFAAuthenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton firstButton,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatButton secondButton,
      @NonNull RelativeLayout firstLayout, @NonNull CardView cardView,
      @NonNull AppCompatEditText inputField, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView valueText, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull AppCompatTextView hintText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.labelText = labelText;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.cardView = cardView;
    this.inputField = inputField;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityResetTwoFAAuthenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent. Inflation always uses attachToRoot false so that root is the layout's top element,
   * which is the view bind needs.
   */
  @NonNull
  public static ActivityResetTwoFAAuthenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_binding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetTwoFAAuthenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so after a break id names the view that failed. For example,
    // if the input field is absent, id equals R.id.input_field when the block is left, and the
    // five ids before it were all found.
    missingId: {
      id = R.id.first_button;
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.form_layout;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.input_field;
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.icon_image_form;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different top-level element throws
      // ClassCastException only after all thirteen lookups have passed.
      return new ActivityResetTwoFAAuthenBinding((LinearLayout) rootView, firstButton, labelText, secondButton,
          firstLayout, cardView, inputField, iconImage, valueText, leftLayout, rightLayout,
          hintText, toolbar, footerText);
    }
    // Reached only through a break. getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
