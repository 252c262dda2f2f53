/*
 * Gives typed access to the two buttons of the two_button layout and to its RelativeLayout root.
 * inflate creates the tree, optionally attaches it to a parent, and calls bind. bind finds both
 * buttons by ID, reuses the root as mainLayout, and either builds the holder or throws naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TwoButtonBinding2 {
  private final RelativeLayout rootView;

  /**
   * Filled from the view with the buttonPrimary ID, not from an ID called buttonCta.
   */
  public final AppCompatButton buttonCta;

  public final AppCompatButton buttonSecondary;

  /**
   * The root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  public final RelativeLayout mainLayout;

  private TwoButtonBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCta, @NonNull AppCompatButton buttonSecondary,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.buttonCta = buttonCta;
    this.buttonSecondary = buttonSecondary;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching here, so bind gets the layout root; a non-null parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.two_button, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonPrimary;
      AppCompatButton buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      AppCompatButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new TwoButtonBinding2((RelativeLayout) rootView, buttonCta, buttonSecondary,
          mainLayout);
    }
    // For example, if buttonPrimary exists but buttonSecondary does not, id is
    // R.id.buttonSecondary here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
