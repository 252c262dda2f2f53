package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of LayoutIds.activity_web. rootView and loadingLayout are the same
 * object, the root LoadingLayout.
 */
public final class ActivityWebBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout footerLayout;

  private ActivityWebBinding(@NonNull LoadingLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LoadingLayout loadingLayout,
      @NonNull LinearLayout headerLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull WebView webView, @NonNull AppCompatTextView messageText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public LoadingLayout getRootView() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any views in the layout.
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to
   * the parent parameter. If false, parent is only used to create
   * the correct subclass of LayoutParams for the root view in the XML.
   * @return A new instance of ActivityWebBinding.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's top view for bind; parent, when given, only
    // supplies LayoutParams. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(LayoutIds.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ActivityWebBinding}.
   *
   * @param rootView The view to bind.
   * @return A new instance of ActivityWebBinding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the absent view for the
    // message at the end.
    missingId: {
      id = Constants.web_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, and it is cast after contentLayout is checked, so a
      // missing web_content is reported before a wrong root type throws ClassCastException.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = Constants.web_header;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Constants.web_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.web_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.web_view;
      // The layout must hold a WebView or subclass under this id; another type throws
      // ClassCastException instead of the missing-view message.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = Constants.web_message;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = Constants.web_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Constants.web_footer;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new ActivityWebBinding((LoadingLayout) rootView, contentLayout, loadingLayout,
          headerLayout, toolbar, titleText, webView, messageText, progressBar, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
