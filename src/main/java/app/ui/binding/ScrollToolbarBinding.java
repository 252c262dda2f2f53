/*
 * Gives typed access to the views of the scroll_toolbar layout, whose root is a ConstraintLayout.
 * The inflate overloads build the tree, optionally add it to a parent, and pass it to bind. bind
 * looks up eleven child IDs in a fixed order, then either builds the holder or throws, naming the
 * first ID it could not find. The fields are final and assigned once, so a binding always reflects
 * the tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

public final class ScrollToolbarBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is distinct from contentWrap, which is a
   * child found by ID.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView buttonClose;

  public final Button buttonCta;

  public final RelativeLayout cardBody;

  public final TextView chipValue;

  public final AppCompatTextView contentText;

  public final ConstraintLayout contentWrap;

  public final SimpleDraweeView heroImage;

  public final AppCompatTextView metaText;

  public final AppCompatTextView sectionValue;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  private ScrollToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull Button buttonCta,
      @NonNull RelativeLayout cardBody, @NonNull TextView chipValue,
      @NonNull AppCompatTextView contentText, @NonNull ConstraintLayout contentWrap,
      @NonNull SimpleDraweeView heroImage,
      @NonNull AppCompatTextView metaText, @NonNull AppCompatTextView sectionValue,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonCta = buttonCta;
    this.cardBody = cardBody;
    this.chipValue = chipValue;
    this.contentText = contentText;
    this.contentWrap = contentWrap;
    this.heroImage = heroImage;
    this.metaText = metaText;
    this.sectionValue = sectionValue;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root; if inflate ran without attaching, the caller must add this view to a
   * hierarchy itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only supplies layout params,
    // and attaching is done below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.scroll_toolbar, parent, false);
    // attachToParent true needs a non-null parent, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, otherwise the cast at the end throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ScrollToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any failed check breaks to the throw after this block with id set to that lookup, so the
    // exception reports the first missing view in the order listed.
    missingId: {
      id = R.id.contentWrap;
      // findChildViewById looks only below rootView, and a null result means this layout has no
      // view with the ID.
      ConstraintLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.buttonCta;
      Button buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.heroImage;
      SimpleDraweeView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.cardBody;
      RelativeLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.chipValue;
      TextView chipValue = ViewBindings.findChildViewById(rootView, id);
      if (chipValue == null) {
        break missingId;
      }

      id = R.id.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.metaText;
      AppCompatTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.sectionValue;
      AppCompatTextView sectionValue = ViewBindings.findChildViewById(rootView, id);
      if (sectionValue == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven views were found, and the constructor takes them in field order rather than in
      // the order they were looked up.
      return new ScrollToolbarBinding((ConstraintLayout) rootView, buttonClose, buttonCta, cardBody,
          chipValue, contentText, contentWrap, heroImage, metaText, sectionValue,
          scrollView, toolbar);
    }
    // If heroImage were the only absent view, the first three lookups would pass, id would equal
    // R.id.heroImage, and the message would end with its resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
