/*
 * Binds an overlay view tree rooted at a RelativeLayout to typed fields. bind looks up each child
 * by id in a fixed order and wraps the header subtree in a nested CommentDonateBinding. It then
 * builds the holder, or throws naming the first id it could not find. The root is stored twice, as
 * the private rootView that getRoot returns and as the public rootContainer, and both hold the
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.GroupFocusableEditText;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class LottieOverlayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CommentDonateBinding header;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final GroupFocusableEditText searchInput;

  @NonNull
  public final RelativeLayout suggestionsContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * bind passes the same RelativeLayout as both rootView and rootContainer.
   */
  private LottieOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull CommentDonateBinding header,
      @NonNull AppCompatImageView backButton, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextView messageText, @NonNull AppCompatImageView clearButton,
      @NonNull GroupFocusableEditText searchInput, @NonNull RelativeLayout suggestionsContainer,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView menuButton,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout footerContainer,
      @NonNull LinearLayout tagsContainer, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.header = header;
    this.backButton = backButton;
    this.loadingAnimation = loadingAnimation;
    this.messageText = messageText;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.suggestionsContainer = suggestionsContainer;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.contentLayout = contentLayout;
    this.footerContainer = footerContainer;
    this.tagsContainer = tagsContainer;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieOverlayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that the message after the block names the view that
    // was absent.
    int id;
    missingId: {
      id = Constants.overlayTitleId;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only the header's presence is checked here. Its contents are bound by
      // CommentDonateBinding.bind, which runs before the remaining lookups, so anything it throws
      // surfaces ahead of checks on later views.
      id = Constants.overlayHeaderId;
      // The header is fetched as a plain View with no cast; its typed form comes from the nested
      // binding below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // If the header's own binding throws, bind stops here and the lookups after it never run.
      CommentDonateBinding header = CommentDonateBinding.bind(headerView);

      id = Constants.backButtonId;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Constants.loadingAnimationId;
      // A view with this id that is not a LottieAnimationView fails the cast with
      // ClassCastException instead of the missing-view error.
      LottieAnimationView loadingAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = Constants.messageTextId;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = Constants.clearButtonId;
      AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = Constants.searchInputId;
      // The cast requires the layout to declare this exact custom GroupFocusableEditText class; a
      // plain EditText with the same id fails with ClassCastException.
      GroupFocusableEditText searchInput =
          (GroupFocusableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = Constants.suggestionsContainerId;
      RelativeLayout suggestionsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = Constants.closeButtonId;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Constants.menuButtonId;
      AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = Constants.contentLayoutId;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This lookup uses Constants.overlayFooterContainerId, not the footerContainerId that
      // ArticleHeaderBinding looks up.
      id = Constants.overlayFooterContainerId;
      RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = Constants.tagsContainerId;
      LinearLayout tagsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Unlike FrameIconBinding, the root is cast only after every child has been found. A root of
      // the wrong type is therefore reported only once all the lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new LottieOverlayBinding(rootContainer, titleText, header, backButton,
          loadingAnimation, messageText, clearButton, searchInput, suggestionsContainer,
          closeButton, menuButton, contentLayout, footerContainer, tagsContainer, rootContainer);
    }
    // id still holds the last id tried. For example, if the back button is missing, it holds
    // Constants.backButtonId even though the title and the header were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
