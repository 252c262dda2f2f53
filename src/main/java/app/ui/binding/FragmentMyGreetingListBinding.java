/*
 * Collects the views of one list layout into final fields after checking that each exists. inflate
 * builds LayoutIds.list_screen_3 and passes its root to bind. bind looks up four children in order
 * and throws on the first absent one. The root itself is cast to LoadingLayout and stored as both
 * rootView and loadingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyGreetingListBinding {
    private final LoadingLayout rootView;
    public final AppCompatTextView emptyText;
    public final AppCompatImageView emptyImage;
    public final LoadingLayout loadingLayout;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    private FragmentMyGreetingListBinding(LoadingLayout rootView, AppCompatTextView emptyText, AppCompatImageView emptyImage, LoadingLayout loadingLayout, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.emptyImage = emptyImage;
        this.loadingLayout = loadingLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    public LoadingLayout getRootView() {
        return this.rootView;
    }

    public static FragmentMyGreetingListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind. Attaching happens
        // afterwards through addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(LayoutIds.list_screen_3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyGreetingListBinding bind(View view) {
        // i is reassigned before each lookup, so the exception below names the id that failed.
        int i = Constants.list_screen_empty_text;
        AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (emptyText != null) {
            i = Constants.list_screen_empty_image;
            AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (emptyImage != null) {
                // Casting the root here means a root of the wrong type throws a ClassCastException
                // only once emptyText and emptyImage have been found.
                LoadingLayout loadingLayout = (LoadingLayout) view;
                i = Constants.list_screen_list;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (listView != null) {
                    i = Constants.list_screen_refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (refreshLayout != null) {
                        // The root is passed twice, as rootView and as the public loadingLayout.
                        return new FragmentMyGreetingListBinding(loadingLayout, emptyText, emptyImage, loadingLayout, listView, refreshLayout);
                    }
                }
            }
        }
        // For example, if listView is absent, i still equals Constants.list_screen_list and
        // refreshLayout is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
