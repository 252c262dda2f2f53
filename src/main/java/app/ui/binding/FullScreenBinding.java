/*
 * Holds typed references to the views of one inflated full-screen layout, so callers reach each
 * child through a field instead of repeated ID lookups. Instances come from inflate, which
 * inflates the layout and hands its root to bind, or from bind called directly on a root that
 * already exists. bind looks up each required child by ID in a fixed order. It then either builds
 * the binding from all of them or throws, naming the first ID it did not find. The root and the
 * itemViewGroup field are the same LoadingLayout, and the object keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

/**
 * Every field is final and set once in the private constructor, so a binding's references never
 * change after bind returns.
 */
public final class FullScreenBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind passes the same object in as
   * itemViewGroup.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton btnSecondary;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RelativeLayout headerViewGroup;

  @NonNull
  public final AppCompatTextView headerViewText;

  @NonNull
  public final LinearLayout headerViewTextGroup;

  @NonNull
  public final AppCompatImageView headerViewThumbnail;

  @NonNull
  public final AppCompatTextView headerViewTitle;

  @NonNull
  public final RelativeLayout itemViewButton;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final LoadingLayout itemViewGroup;

  @NonNull
  public final AppCompatTextView itemViewInfo1;

  @NonNull
  public final RecyclerView itemViewItemGroup;

  @NonNull
  public final AppCompatTextView itemViewInfo2;

  @NonNull
  public final AppCompatButton itemViewLink;

  @NonNull
  public final RecyclerView itemViewMediaGroup;

  @NonNull
  public final AppCompatTextView itemViewPoint;

  @NonNull
  public final AppCompatTextView itemViewSubtitle;

  @NonNull
  public final AppCompatTextView itemViewTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout viewDetailGroup;

  @NonNull
  public final AppCompatTextView viewDetailInfo;

  @NonNull
  public final AppCompatTextView viewDetailInfoButton1;

  @NonNull
  public final AppCompatTextView viewDetailInfoButton2;

  @NonNull
  public final AppCompatTextView viewDetailInfoButton3;

  @NonNull
  public final AppCompatTextView viewDetailInfoButton4;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null before calling it.
   */
  private FullScreenBinding(@NonNull LoadingLayout rootView, @NonNull AppCompatButton btnPrimary,
      @NonNull AppCompatButton btnSecondary, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout headerViewGroup, @NonNull AppCompatTextView headerViewText,
      @NonNull LinearLayout headerViewTextGroup, @NonNull AppCompatImageView headerViewThumbnail,
      @NonNull AppCompatTextView headerViewTitle, @NonNull RelativeLayout itemViewButton,
      @NonNull LoadingLayout itemViewGroup, @NonNull AppCompatTextView itemViewInfo1,
      @NonNull RecyclerView itemViewItemGroup, @NonNull AppCompatTextView itemViewInfo2,
      @NonNull AppCompatButton itemViewLink, @NonNull RecyclerView itemViewMediaGroup,
      @NonNull AppCompatTextView itemViewPoint, @NonNull AppCompatTextView itemViewSubtitle,
      @NonNull AppCompatTextView itemViewTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout viewDetailGroup, @NonNull AppCompatTextView viewDetailInfo,
      @NonNull AppCompatTextView viewDetailInfoButton1,
      @NonNull AppCompatTextView viewDetailInfoButton2,
      @NonNull AppCompatTextView viewDetailInfoButton3,
      @NonNull AppCompatTextView viewDetailInfoButton4) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.content = content;
    this.headerViewGroup = headerViewGroup;
    this.headerViewText = headerViewText;
    this.headerViewTextGroup = headerViewTextGroup;
    this.headerViewThumbnail = headerViewThumbnail;
    this.headerViewTitle = headerViewTitle;
    this.itemViewButton = itemViewButton;
    this.itemViewGroup = itemViewGroup;
    this.itemViewInfo1 = itemViewInfo1;
    this.itemViewItemGroup = itemViewItemGroup;
    this.itemViewInfo2 = itemViewInfo2;
    this.itemViewLink = itemViewLink;
    this.itemViewMediaGroup = itemViewMediaGroup;
    this.itemViewPoint = itemViewPoint;
    this.itemViewSubtitle = itemViewSubtitle;
    this.itemViewTitle = itemViewTitle;
    this.nestedScrollView = nestedScrollView;
    this.viewDetailGroup = viewDetailGroup;
    this.viewDetailInfo = viewDetailInfo;
    this.viewDetailInfoButton1 = viewDetailInfoButton1;
    this.viewDetailInfoButton2 = viewDetailInfoButton2;
    this.viewDetailInfoButton3 = viewDetailInfoButton3;
    this.viewDetailInfoButton4 = viewDetailInfoButton4;
  }

  /**
   * The view to attach or set as content; when inflate ran with attachToParent true, it is already
   * a child of that parent.
   */
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not resolved against any parent.
   */
  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout's
    // own root rather than the parent, which bind needs; passing parent still lets the root's
    // layout params be generated for it.
    View root = inflater.inflate(LayoutIds.fullScreen, parent, false);
    // Attaching is done by hand with addView after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run here as for an existing view, so both ways of creating a binding give
    // identical results.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all the required IDs; the root itself must be a
   * LoadingLayout for the casts below.
   */
  @NonNull
  public static FullScreenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below names the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the throw with id still set to the failing lookup; only a full pass reaches the
    // constructor.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported; for example, if both btnSecondary and content are absent, the message
      // names btnSecondary.
      id = Constants.btnPrimary;
      // The result type is inferred from the variable, so a view that has this ID but a different
      // class fails with ClassCastException rather than the missing-view error.
      AppCompatButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = Constants.btnSecondary;
      AppCompatButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = Constants.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Constants.headerViewGroup;
      RelativeLayout headerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewGroup == null) {
        break missingId;
      }

      id = Constants.headerViewText;
      AppCompatTextView headerViewText = ViewBindings.findChildViewById(rootView, id);
      if (headerViewText == null) {
        break missingId;
      }

      id = Constants.headerViewTextGroup;
      LinearLayout headerViewTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTextGroup == null) {
        break missingId;
      }

      id = Constants.headerViewThumbnail;
      AppCompatImageView headerViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (headerViewThumbnail == null) {
        break missingId;
      }

      id = Constants.headerViewTitle;
      AppCompatTextView headerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTitle == null) {
        break missingId;
      }

      id = Constants.itemViewButton;
      RelativeLayout itemViewButton = ViewBindings.findChildViewById(rootView, id);
      if (itemViewButton == null) {
        break missingId;
      }

      // Unlike the others, this is not searched for: it is the root cast to LoadingLayout, so id
      // is not updated and no null check is needed.
      LoadingLayout itemViewGroup = (LoadingLayout) rootView;

      id = Constants.itemViewInfo1;
      AppCompatTextView itemViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewInfo1 == null) {
        break missingId;
      }

      id = Constants.itemViewItemGroup;
      RecyclerView itemViewItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemViewItemGroup == null) {
        break missingId;
      }

      id = Constants.itemViewInfo2;
      AppCompatTextView itemViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewInfo2 == null) {
        break missingId;
      }

      id = Constants.itemViewLink;
      AppCompatButton itemViewLink = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLink == null) {
        break missingId;
      }

      id = Constants.itemViewMediaGroup;
      RecyclerView itemViewMediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMediaGroup == null) {
        break missingId;
      }

      id = Constants.itemViewPoint;
      AppCompatTextView itemViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPoint == null) {
        break missingId;
      }

      id = Constants.itemViewSubtitle;
      AppCompatTextView itemViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSubtitle == null) {
        break missingId;
      }

      id = Constants.itemViewTitle;
      AppCompatTextView itemViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemViewTitle == null) {
        break missingId;
      }

      id = Constants.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = Constants.viewDetailGroup;
      LinearLayout viewDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailGroup == null) {
        break missingId;
      }

      id = Constants.viewDetailInfo;
      AppCompatTextView viewDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailInfo == null) {
        break missingId;
      }

      id = Constants.viewDetailInfoButton1;
      AppCompatTextView viewDetailInfoButton1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailInfoButton1 == null) {
        break missingId;
      }

      id = Constants.viewDetailInfoButton2;
      AppCompatTextView viewDetailInfoButton2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailInfoButton2 == null) {
        break missingId;
      }

      id = Constants.viewDetailInfoButton3;
      AppCompatTextView viewDetailInfoButton3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailInfoButton3 == null) {
        break missingId;
      }

      id = Constants.viewDetailInfoButton4;
      AppCompatTextView viewDetailInfoButton4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailInfoButton4 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // parameter, giving the same object as itemViewGroup.
      return new FullScreenBinding((LoadingLayout) rootView, btnPrimary, btnSecondary, content,
          headerViewGroup, headerViewText, headerViewTextGroup, headerViewThumbnail, headerViewTitle,
          itemViewButton, itemViewGroup, itemViewInfo1, itemViewItemGroup, itemViewInfo2, itemViewLink,
          itemViewMediaGroup, itemViewPoint, itemViewSubtitle, itemViewTitle, nestedScrollView,
          viewDetailGroup, viewDetailInfo, viewDetailInfoButton1, viewDetailInfoButton2, viewDetailInfoButton3,
          viewDetailInfoButton4);
    }
    // id holds the last value assigned before the break, for example Constants.itemViewTitle if
    // only that view is missing; getResourceName turns it into the full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
