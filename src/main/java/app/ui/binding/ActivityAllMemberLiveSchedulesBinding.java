/*
 * Binds LayoutIds.loadingListBinding10, whose root is itself a LoadingLayout, to typed fields for
 * its list, empty state, header, image, refresh and message views. inflate creates the tree and
 * hands it to bind, which checks each required child through nested null checks. bind then either
 * builds the binding or throws naming the first missing id. The loading layout is never looked up:
 * bind takes it from the root, so loadingLayout and the value returned by getRootLayout are the
 * same object.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 加载列表布局
 */
public final class ActivityAllMemberLiveSchedulesBinding {
    /**
     * Same object as rootLayout, because bind assigns both from the root view.
     */
    public final com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout;     // 加载布局
    public final androidx.recyclerview.widget.RecyclerView itemList;           // 项目列表
    public final android.widget.RelativeLayout emptyLayout;                    // 空状态布局
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout; // 头部布局
    public final androidx.appcompat.widget.AppCompatImageView imageView;       // 图片视图
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout; // 下拉刷新
    public final androidx.appcompat.widget.AppCompatTextView messageText;      // 消息文本

    private final com.melnevex.core.bnkcore.views.LoadingLayout rootLayout;

    /**
     * Takes the root and loadingLayout as separate parameters, even though bind always passes the
     * same view for both.
     */
    private ActivityAllMemberLiveSchedulesBinding(
            com.melnevex.core.bnkcore.views.LoadingLayout root,
            androidx.recyclerview.widget.RecyclerView itemList,
            android.widget.RelativeLayout emptyLayout,
            androidx.constraintlayout.widget.ConstraintLayout headerLayout,
            com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout,
            androidx.appcompat.widget.AppCompatImageView imageView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            androidx.appcompat.widget.AppCompatTextView messageText
    ) {
        this.rootLayout = root;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.messageText = messageText;
    }

    public static ActivityAllMemberLiveSchedulesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAllMemberLiveSchedulesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // Inflated without attaching, so parent only supplies layout params. Passing attachToRoot
        // true with a null parent makes addView throw NullPointerException.
        android.view.View view = inflater.inflate(LayoutIds.loadingListBinding10, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityAllMemberLiveSchedulesBinding bind(android.view.View root) {
        // Each lookup assigns id inside its call argument. When a check fails, id already names
        // that view, and the code after the nested ifs can report it.
        int id;
        final androidx.recyclerview.widget.RecyclerView itemList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(root, id = Constants.loadingItemList);
        if (itemList != null) {
            final android.widget.RelativeLayout emptyLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.loadingEmptyLayout);
            if (emptyLayout != null) {
                final androidx.constraintlayout.widget.ConstraintLayout headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(root, id = Constants.contentLayout);
                if (headerLayout != null) {
                    // No lookup and no null check here: the root is cast directly, so a root of
                    // another class fails with ClassCastException rather than the missing-view
                    // message.
                    final com.melnevex.core.bnkcore.views.LoadingLayout loadingLayout = (com.melnevex.core.bnkcore.views.LoadingLayout) root;
                    final androidx.appcompat.widget.AppCompatImageView imageView = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(root, id = Constants.loadingImageView);
                    if (imageView != null) {
                        final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) ViewBindings.findChildViewById(root, id = Constants.refreshLayout);
                        if (refreshLayout != null) {
                            final androidx.appcompat.widget.AppCompatTextView messageText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.loadingMessageText);
                            if (messageText != null) {
                                // Reached only when all six lookups returned non-null views.
                                return new ActivityAllMemberLiveSchedulesBinding((com.melnevex.core.bnkcore.views.LoadingLayout) root, itemList, emptyLayout,
                                        headerLayout, loadingLayout, imageView, refreshLayout, messageText);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the last attempted id
        // into its full resource name for the message.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public com.melnevex.core.bnkcore.views.LoadingLayout getRootLayout() {
        return rootLayout;
    }
}
