/*
 * Holds typed references to the views of one inflated layout with a RelativeLayout root, so
 * callers reach its two buttons, two texts, image and inner panel without repeated lookups.
 * Callers either go through inflate, which delegates to bind, or pass an already inflated root
 * straight to bind. bind looks up each required view in a fixed order and then either builds the
 * instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonImageTextBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton button;

  public final AppCompatTextView title;

  public final RelativeLayout panel;

  public final AppCompatTextView subtitle;

  public final AppCompatImageView image;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so this field
   * and getRoot() return the same object.
   */
  public final RelativeLayout container;

  public final AppCompatButton action;

  private ButtonImageTextBinding(RelativeLayout rootView, AppCompatButton button,
      AppCompatTextView title, RelativeLayout panel, AppCompatTextView subtitle,
      AppCompatImageView image, RelativeLayout container, AppCompatButton action) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.panel = panel;
    this.subtitle = subtitle;
    this.image = image;
    this.container = container;
    this.action = action;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ButtonImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build the root's layout params.
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.buttonImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonImageTextBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = Constants.buttonImageButton;
      // A view that carries this id but has another class fails the cast with ClassCastException,
      // not with the missing-view message.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Constants.buttonImageTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Constants.buttonImagePanel;
      RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = Constants.buttonImageSubtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Constants.buttonImageImage;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast runs before the action lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException here even when action is also absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = Constants.buttonImageAction;
      AppCompatButton action = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ButtonImageTextBinding((RelativeLayout) rootView, button, title, panel, subtitle,
          image, container, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
