/*
 * Binds a screen whose RelativeLayout root holds a toolbar, a header built from several nested
 * layouts, a list image and text, an action image and button, and a ConstraintLayout content area.
 * Both inflate overloads end in bind, which finds the twelve children by id and constructs the
 * binding only after all of them are found, so every public field is non-null. Unlike the panel
 * bindings, the root is not repeated into a public field and is reachable only through
 * getRootView.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScreenBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout headerPrimaryActionLayout;

  @NonNull
  public final RelativeLayout headerSecondaryActionLayout;

  @NonNull
  public final LinearLayout headerTextLayout;

  @NonNull
  public final AppCompatImageView listImage;

  @NonNull
  public final AppCompatTextView listText;

  /**
   * Filled from the listTitleText id, not from the toolbar's title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * Filled from the toolbarTitle id, so this is the text inside the toolbar rather than titleText.
   */
  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Parameters follow the lookup order in bind. bind is the only caller and runs only after all
   * twelve lookups succeed.
   */
  private ToolbarScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatButton actionButton,
      @NonNull ConstraintLayout contentContainer, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout headerPrimaryActionLayout,
      @NonNull RelativeLayout headerSecondaryActionLayout,
      @NonNull LinearLayout headerTextLayout, @NonNull AppCompatImageView listImage,
      @NonNull AppCompatTextView listText, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbarView, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.headerPrimaryActionLayout = headerPrimaryActionLayout;
    this.headerSecondaryActionLayout = headerSecondaryActionLayout;
    this.headerTextLayout = headerTextLayout;
    this.listImage = listImage;
    this.listText = listText;
    this.titleText = titleText;
    this.toolbarView = toolbarView;
    this.valueText = valueText;
  }

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params can be built for the root during inflation, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching here would return the parent
    // instead of the screen root; a given parent only supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.toolbarScreen, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // Lookups run in this fixed sequence, so when several views are missing only the first in
      // this order is reported; actionImage is checked first.
      id = Constants.actionImage;
      AppCompatImageView actionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = Constants.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Constants.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = Constants.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.headerPrimaryActionLayout;
      RelativeLayout headerPrimaryActionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPrimaryActionLayout == null) {
        break missingId;
      }

      id = Constants.headerSecondaryActionLayout;
      RelativeLayout headerSecondaryActionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerSecondaryActionLayout == null) {
        break missingId;
      }

      id = Constants.headerTextLayout;
      LinearLayout headerTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerTextLayout == null) {
        break missingId;
      }

      id = Constants.listImage;
      AppCompatImageView listImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = Constants.listText;
      AppCompatTextView listText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (listText == null) {
        break missingId;
      }

      id = Constants.listTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = Constants.toolbarTitle;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only here, so all child lookups finish before a root that is not a
      // RelativeLayout raises ClassCastException.
      return new ToolbarScreenBinding((RelativeLayout) rootView, actionImage, actionButton,
          contentContainer, headerLayout, headerPrimaryActionLayout, headerSecondaryActionLayout,
          headerTextLayout, listImage, listText, titleText, toolbarView, valueText);
    }
    // For example, a missing toolbar leaves id at Constants.toolbar, and that id's resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
