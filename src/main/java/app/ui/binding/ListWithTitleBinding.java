/*
 * Binds a LinearLayout layout holding a RecyclerView and a title AppCompatTextView. inflate
 * creates the tree without attaching, adds it to the parent when asked and delegates to bind,
 * which requires both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListWithTitleBinding {

    private final LinearLayout root;

    public final AppCompatTextView titleText;

    public final RecyclerView recyclerView;

    private ListWithTitleBinding(
            LinearLayout rootView, RecyclerView recyclerView, AppCompatTextView titleText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static ListWithTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.listWithTitle, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ListWithTitleBinding bind(View view) {
        // The list is looked up before the title, so when both are missing the error names the
        // list id.
        int id = Constants.listRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = Constants.listTitleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                // The root is cast to LinearLayout; a root of another type throws
                // ClassCastException even when both children were found.
                return new ListWithTitleBinding((LinearLayout) view, recyclerView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
