/*
 * Binds a layout rooted at a RelativeLayout to typed fields. inflate builds the view tree from
 * LayoutIds.toolbar_recycler_2 and passes it to bind, which finds thirteen children by id in a
 * fixed order. A labeled block lets any failed lookup break straight to one shared error path,
 * where the id variable still names the missing view. Only bind calls the private constructor, so
 * an instance exists only after every field has been found, which the NonNull markers on the
 * fields depend on.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityElectionHistoryDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Stores views that bind has already checked and does no validation of its own.
   */
  private ActivityElectionHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView tertiaryText,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView leftIcon,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerList, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.primaryText = primaryText;
    this.footerText = footerText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.rightIcon = rightIcon;
    this.leftIcon = leftIcon;
    this.relativeLayout = relativeLayout;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityElectionHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectionHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root and not parent; a parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(LayoutIds.toolbar_recycler_2, parent, false);
    // parent is marked Nullable, but a true attachToParent with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectionHistoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at a break id holds exactly the id that failed.
      id = Constants.toolbar_recycler_2_constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_tertiary_text;
      AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.toolbar_recycler_2_toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityElectionHistoryDetailBinding((RelativeLayout) rootView, constraintLayout, container,
          primaryText, footerText, secondaryText, tertiaryText, rightIcon, leftIcon,
          relativeLayout, contentLayout, recyclerList, toolbar, toolbarTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries this name, so callers can tell
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
