/*
 * Binds the loading list layout, whose root is a LoadingLayout, to sixteen typed fields covering
 * header, search and filter controls, a RecyclerView, a SwipeRefreshLayout, and empty and error
 * views. Both inflate overloads end in bind, which resolves fourteen children one at a time in a
 * fixed order and throws on the first missing ID. The root itself fills two fields. Instances come
 * only from bind and every field is final, so a binding always refers to the one tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class LoadingListBinding2 {
    /**
     * Holds the same LoadingLayout instance as loadingView and is reached through getRootView.
     */
    private final LoadingLayout rootView;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final LoadingLayout loadingView;
    public final AppCompatTextView subtitleText;
    public final RelativeLayout headerLayout;
    public final RelativeLayout searchLayout;
    public final AppCompatImageView filterIcon;
    public final RelativeLayout footerLayout;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout emptyLayout;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView errorText;

    private LoadingListBinding2(LoadingLayout rootView, ConstraintLayout container, AppCompatTextView titleText, AppCompatImageView iconView, LoadingLayout loadingView, AppCompatTextView subtitleText, RelativeLayout headerLayout, RelativeLayout searchLayout, AppCompatImageView filterIcon, RelativeLayout footerLayout, LinearLayout listLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RelativeLayout emptyLayout, AppCompatTextView emptyText, AppCompatTextView errorText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.iconView = iconView;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.filterIcon = filterIcon;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    public LoadingLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and is never added
     * to a parent. The caller must attach getRootView itself.
     */
    public static LoadingListBinding2 inflate(LayoutInflater layoutInflater) {
        return LoadingListBinding2.inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToParent false and then calling addView keeps the returned view equal
     * to the inflated layout rather than the parent. If z is true with a null viewGroup, addView
     * throws NullPointerException.
     */
    public static LoadingListBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.loadingList2, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return LoadingListBinding2.bind(view);
    }

    /**
     * Each nested check moves n to the next ID before the lookup, so after any failure n names the
     * first absent view. For example, if the container, title and icon resolve but the subtitle
     * does not, the message names the subtitle ID and no later IDs are searched.
     */
    public static LoadingListBinding2 bind(View view) {
        int n = Constants.loadingListContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, n);
        if (constraintLayout != null) {
            n = Constants.loadingListTitleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
            if (appCompatTextView != null) {
                n = Constants.loadingListIconView;
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                if (appCompatImageView != null) {
                    // the root view is also the loading view
                    LoadingLayout loadingLayout = (LoadingLayout)view;
                    n = Constants.loadingListSubtitleText;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                    if (appCompatTextView2 != null) {
                        n = Constants.loadingListHeaderLayout;
                        RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                        if (relativeLayout != null) {
                            n = Constants.loadingListSearchLayout;
                            RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                            if (relativeLayout2 != null) {
                                n = Constants.loadingListFilterIcon;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, n);
                                if (appCompatImageView2 != null) {
                                    n = Constants.loadingListFooterLayout;
                                    RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                                    if (relativeLayout3 != null) {
                                        n = Constants.loadingListListLayout;
                                        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                        if (linearLayout != null) {
                                            n = Constants.loadingListRecyclerView;
                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, n);
                                            if (recyclerView != null) {
                                                n = Constants.loadingListRefreshLayout;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, n);
                                                if (swipeRefreshLayout != null) {
                                                    n = Constants.loadingListEmptyLayout;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                                                    if (relativeLayout4 != null) {
                                                        n = Constants.loadingListEmptyText;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                                        if (appCompatTextView3 != null) {
                                                            n = Constants.loadingListErrorText;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                                            if (appCompatTextView4 != null) {
                                                                // Arguments follow the constructor order.
                                                                // loadingLayout is passed twice, as the root and as
                                                                // loadingView.
                                                                return new LoadingListBinding2(loadingLayout, constraintLayout, appCompatTextView, appCompatImageView, loadingLayout, appCompatTextView2, relativeLayout, relativeLayout2, appCompatImageView2, relativeLayout3, linearLayout, recyclerView, swipeRefreshLayout, relativeLayout4, appCompatTextView3, appCompatTextView4);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName converts the int ID into its
        // package:type/entry name for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
