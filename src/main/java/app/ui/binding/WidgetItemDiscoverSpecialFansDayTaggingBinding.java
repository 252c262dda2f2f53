/*
 * Binds a discover list item whose root is a LinearLayout. inflate creates the layout from
 * LayoutIds.listItemBinding6 and hands it to bind, which looks up seven child views in order and
 * wraps them. bind throws NullPointerException on the first view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class WidgetItemDiscoverSpecialFansDayTaggingBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final LinearLayout contentContainer;

  public final RelativeLayout headerLayout;

  public final TextView titleText;

  public final AppCompatTextView subtitleText;

  public final RelativeLayout footerLayout;

  public final View divider;

  private WidgetItemDiscoverSpecialFansDayTaggingBinding(LinearLayout rootView, ImageView imageView,
      LinearLayout contentContainer, RelativeLayout headerLayout,
      TextView titleText, AppCompatTextView subtitleText,
      RelativeLayout footerLayout, View divider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WidgetItemDiscoverSpecialFansDayTaggingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and calling addView afterwards keeps the inflated item, not the
    // parent, as the view handed to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listItemBinding6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetItemDiscoverSpecialFansDayTaggingBinding bind(View rootView) {
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      // The order of lookups only matters for the message. For example, with the image, container
      // and header found but the title missing, id is list_item_title_text and the last three
      // views are not searched.
      id = Constants.list_item_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Constants.list_item_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = Constants.list_item_header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.list_item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.list_item_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.list_item_footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Constants.list_item_divider;
      // The divider is kept as a plain View, so any view type with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new WidgetItemDiscoverSpecialFansDayTaggingBinding((LinearLayout) rootView, imageView, contentContainer, headerLayout,
          titleText, subtitleText, footerLayout, divider);
    }
    // getResourceName turns the failed id into its resource name, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
