/*
 * Wraps a loading-button layout: inflate builds the view tree and passes its root to bind, which
 * looks up four required children by id and keeps them with the FrameLayout root. The one-argument
 * inflate forwards a null parent and no attaching. A binding exists only once every child is
 * found; otherwise bind throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.R;

/**
 * Views of the loading_button_binding layout, looked up by id.
 */
public final class LoadingButtonBinding {

    public final AppCompatButton actionButton;

    public final AppCompatImageView leadingIcon;

    public final LoadingLayout loadingView;

    public final AppCompatImageView trailingIcon;

    public final FrameLayout rootView;

    private LoadingButtonBinding(FrameLayout rootView, AppCompatButton actionButton, AppCompatImageView leadingIcon, LoadingLayout loadingView, AppCompatImageView trailingIcon) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.leadingIcon = leadingIcon;
        this.loadingView = loadingView;
        this.trailingIcon = trailingIcon;
    }

    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, and false keeps addView
        // from being called on null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root for bind; attaching happens below and
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.loading_button_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the child that failed
        // and skips every later lookup.
        missingId: {
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.leadingIcon;
            AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }
            id = R.id.loadingView;
            LoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.trailingIcon;
            AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }
            // The root is cast only after all four children are found, so a missing child is
            // reported before a non-FrameLayout root throws ClassCastException.
            return new LoadingButtonBinding((FrameLayout) rootView, actionButton, leadingIcon, loadingView, trailingIcon);
        }
        // getResourceName turns the numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
