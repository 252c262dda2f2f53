/*
 * Builds a typed view of LayoutIds.loadingListBinding5: an action image, overlay layout, action
 * list, value text, card, toolbar and toolbar title. inflate creates the tree, and bind resolves
 * the seven children in that order. bind either returns a binding with every field non-null or
 * throws before any instance exists. The root field is declared after the constructor, which Java
 * allows because the constructor assigns it either way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

/**
 * Typed handle on the views of LayoutIds.loadingListBinding5, whose root is a LoadingLayout. getRootView
 * returns that type, so callers need no cast.
 */
public final class ActivityBlockedUserBinding {
  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final AppCompatImageView actionView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The parameter order follows the lookup order in bind, not the field declaration order. A new
   * view must be added in the same position in both places.
   */
  private ActivityBlockedUserBinding(@NonNull LoadingLayout rootView,
      @NonNull AppCompatImageView actionView, @NonNull RelativeLayout overlayLayout,
      @NonNull RecyclerView actionList, @NonNull AppCompatTextView valueText,
      @NonNull CardView cardView, @NonNull Toolbar toolbarView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.overlayLayout = overlayLayout;
    this.actionList = actionList;
    this.valueText = valueText;
    this.cardView = cardView;
    this.toolbarView = toolbarView;
    this.titleText = titleText;
  }

  /**
   * Declared after the constructor, but still final and assigned there exactly once.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public LoadingLayout getRootView() {
    return rootView;
  }

  @NonNull
    public static ActivityBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
    public static ActivityBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent true adds the root to parent afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.loadingListBinding5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static ActivityBlockedUserBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      id = Constants.actionImage;
      AppCompatImageView actionView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = Constants.actionLayout;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = Constants.actionList;
      RecyclerView actionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = Constants.actionText;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Constants.contentContainer is bound as a ConstraintLayout in ActivityAddTicketBinding.
      // Here the view with that id must be a CardView, or the cast throws ClassCastException.
      id = Constants.contentContainer;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Constants.toolbar is shared with ActivityAddTicketBinding; both expect an androidx
      // Toolbar.
      id = Constants.toolbar;
      Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = Constants.toolbarTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LoadingLayout. Any other class
      // fails with ClassCastException before a binding is returned.
      return new ActivityBlockedUserBinding((LoadingLayout) rootView, actionView, overlayLayout, actionList, valueText, cardView, toolbarView, titleText);
    }
    // id still holds the constant from the failed lookup, for example Constants.actionList if the
    // list was absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
