/*
 * Binds a small layout holding a RecyclerView and a text view under a LinearLayout root. inflate
 * builds the tree from the layout resource and hands the root to bind. bind finds the list first
 * and the text second, and stops at the first one missing by throwing a NullPointerException that
 * names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ItemTwoShotMemberScheduleBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    private ItemTwoShotMemberScheduleBinding(LinearLayout root, RecyclerView recyclerView,
            AppCompatTextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTwoShotMemberScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root fitting layout params; addView
        // below then attaches it only on request.
        View root = inflater.inflate(LayoutIds.va, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTwoShotMemberScheduleBinding bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = Constants.xd0;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.yd0;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a different top element in the layout throws
            // ClassCastException.
            return new ItemTwoShotMemberScheduleBinding((LinearLayout) rootView, recyclerView, emptyText);
        }
        // id still holds the id of the lookup that broke out, so if the list is found but the text
        // is not, the message names yd0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
