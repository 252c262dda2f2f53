/*
 * Gives typed access to a web-page layout with a ConstraintLayout root holding an icon, a progress
 * container, a WebView, a content layout, a toolbar and a title text. Either inflate overload
 * builds the tree and delegates to bind. bind looks up the six children by id in that order. It
 * either returns a filled holder or throws a NullPointerException with the resource name of the
 * first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private WebPageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final RelativeLayout progressContainer,
      @NonNull final WebView webView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final Toolbar toolbar, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressContainer = progressContainer;
    this.webView = webView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The attach is done below by
    // addView, which needs parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull final View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = Constants.webIcon;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.webProgressContainer;
      final RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = Constants.webView;
      final WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // mainContent is looked up only under this root, so here it must be a ConstraintLayout,
      // though the same constant names a CardView in the settings layout.
      id = Constants.mainContent;
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Constants.toolbar;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.headerText;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six views were found. A view of the wrong class under any id fails
      // its cast earlier with ClassCastException, not with the missing-view exception.
      return new WebPageBinding((ConstraintLayout) rootView, icon, progressContainer, webView,
          contentLayout, toolbar, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
