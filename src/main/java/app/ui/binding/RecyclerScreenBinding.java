/*
 * Holds typed references to the list-screen layout under a RelativeLayout root: a title text, a
 * RecyclerView and an inner RelativeLayout container. inflate passes the inflated root to bind.
 * bind resolves the title, then the list, then the container, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class RecyclerScreenBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final RelativeLayout recyclerContainer;

    @NonNull public final AppCompatTextView title;

    private RecyclerScreenBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout recyclerContainer, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerContainer = recyclerContainer;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the inflater returns the
        // inflated root rather than parent; the addView call below does the attaching.
        View root = inflater.inflate(LayoutIds.recyclerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {

        int id;
        // id is reassigned before every lookup, so after a break it names the view that was not
        // found.
        missingId: {
            id = Constants.recyclerTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Constants.recyclerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.recyclerContainer;
            RelativeLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainer == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a RelativeLayout and throws
            // ClassCastException for any other root type. Arguments are passed in constructor
            // order, which differs from the lookup order above.
            return new RecyclerScreenBinding((RelativeLayout) rootView, recyclerView, recyclerContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
