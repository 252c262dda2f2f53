/*
 * Gives typed access to a settings layout whose root is a LinearLayout holding a card, an icon, a
 * container, a switch, a toolbar and a summary text view. Each inflate overload builds the tree
 * and delegates to bind. bind looks up the six children by resource id in that order and returns a
 * holder only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView summaryText;

  private SettingsBinding(@NonNull final LinearLayout rootView, @NonNull final CardView card,
      @NonNull final AppCompatImageView icon, @NonNull final RelativeLayout container,
      @NonNull final SwitchCompat toggle, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView summaryText) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.container = container;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.summaryText = summaryText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater create fitting layout params without
    // adding the view. addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(LayoutIds.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull final View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      // Ids are matched only under this root, so shared ids such as mainContent, toolbar and
      // headerText can name different view classes in other layouts. Here mainContent must be a
      // CardView.
      id = Constants.mainContent;
      final CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Constants.settingsIcon;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Constants.settingsContainer;
      final RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Constants.settingsToggle;
      final SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = Constants.toolbar;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.headerText;
      // The summaryText field is filled from the headerText id, and the cast requires an
      // AppCompatTextView under it.
      final AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, card, icon, container, toggle, toolbar, summaryText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
