/*
 * Binds a view hierarchy whose root is a LoadingLayout, exposing fifteen typed child views plus
 * the root itself. inflate builds the hierarchy from a layout id and hands it to bind. bind
 * resolves each child by id in a fixed sequence and stops at the first one it cannot find,
 * throwing with that id's resource name. The root is stored twice, as the private root returned by
 * getRoot and as the public loadingLayout field, and both hold the same object. Instances come
 * only from bind, so every child field of an existing binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhotoCollectionBinding {
    public final AppCompatTextView title;

    /**
     * Not looked up by id: bind fills it by casting rootView, so it is the root itself rather than
     * a child.
     */
    public final LoadingLayout loadingLayout;

    public final AppCompatTextView subtitle;

    public final AppCompatImageView icon;

    public final AppCompatImageView image;

    public final AppCompatTextView label;

    public final AppCompatImageView badge;

    public final LinearLayout header;

    public final RelativeLayout content;

    public final RelativeLayout footer;

    public final LinearLayout actions;

    public final AppCompatTextView count;

    public final RecyclerView list;

    public final LinearLayout bottomBar;

    public final AppCompatTextView status;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the same reference as loadingLayout; getRoot returns it.
     */
    private final LoadingLayout root;

    /**
     * Private; bind is the only caller and passes rootView for both root and loadingLayout.
     */
    private FragmentPhotoCollectionBinding(final LoadingLayout root, final AppCompatTextView title,
            final LoadingLayout loadingLayout, final AppCompatTextView subtitle, final AppCompatImageView icon,
                                final AppCompatImageView image, final AppCompatTextView label,
                                final AppCompatImageView badge, final LinearLayout header,
                                final RelativeLayout content, final RelativeLayout footer,
                                final LinearLayout actions, final AppCompatTextView count, final RecyclerView list,
                                final LinearLayout bottomBar, final AppCompatTextView status,
                                final SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.title = title;
        this.loadingLayout = loadingLayout;
        this.subtitle = subtitle;
        this.icon = icon;
        this.image = image;
        this.label = label;
        this.badge = badge;
        this.header = header;
        this.content = content;
        this.footer = footer;
        this.actions = actions;
        this.count = count;
        this.list = list;
        this.bottomBar = bottomBar;
        this.status = status;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentPhotoCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.refreshList5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPhotoCollectionBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        // Each id is assigned before its lookup, so a break leaves id set to the view that failed;
        // with title present but subtitle missing, id ends as Constants.refreshListSubtitle and no
        // further lookups run.
        missingId: {
            id = Constants.refreshListTitle;
            // findChildViewById is generic, so the target type comes from the assignment; a view
            // of another type under this id throws ClassCastException instead of being reported
            // missing.
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after the title lookup succeeds; a root that is not a
            // LoadingLayout throws ClassCastException here before any remaining child is checked.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = Constants.refreshListSubtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Constants.refreshListIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Constants.refreshListImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Constants.refreshListLabel;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = Constants.refreshListBadge;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = Constants.refreshListHeader;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = Constants.refreshListContent;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = Constants.refreshListFooter;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = Constants.refreshListActions;
            LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = Constants.refreshListCount;
            AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = Constants.refreshListList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = Constants.refreshListBottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = Constants.refreshListStatus;
            AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // Last required lookup; the binding is built only once this one also succeeds.
            id = Constants.refreshListRefreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootView already passed the same cast above, so root and loadingLayout receive one
            // and the same reference.
            return new FragmentPhotoCollectionBinding((LoadingLayout) rootView, title, loadingLayout,
                                       subtitle, icon, image, label, badge, header, content, footer, actions, count, list, bottomBar, status, refreshLayout);
        }
        // Reached only through a break; getResourceName maps the failing id to its
        // package:type/entry name for the message, and an id unknown to the resources makes it
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Callers may use this or loadingLayout interchangeably, since both hold the root passed to
     * bind.
     */
    public LoadingLayout getRoot() {
        return root;
    }
}
