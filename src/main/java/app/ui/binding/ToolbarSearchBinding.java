/*
 * Wraps a search-toolbar layout with a RelativeLayout root and exposes fifteen child views: a
 * ConstraintLayout content area, header and panel containers, texts, an edit field, icons, a
 * button and a Toolbar. Besides the parent-aware inflate, a one-argument overload inflates with no
 * parent. Both inflate paths end in bind. bind looks up the children in a fixed order and either
 * returns a fully populated binding or throws with the resource name of the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarSearchBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout content;

  public final RelativeLayout header;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  /**
   * This is the only editable text view here. It is typed as AppCompatEditText, so the view
   * carrying this id must be that class or a subclass.
   */
  public final AppCompatEditText input;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconEnd;

  public final RelativeLayout panel;

  public final RelativeLayout bottomPanel;

  public final AppCompatButton button;

  public final AppCompatImageView iconMore;

  public final AppCompatTextView hint;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under
   * this id fails the cast in bind.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView counter;

  private ToolbarSearchBinding(RelativeLayout rootView, ConstraintLayout content,
      RelativeLayout header, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView captionText, AppCompatEditText input, AppCompatImageView iconStart,
      AppCompatImageView iconEnd, RelativeLayout panel, RelativeLayout bottomPanel,
      AppCompatButton button, AppCompatImageView iconMore, AppCompatTextView hint, Toolbar toolbar,
      AppCompatTextView counter) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.input = input;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.panel = panel;
    this.bottomPanel = bottomPanel;
    this.button = button;
    this.iconMore = iconMore;
    this.hint = hint;
    this.toolbar = toolbar;
    this.counter = counter;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToolbarSearchBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout params from, so the root's
    // own layout attributes are dropped. The caller must also add the root to a container itself.
    return inflate(inflater, null, false);
  }

  public static ToolbarSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's root rather than the parent,
    // and bind receives the RelativeLayout directly.
    View root = inflater.inflate(LayoutIds.toolbarSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarSearchBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The contentLayout and toolbar ids are shared with ActivityEventDetailBinding. Renaming either
      // id affects both bindings.
      id = Constants.contentLayout;
      // A ConstraintLayout is required for this id. If the layout declares another class, the cast
      // throws before the null check is reached.
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Constants.toolbarSearchHeader;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Constants.toolbarSearchTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.toolbarSearchSubtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.toolbarSearchCaption;
      // captionText, titleText, subtitleText, hint and counter are all AppCompatTextView. If their
      // ids were swapped in the layout, bind would still succeed but bind each field to the wrong
      // view.
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Constants.toolbarSearchInput;
      AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Constants.toolbarSearchIconStart;
      AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = Constants.toolbarSearchIconEnd;
      AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = Constants.toolbarSearchPanel;
      RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = Constants.toolbarSearchBottomPanel;
      RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = Constants.toolbarSearchButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Constants.toolbarSearchIconMore;
      AppCompatImageView iconMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = Constants.toolbarSearchHint;
      AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The toolbar is checked second to last, so when several views are missing the error names
      // an earlier id. For example, with hint and toolbar both absent it reports
      // toolbarSearchHint.
      id = Constants.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.toolbarSearchCounter;
      AppCompatTextView counter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // All fifteen lookups have passed at this point. The root is cast to RelativeLayout last, so
      // a root of another class throws ClassCastException rather than the missing-view error.
      return new ToolbarSearchBinding((RelativeLayout) rootView, content, header, titleText,
          subtitleText, captionText, input, iconStart, iconEnd, panel, bottomPanel, button,
          iconMore, hint, toolbar, counter);
    }
    // id still holds the value set just before the failed lookup. getResourceName throws
    // Resources.NotFoundException if that id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
