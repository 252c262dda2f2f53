/*
 * Wraps the recycler list layout, a LinearLayout root, in a holder of typed references to a
 * RecyclerView and a text view. Both inflate overloads end in bind, which resolves the two
 * children by id and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView messageText;

    /**
     * Set to the root itself in bind, so footerLayout and getRootView return the same
     * LinearLayout.
     */
    public final LinearLayout footerLayout;

    private RecyclerListBinding(LinearLayout rootView, RecyclerView recyclerView,
            AppCompatTextView messageText, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment; the root comes back detached.
     */
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerListBinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the throw after the block names it; with recyclerView
        // found and messageText missing, the message names the recyclerListMessageText resource.
        int id;
        missingId: {
            id = Constants.recyclerListRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = Constants.recyclerListMessageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The root is cast twice, for rootView and footerLayout, only after both lookups
            // succeed.
            return new RecyclerListBinding((LinearLayout) rootView, recyclerView, messageText,
                    (LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
