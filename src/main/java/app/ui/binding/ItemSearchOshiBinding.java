/*
 * Binds a ConstraintLayout-rooted card to its required children and exposes them as public fields.
 * inflate creates the layout and forwards its root to bind. bind uses nested null checks instead
 * of a labeled block: each successful lookup sets id to the next one, so when any check fails id
 * still names the failed lookup and control falls through to the single throw at the end. The root
 * view fills both the private root field and the public panel field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchOshiBinding {
  private final ConstraintLayout root;

  public final ConstraintLayout container;

  public final AppCompatImageView image;

  public final SimpleDraweeView photo;

  public final ConstraintLayout panel;

  public final LinearLayout row;

  public final AppCompatTextView caption1;

  public final AppCompatTextView caption2;

  public final AppCompatTextView caption3;

  private ItemSearchOshiBinding(ConstraintLayout root, ConstraintLayout container,
      AppCompatImageView image, SimpleDraweeView photo, ConstraintLayout panel, LinearLayout row,
      AppCompatTextView caption1, AppCompatTextView caption2, AppCompatTextView caption3) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.photo = photo;
    this.panel = panel;
    this.row = row;
    this.caption1 = caption1;
    this.caption2 = caption2;
    this.caption3 = caption3;
  }

  public static ItemSearchOshiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new card for bind; a true attachToParent
    // then needs a non-null parent.
    View view = inflater.inflate(LayoutIds.image_card_4, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemSearchOshiBinding bind(View view) {
    // id is reassigned before every lookup; if card_row is absent, for example, id still equals
    // card_row when the throw runs.
    int id = Constants.card_container;
    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (container != null) {
      id = Constants.card_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (image != null) {
        id = Constants.card_photo;
        SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (photo != null) {
          // The root view also serves as the panel
          ConstraintLayout panel = (ConstraintLayout) view;
          // panel takes no lookup, so id is not changed for it; the root cast above already fails
          // with ClassCastException for a root of another type, before row is searched.
          id = Constants.card_row;
          LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (row != null) {
            id = Constants.card_caption_1;
            AppCompatTextView caption1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (caption1 != null) {
              id = Constants.card_caption_2;
              AppCompatTextView caption2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
              if (caption2 != null) {
                id = Constants.card_caption_3;
                AppCompatTextView caption3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (caption3 != null) {
                  // Reached only when all seven lookups succeed; the root cast here yields the
                  // same object as panel.
                  return new ItemSearchOshiBinding((ConstraintLayout) view, container, image, photo, panel, row, caption1, caption2, caption3
                      );
                }
              }
            }
          }
        }
      }
    }
    // Every failed null check drops straight through to here, with id left at the lookup that
    // returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
