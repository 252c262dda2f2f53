/*
 * Binds a screen whose root is a RelativeLayout to ten typed views beneath it, including an action
 * button, a CardView, a RecyclerView, a Toolbar and two AppCompatTextViews. The inflate overloads
 * create the view tree and hand it to bind. bind checks each id in turn and either builds the
 * instance through the private constructor or throws for the first view it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteAccountBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Called only from bind after all ten lookups have returned a view; it stores the arguments in
   * the order bind passes them.
   */
  private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerList,
      @NonNull AppCompatImageView imageIcon, @NonNull RelativeLayout footerLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.recyclerList = recyclerList;
    this.imageIcon = imageIcon;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the view given to bind, cast to RelativeLayout; after inflate this is the layout's own
   * root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the root detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is the layout's top view rather than the parent. The
   * parent, if any, only shapes the root's layout params, and addView attaches it afterwards when
   * requested.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbarScreenBinding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return at the end of this block and reaches the throw, with id still
    // naming the failed lookup.
    missingId: {
      id = Constants.screenActionButton;
      // Because the casts are explicit, a view found under an id but of another class throws
      // ClassCastException rather than counting as missing.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Constants.container is shared with other layouts, and ActivityPreviewPhotoBinding reads it as a
      // ConstraintLayout. The CardView cast holds only for this layout.
      id = Constants.container;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Constants.screenContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.screenTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.screenHeaderLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Example: if the header layout is present but nothing carries Constants.screenRecyclerList,
      // this call returns null and id keeps that value. The exception then names the recycler list
      // entry, and the image, footer, toolbar and subtitle lookups never run.
      id = Constants.screenRecyclerList;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = Constants.screenImageIcon;
      AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = Constants.screenFooterLayout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.screenSubtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child lookup has succeeded.
      return new ActivityDeleteAccountBinding((RelativeLayout) rootView, actionButton, cardView,
          contentLayout, titleText, headerLayout, recyclerList, imageIcon, footerLayout, toolbar,
          subtitleText);
    }
    // Resolves the failing id to its resource name so the error identifies the view instead of
    // printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
