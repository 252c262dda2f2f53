/*
 * Collects the views of a layout whose root is a LoadingLayout and which must contain twenty-eight
 * children: text labels, images, a button, a list, a divider and nested linear, relative and
 * constraint containers. inflate and its one-argument overload end in bind, which also accepts a
 * root created elsewhere. bind runs its lookups inside a labeled block and breaks out at the first
 * null so a single throw reports it; otherwise it returns a holder with every field filled. The
 * root is stored both as the private root and as the public loading field.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class ActivityTheatersAndConcertsCheckoutBinding {
  /**
   * Private and returned by getRoot; the loading field holds the same object.
   */
  @NonNull
  private final LoadingLayout root;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * Plain View type, so the lookup accepts any widget class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final RelativeLayout footer;

  /**
   * Same instance as root, because bind passes rootLayout for both constructor parameters.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final AppCompatTextView ratingLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView summary;

  /**
   * Thirty parameters: the root first, then the children in lookup order, with the root repeated
   * in the loading slot between footer and list.
   */
  private ActivityTheatersAndConcertsCheckoutBinding(@NonNull LoadingLayout rootView, @NonNull LinearLayout actions,
      @NonNull AppCompatTextView priceLabel, @NonNull SimpleDraweeView avatar,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView note,
      @NonNull RelativeLayout banner, @NonNull AppCompatImageView badge, @NonNull View divider,
      @NonNull LinearLayout description, @NonNull RelativeLayout footer,
      @NonNull LoadingLayout loading, @NonNull RecyclerView list,
      @NonNull AppCompatTextView caption, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView label, @NonNull LinearLayout group,
      @NonNull AppCompatTextView ratingLabel, @NonNull AppCompatTextView timeLabel,
      @NonNull LinearLayout section, @NonNull LinearLayout header,
      @NonNull AppCompatTextView statusLabel, @NonNull AppCompatTextView value,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView hint,
      @NonNull AppCompatTextView summary) {
    this.root = rootView;
    this.actions = actions;
    this.priceLabel = priceLabel;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.date = date;
    this.content = content;
    this.note = note;
    this.banner = banner;
    this.badge = badge;
    this.divider = divider;
    this.description = description;
    this.footer = footer;
    this.loading = loading;
    this.list = list;
    this.caption = caption;
    this.button = button;
    this.label = label;
    this.group = group;
    this.ratingLabel = ratingLabel;
    this.timeLabel = timeLabel;
    this.section = section;
    this.header = header;
    this.statusLabel = statusLabel;
    this.value = value;
    this.count = count;
    this.hint = hint;
    this.summary = summary;
  }

  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTheatersAndConcertsCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTheatersAndConcertsCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new layout root, while true would return parent. The
    // addView below gives the same attachment and bind still receives the layout root, so parent
    // must be non-null only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.loadingLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTheatersAndConcertsCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // The label names the block, not the local variable of the same name declared after it, since
    // Java keeps labels and variables apart; a break skips the return and reaches the throw.
    missingId: {
      id = Constants.loadingLayout2Actions;
      // No cast is written because findChildViewById's generic return type is inferred from the
      // variable; a view of a different class under this id raises ClassCastException instead of
      // breaking out.
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = Constants.loadingLayout2PriceLabel;
      AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The root is cast after fourteen child lookups, so a root of another type fails with
      // ClassCastException only once those succeed, and before the remaining fourteen run.
      LoadingLayout rootLayout = (LoadingLayout) rootView;

      id = Constants.loadingLayout2List;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Constants.loadingLayout2RatingLabel;
      AppCompatTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = Constants.loadingLayout2TimeLabel;
      AppCompatTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Constants.loadingLayout2StatusLabel;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = Constants.loadingLayout2Summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // rootLayout appears twice in the argument list, filling both root and loading.
      return new ActivityTheatersAndConcertsCheckoutBinding(rootLayout, actions, priceLabel, avatar, title, subtitle,
          icon, date, content, note, banner, badge, divider, description, footer, rootLayout,
          list, caption, button, label, group, ratingLabel, timeLabel, section, header,
          statusLabel, value, count, hint, summary);
    }
    // Reached only through a break, with id holding the last id tried; for example, if only
    // summary is missing, twenty-seven lookups pass and the message names the resource behind
    // Constants.loadingLayout2Summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
