/*
 * Gives typed access to the button layout: inflate builds the layout and hands its root to bind,
 * which looks up the one required action button and returns both wrapped together, or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;

    private ButtonBinding(RelativeLayout rootView, AppCompatButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Passing false returns the layout's root instead of the parent, so bind gets the right
        // view; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.buttonLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ButtonBinding.bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View view) {
        int id;
        missingId: {
                           // The id is assigned inside the call so a null result leaves it ready
                           // for the error message below.
                           AppCompatButton actionButton =
                             (AppCompatButton) ViewBindings.findChildViewById(view, (id = Constants.buttonAction));
              if (actionButton != null) {
              return new ButtonBinding((RelativeLayout) view, actionButton);
                    }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
