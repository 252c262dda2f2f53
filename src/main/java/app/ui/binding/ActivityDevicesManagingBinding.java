/*
 * Holds typed references to the views of one inflated layout whose root is a SwipeRefreshLayout,
 * so callers need not look views up by id. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id and either builds the holder or throws, naming the
 * first id it could not find. The constructor is private, so bind is the only way to get an
 * instance, and every public field of an instance is therefore non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityDevicesManagingBinding {
    /**
     * Returned by getRoot; bind stores this same object in refreshLayout as well.
     */
    private final SwipeRefreshLayout rootView;
    public final LinearLayout header;
    public final AppCompatTextView heading;
    public final AppCompatImageView icon;
    public final CardView card;
    public final RelativeLayout emptyState;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final AppCompatTextView footer;

    /**
     * Private, so the only caller is bind, which has already null-checked every view it passes in.
     */
    private ActivityDevicesManagingBinding(SwipeRefreshLayout rootView,
                               LinearLayout header,
                               AppCompatTextView heading,
                               AppCompatImageView icon,
                               CardView card,
                               RelativeLayout emptyState,
                               SwipeRefreshLayout refreshLayout,
                               RecyclerView listView,
                               Toolbar toolbar,
                               AppCompatTextView footer) {
        this.rootView = rootView;
        this.header = header;
        this.heading = heading;
        this.icon = icon;
        this.card = card;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.list = listView;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    public static ActivityDevicesManagingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDevicesManagingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attach) {
        // Passing false makes inflate return the new root rather than the parent, while a given
        // parent still supplies layout params; the root is then attached by hand below.
        View view = inflater.inflate(LayoutIds.listScreenBinding6, parent, false);
        // A true attach flag needs a non-null parent, because addView is called on it directly.
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also usable on a view tree inflated elsewhere. rootView must itself be a SwipeRefreshLayout,
     * or the casts throw ClassCastException.
     */
    public static ActivityDevicesManagingBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a null result falls out of the
        // nested ifs with id still naming that view; for example, if header is found but heading
        // is not, the error names the heading id.
        int id = ViewIds.header;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = ViewIds.heading;
            AppCompatTextView heading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (heading != null) {
                id = ViewIds.icon;
                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.card;
                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = ViewIds.emptyState;
                        RelativeLayout emptyState = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (emptyState != null) {
                            // The root itself serves as refreshLayout, so this view needs no
                            // lookup or null check.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            id = ViewIds.list;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (list != null) {
                                id = ViewIds.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = ViewIds.footer;
                                    AppCompatTextView footer =
                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {
                                        return new ActivityDevicesManagingBinding((SwipeRefreshLayout) rootView,
                                                header, heading, icon, card, emptyState, refreshLayout,
                                                list, toolbar, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
