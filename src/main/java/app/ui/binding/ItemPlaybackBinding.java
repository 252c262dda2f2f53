/*
 * Holds typed references to a FrameLayout root and its ten required children: a CardView, two
 * image views, five text views, a SimpleDraweeView and a plain divider View. inflate creates the
 * layout and passes its root to bind. bind looks up each child in a fixed order and either returns
 * a binding whose final fields are all set or throws a NullPointerException naming the first
 * missing id. Callers reach the children through the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemPlaybackBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final View divider;

  private ItemPlaybackBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull SimpleDraweeView photoView,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageOne = imageOne;
    this.textOne = textOne;
    this.imageTwo = imageTwo;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.photoView = photoView;
    this.textFour = textFour;
    this.textFive = textFive;
    this.divider = divider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent; the root is added to
    // parent by hand only when asked, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.cardItemBinding6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // shared throw below; only when all ten lookups succeed does control reach the constructor
    // call.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported; a layout lacking
      // both cardTextTwo and cardDivider fails naming cardTextTwo.
      id = Constants.cardView;
      // The cast applies before the null check, so a view found under this id but of another class
      // throws ClassCastException instead of the missing-view error.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.cardImageOne;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = Constants.cardTextOne;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = Constants.cardImageTwo;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = Constants.cardTextTwo;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = Constants.cardTextThree;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = Constants.cardPhotoView;
      SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = Constants.cardTextFour;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = Constants.cardTextFive;
      AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = Constants.cardDivider;
      // The divider stays a plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child is found, so a root of
      // another type throws ClassCastException only once all ten children exist.
      return new ItemPlaybackBinding((FrameLayout) rootView, cardView, imageOne, textOne, imageTwo,
          textTwo, textThree, photoView, textFour, textFive, divider);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
