/*
 * Binds a layout holding a title text and a RecyclerView to typed fields. inflate creates
 * LayoutIds.recyclerList and passes it to bind. bind looks up the title, casts the root to
 * LinearLayout, then looks up the RecyclerView, throwing with the missing id's name if either
 * lookup fails. The root is stored both as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class DialogCommentFilterBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView titleText;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    private DialogCommentFilterBinding(LinearLayout rootView, AppCompatTextView titleText,
            LinearLayout contentLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static DialogCommentFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommentFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = Constants.listTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The cast happens after the title check but before the RecyclerView lookup; a
                // root that is not a LinearLayout throws ClassCastException here.
                LinearLayout contentLayout = (LinearLayout) rootView;
                id = Constants.listRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    return new DialogCommentFilterBinding(contentLayout, titleText, contentLayout, recyclerView);
                }
                // RecyclerView missing: id now holds listRecyclerView.
                break missingId;
            }
            // Title missing: id still holds listTitleText.
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
