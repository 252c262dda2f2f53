/*
 * Binds a RelativeLayout-rooted panel to two buttons, an image, a RecyclerView and two text views,
 * all required. Inflate creates the view and delegates to bind, which runs six lookups in order
 * inside a labeled block. The first null lookup jumps to a single throw; otherwise all six
 * references go into the private constructor together. The @NonNull marks on the fields hold
 * because the constructor is reached only from bind after each null check.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DialogNfcScanSuccessBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonFirst;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton buttonSecond;

  @NonNull
  public final AppCompatTextView textPrimary;

  @NonNull
  public final AppCompatTextView textSecondary;

  private DialogNfcScanSuccessBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton buttonFirst,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton buttonSecond, @NonNull AppCompatTextView textPrimary,
      @NonNull AppCompatTextView textSecondary) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.buttonSecond = buttonSecond;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcScanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which the annotation allows to be null, is passed only for layout parameters.
    // Attaching is done separately so the returned view is the inflated panel.
    View root = inflater.inflate(LayoutIds.listPanel, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcScanSuccessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below names the missing one.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so there is one error
    // path for all six children.
    missingId: {
      id = Constants.listPanelButtonFirst;
      // The type comes from the variable through the generic lookup. buttonFirst and buttonSecond
      // share a class, so swapping their ids would compile and bind the wrong buttons.
      AppCompatButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = Constants.listPanelImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.listPanelRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Constants.listPanelButtonSecond;
      AppCompatButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = Constants.listPanelTextPrimary;
      AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = Constants.listPanelTextSecondary;
      AppCompatTextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException even when all children exist.
      return new DialogNfcScanSuccessBinding((RelativeLayout) rootView, buttonFirst, imageView, recyclerView,
          buttonSecond, textPrimary, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
