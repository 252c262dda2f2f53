/*
 * Inflates or binds the databinding_fragment_my_tickets_history layout and holds its root
 * FrameLayout plus four child views found by id. Both inflate overloads end in bind. bind looks
 * each child up in a fixed alphabetical order and fails with a NullPointerException naming the
 * first id it cannot find, so a returned instance never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_fragment_my_tickets_history layout, looked up by id.
 */
public final class FragmentMyTicketsHistoryBinding {

    public final LinearLayout headerLayout;

    public final RecyclerView myTicketsHistoryRvTicketsHistory;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * A LinearLayout found below the root by id; it is a different view from rootView, the
     * FrameLayout at the top.
     */
    public final LinearLayout rootLayout;

    public final FrameLayout rootView;

    private FragmentMyTicketsHistoryBinding(FrameLayout rootView, LinearLayout headerLayout, RecyclerView myTicketsHistoryRvTicketsHistory, SwipeRefreshLayout refreshLayout, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.myTicketsHistoryRvTicketsHistory = myTicketsHistoryRvTicketsHistory;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentMyTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout root itself, and parent
        // only supplies layout params. The root is added afterwards only when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.databinding_fragment_my_tickets_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyTicketsHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, then breaks out of this block on a null result. Control
        // reaches the throw below only through a break, with id naming the missing view, and
        // lookups after it are not tried.
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.myTicketsHistoryRvTicketsHistory;
            RecyclerView myTicketsHistoryRvTicketsHistory = ViewBindings.findChildViewById(rootView, id);
            if (myTicketsHistoryRvTicketsHistory == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the layout root is not a FrameLayout.
            return new FragmentMyTicketsHistoryBinding((FrameLayout) rootView, headerLayout, myTicketsHistoryRvTicketsHistory, refreshLayout, rootLayout);
        }
        // Example: if headerLayout is found but the RecyclerView is not, id still holds
        // R.id.myTicketsHistoryRvTicketsHistory. The message then ends with that id's full
        // resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
