/*
 * Binds a three-view alert layout, with a title, an action button and a subtitle, to typed fields
 * under a RelativeLayout root. inflate creates the view tree and delegates to bind. bind resolves
 * title, button and subtitle in that order and throws on the first missing one, naming its
 * resource. getRoot returns the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class DialogCustomAlertBinding {
    private final RelativeLayout rootView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The parameters follow the lookup order in bind: title first, then the button, then the
     * subtitle.
     */
    private DialogCustomAlertBinding(RelativeLayout rootView, AppCompatTextView titleText, AppCompatButton actionButton, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    public static DialogCustomAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added only if attachToParent is true. A true flag requires a
        // non-null parent.
        View view = inflater.inflate(LayoutIds.BUTTON_ROW, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is set before each of the three lookups, so whichever lookup returns null leaves its id
     * in place for the error message.
     */
    public static DialogCustomAlertBinding bind(View view) {
        int id;
        
        id = Constants.BUTTON_TITLE;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        
        if (titleText != null) {
            id = Constants.ACTION_BUTTON;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        
            if (actionButton != null) {
                id = Constants.BUTTON_SUBTITLE;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        
                if (subtitleText != null) {
                    return new DialogCustomAlertBinding((RelativeLayout) view, titleText, actionButton, subtitleText);
                }
            }
        }
        
        // Reached only when a lookup failed. The numeric id is converted into its resource name
        // for the exception text.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
