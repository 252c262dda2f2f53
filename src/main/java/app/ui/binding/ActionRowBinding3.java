/*
 * Binds the views of the action-row layout to typed fields. inflate builds the layout's view tree
 * and passes it to bind, which finds the button, icon and label by ID. bind then wraps them with
 * the RelativeLayout root in a holder whose public final fields callers read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ActionRowBinding3 {
    private final RelativeLayout rootView;

    public final AppCompatImageView iconView;
    public final TextView labelText;
    public final AppCompatButton actionButton;

    private ActionRowBinding3(RelativeLayout rootView, AppCompatButton actionButton, AppCompatImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    public RelativeLayout getRootView() { return rootView; }

    /**
     * The view is inflated with attachToRoot false, so parent only supplies layout parameters, and
     * it is added with addView when asked. Passing attachToRoot true with a null parent therefore
     * fails at addView.
     */
    public static ActionRowBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.actionRow, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    /**
     * Each ID is written into id before its lookup, so when a view is missing, id names the first
     * one absent. For example, a missing icon stops the search there and the exception carries the
     * icon's resource name. A root that is not a RelativeLayout fails the cast when the holder is
     * built.
     */
    public static ActionRowBinding3 bind(View rootView) {
        int id;
        id = Constants.actionRowActionButton;
        AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = Constants.actionRowIconView;
            AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = Constants.actionRowLabelText;
                TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    return new ActionRowBinding3((RelativeLayout) rootView, actionButton, iconView, labelText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
