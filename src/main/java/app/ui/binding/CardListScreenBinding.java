/*
 * Wraps an inflated card-list screen and exposes each of its required child views as a typed final
 * field. Callers either use one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root to bind directly. bind looks up every child by resource id in a fixed
 * order and calls the private constructor only when all of them are present, so a constructed
 * instance never holds a null view. The root RelativeLayout is kept privately for getRootView and
 * is also handed out as backLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardListScreenBinding {
  /**
   * Same object as the root view: bind passes the root for both this field and rootView, so it is
   * not a child found by id.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final CardView detailCard;

  /**
   * Holds the LinearLayout found under the detailLayout id; the editable email field itself is
   * emailInput.
   */
  @NonNull
  public final LinearLayout emailEditText;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ScrollView formContainer;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final RecyclerView radioList;

  @NonNull
  public final RelativeLayout radioSection;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * subtitleText, bodyText and footerText are filled from the firstLabel, secondLabel and
   * thirdLabel ids in that order, while titleText comes from the toolbarTitle id.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final AppCompatEditText valueField;

  /**
   * Filled from the view with the primaryButton id.
   */
  @NonNull
  public final AppCompatButton valuePicker;

  private CardListScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull AppCompatImageView backView,
      @NonNull CardView detailCard, @NonNull LinearLayout emailEditText,
      @NonNull AppCompatButton valuePicker, @NonNull AppCompatButton secondaryButton,
      @NonNull RelativeLayout radioSection, @NonNull RecyclerView radioList,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatEditText valueField, @NonNull ScrollView formContainer,
      @NonNull Toolbar toolbarView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backView = backView;
    this.detailCard = detailCard;
    this.emailEditText = emailEditText;
    this.valuePicker = valuePicker;
    this.secondaryButton = secondaryButton;
    this.radioSection = radioSection;
    this.radioList = radioList;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.valueField = valueField;
    this.formContainer = formContainer;
    this.toolbarView = toolbarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  /**
   * A final field assigned once in the constructor even though it is declared after it; this is
   * the object getRootView returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
    public static CardListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build layout params for the root, so
    // the root's own layout attributes are not applied until some later parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
    public static CardListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent is used only to build the root's
    // layout params, and attaching happens by hand below, because inflating with attach set to
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.cardListScreen, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
    public static CardListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every child view is required; the first missing one is reported by its resource name.
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any child is looked up.
      RelativeLayout rootTyped = (RelativeLayout) rootView;

      // Each step stores the id before the lookup, so after a break id still names the view that
      // was missing. findChildViewById searches the root's children and their descendants.
      id = Constants.backImage;
      AppCompatImageView backView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = Constants.contentContainer;
      CardView detailCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = Constants.detailLayout;
      LinearLayout emailEditText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = Constants.primaryButton;
      AppCompatButton valuePicker = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      id = Constants.secondaryButton;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Constants.optionSection;
      RelativeLayout radioSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioSection == null) {
        break missingId;
      }

      id = Constants.optionList;
      RecyclerView radioList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (radioList == null) {
        break missingId;
      }

      id = Constants.firstInput;
      AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = Constants.secondInput;
      AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = Constants.thirdInput;
      AppCompatEditText valueField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (valueField == null) {
        break missingId;
      }

      id = Constants.formScroll;
      ScrollView formContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = Constants.toolbar;
      Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = Constants.toolbarTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Constants.firstLabel;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Constants.secondLabel;
      AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = Constants.thirdLabel;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootTyped is passed twice, filling both the private rootView and the public backLayout.
      return new CardListScreenBinding(rootTyped, rootTyped, backView, detailCard, emailEditText,
          valuePicker, secondaryButton, radioSection, radioList, emailInput, nameInput, valueField,
          formContainer, toolbarView, titleText, subtitleText, bodyText, footerText);
    }
    // Reached only through a break. If backView is missing, for example, id still holds
    // Constants.backImage and the message ends with that id's resource name. Java allows this
    // local to share the name missingId with the block's label because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
