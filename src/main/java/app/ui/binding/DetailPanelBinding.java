/*
 * Wraps one inflated panel layout and gives callers direct references to its seventeen named child
 * views plus the root. Control flows one way: inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, then passes it to bind. bind looks each child up by ID
 * and either builds the binding or throws. Instances can only come from bind because the
 * constructor is private, so a binding never holds a null child reference. The fields are final
 * and set once, so a binding stays tied to the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
  /**
   * Kept private and read through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final Button button;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageRight;

  public final SimpleDraweeView photo;

  public final RelativeLayout rowContainer;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final RecyclerView list;

  public final AppCompatTextView tagOne;

  public final AppCompatTextView tagTwo;

  public final AppCompatTextView tagThree;

  public final ConstraintLayout content;

  public final Toolbar toolbar;

  public final TextView subtitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the divider ID and performs
   * no cast for it.
   */
  public final View divider;

  private DetailPanelBinding(ConstraintLayout root, AppCompatImageView icon,
      AppCompatTextView title, Button button, AppCompatImageView imageLeft,
      AppCompatImageView imageRight, SimpleDraweeView photo, RelativeLayout rowContainer,
      LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView list,
      AppCompatTextView tagOne, AppCompatTextView tagTwo, AppCompatTextView tagThree,
      ConstraintLayout content, Toolbar toolbar, TextView subtitle, View divider) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.button = button;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.photo = photo;
    this.rowContainer = rowContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.list = list;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
    this.content = content;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a container and the caller must add it to a hierarchy itself.
   */
  public static DetailPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the parent, if given, is still used
    // to build the root's layout parameters, and the add happens separately just below.
    View view = inflater.inflate(LayoutIds.detail_panel, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Works on any view whose descendants carry these IDs, not only one made by inflate. Lookups run
   * in a fixed order and stop at the first miss, so only the first missing view is reported even
   * if several are absent.
   */
  public static DetailPanelBinding bind(View view) {
    // id always holds the ID of the lookup in progress; when a check fails the nesting falls
    // through with id unchanged. For example, if icon is found but title is not, id is still
    // detail_title when the error is built below.
    int id = Constants.detail_icon;
    // A found view of the wrong class raises ClassCastException here rather than the missing-view
    // error.
    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (icon != null) {
      id = Constants.detail_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (title != null) {
        id = Constants.detail_button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
          id = Constants.detail_image_left;
          AppCompatImageView imageLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
          if (imageLeft != null) {
            id = Constants.detail_image_right;
            AppCompatImageView imageRight = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageRight != null) {
              id = Constants.detail_photo;
              SimpleDraweeView photo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
              if (photo != null) {
                id = Constants.detail_row_container;
                RelativeLayout rowContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rowContainer != null) {
                  id = Constants.detail_left_panel;
                  LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                  if (leftPanel != null) {
                    id = Constants.detail_right_panel;
                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (rightPanel != null) {
                      id = Constants.detail_list;
                      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
                      if (list != null) {
                        id = Constants.detail_tag_one;
                        AppCompatTextView tagOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tagOne != null) {
                          id = Constants.detail_tag_two;
                          AppCompatTextView tagTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                          if (tagTwo != null) {
                            id = Constants.detail_tag_three;
                            AppCompatTextView tagThree = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tagThree != null) {
                              id = Constants.detail_content;
                              ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                              if (content != null) {
                                // These are the same toolbar and toolbar_title IDs that
                                // ActivityTestNotificationSoundBinding looks up. Here the toolbar_title view is
                                // stored in subtitle.
                                id = Constants.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                  id = Constants.toolbar_title;
                                  TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                  if (subtitle != null) {
                                    id = Constants.divider;
                                    View divider = ViewBindings.findChildViewById(view, id);
                                    if (divider != null) {
                                      // The root is cast to ConstraintLayout, so a view of another
                                      // class passes every lookup and then fails with
                                      // ClassCastException.
                                      return new DetailPanelBinding((ConstraintLayout) view, icon, title, button, imageLeft, imageRight, photo, rowContainer, leftPanel, rightPanel, list, tagOne, tagTwo, tagThree, content, toolbar, subtitle, divider
                                          );
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup. getResourceName turns the numeric ID into its
    // package:type/entry name for the message; an ID with no resource behind it would throw
    // Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view that was passed to bind, whether that came from inflate or from the caller.
   */
  public ConstraintLayout getRoot() {
    return root;
  }
}
