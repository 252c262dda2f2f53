/*
 * Holds typed references to twenty-two child views of a list screen layout whose root is a
 * ConstraintLayout. Both inflate overloads build the tree from LayoutIds.mainList and hand it to
 * bind. bind looks up each child by id in one fixed order, nesting every later lookup inside the
 * null check of the one before. The holder is built only when every lookup succeeds. Otherwise
 * bind throws naming the first view in that order it could not find, so the order of lookups
 * decides which absent view gets reported.
 */
package app.ui.binding;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * 主列表布局
 */
public final class MainListBinding {
    /**
     * All fields are set once by the private constructor, which only bind calls after every lookup
     * has returned non-null, so none is null on a built instance.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.LinearLayout listHeader;
    public final android.widget.LinearLayout filterLayout;
    public final android.widget.LinearLayout emptyLayout;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.RelativeLayout leftPanel;
    public final android.widget.RelativeLayout rightPanel;
    public final androidx.recyclerview.widget.RecyclerView secondList;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Typed only as View; bind does no cast for these three, so any view class carrying the
     * matching id is accepted.
     */
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    public final androidx.appcompat.widget.AppCompatTextView badgeText;

    /**
     * The root itself, not found by id; exposed only through getRootLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private MainListBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            android.widget.LinearLayout headerLayout,
            androidx.appcompat.widget.AppCompatTextView titleText,
            android.widget.LinearLayout listHeader,
            android.widget.LinearLayout filterLayout,
            android.widget.LinearLayout emptyLayout,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView countText,
            androidx.appcompat.widget.AppCompatTextView statusText,
            androidx.recyclerview.widget.RecyclerView itemList,
            android.widget.LinearLayout footerLayout,
            android.widget.RelativeLayout leftPanel,
            android.widget.RelativeLayout rightPanel,
            androidx.recyclerview.widget.RecyclerView secondList,
            androidx.appcompat.widget.AppCompatTextView messageText,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            androidx.appcompat.widget.Toolbar toolbar,
            android.view.View divider1,
            android.view.View divider2,
            android.view.View divider3,
            androidx.appcompat.widget.AppCompatTextView actionText,
            androidx.appcompat.widget.AppCompatTextView badgeText
    ) {
        this.rootLayout = root;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.listHeader = listHeader;
        this.filterLayout = filterLayout;
        this.emptyLayout = emptyLayout;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.secondList = secondList;
        this.messageText = messageText;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.actionText = actionText;
        this.badgeText = badgeText;
    }

    /**
     * Shorthand for a null parent and no attaching. The root gets no layout parameters from a
     * parent and is left unattached for the caller to place.
     */
    public static MainListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to parent by hand when attachToRoot is true,
     * which requires a non-null parent. The result always comes from bind.
     */
    public static MainListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View view = inflater.inflate(LayoutIds.mainList, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Every lookup assigns its id to id before searching and sits inside the null check of the one
     * before. The nesting runs twenty-two levels deep, and the first null skips all later lookups.
     * A view found under its id but of another class fails its cast with ClassCastException
     * instead of the missing-view error.
     */
    public static MainListBinding bind(android.view.View root) {
        // Assigned by the first lookup on every path, so it is always set when the error code
        // reads it.
        int id;
        // contentLayout is searched first, so a layout lacking it reports that id no matter what
        // else is absent.
        final androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(root, id = Constants.contentLayout);
        if (contentLayout != null) {
            final android.widget.LinearLayout headerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.mainHeaderLayout);
            if (headerLayout != null) {
                final androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainTitleText);
                if (titleText != null) {
                    final android.widget.LinearLayout listHeader = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.mainListHeader);
                    if (listHeader != null) {
                        final android.widget.LinearLayout filterLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.mainFilterLayout);
                        if (filterLayout != null) {
                            final android.widget.LinearLayout emptyLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.mainEmptyLayout);
                            if (emptyLayout != null) {
                                // subtitleText, countText and statusText, like the other
                                // AppCompatTextView fields, share one class. The casts therefore
                                // cannot catch two of their ids being swapped; only the constants
                                // decide which field gets which view.
                                final androidx.appcompat.widget.AppCompatTextView subtitleText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainSubtitleText);
                                if (subtitleText != null) {
                                    final androidx.appcompat.widget.AppCompatTextView countText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainCountText);
                                    if (countText != null) {
                                        final androidx.appcompat.widget.AppCompatTextView statusText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainStatusText);
                                        if (statusText != null) {
                                            // itemList here and secondList below are both
                                            // RecyclerView, so the same holds: exchanging their
                                            // constants passes every check and binds each field to
                                            // the other list.
                                            final androidx.recyclerview.widget.RecyclerView itemList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(root, id = Constants.mainItemList);
                                            if (itemList != null) {
                                                final android.widget.LinearLayout footerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, id = Constants.mainFooterLayout);
                                                if (footerLayout != null) {
                                                    // leftPanel and rightPanel are both RelativeLayout,
                                                    // so the same caution about swapped ids applies.
                                                    final android.widget.RelativeLayout leftPanel = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.mainLeftPanel);
                                                    if (leftPanel != null) {
                                                        final android.widget.RelativeLayout rightPanel = (android.widget.RelativeLayout) ViewBindings.findChildViewById(root, id = Constants.mainRightPanel);
                                                        if (rightPanel != null) {
                                                            final androidx.recyclerview.widget.RecyclerView secondList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(root, id = Constants.mainSecondList);
                                                            if (secondList != null) {
                                                                final androidx.appcompat.widget.AppCompatTextView messageText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainMessageText);
                                                                if (messageText != null) {
                                                                    // This uses the unprefixed refreshLayout id that
                                                                    // ActivityAllMemberLiveSchedulesBinding also uses. Renaming it in
                                                                    // resources affects both bindings.
                                                                    final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) ViewBindings.findChildViewById(root, id = Constants.refreshLayout);
                                                                    if (refreshLayout != null) {
                                                                        // The toolbar is only found and stored here; nothing
                                                                        // in this class sets it up as an app bar.
                                                                        final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(root, id = Constants.toolbar);
                                                                        if (toolbar != null) {
                                                                            // The divider lookups have no cast, so for them only
                                                                            // the presence of the id is checked.
                                                                            final android.view.View divider1 = ViewBindings.findChildViewById(root, id = Constants.mainDivider1);
                                                                            if (divider1 != null) {
                                                                                final android.view.View divider2 = ViewBindings.findChildViewById(root, id = Constants.mainDivider2);
                                                                                if (divider2 != null) {
                                                                                    final android.view.View divider3 = ViewBindings.findChildViewById(root, id = Constants.mainDivider3);
                                                                                    if (divider3 != null) {
                                                                                        final androidx.appcompat.widget.AppCompatTextView actionText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainActionText);
                                                                                        if (actionText != null) {
                                                                                            final androidx.appcompat.widget.AppCompatTextView badgeText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(root, id = Constants.mainBadgeText);
                                                                                            // Reached only after the twenty-one checks above
                                                                                            // pass; this is the single path that returns a
                                                                                            // binding.
                                                                                            if (badgeText != null) {
                                                                                                // The root is cast last, so a root that is not a
                                                                                                // ConstraintLayout throws ClassCastException only
                                                                                                // after all twenty-two children are found.
                                                                                                return new MainListBinding((androidx.constraintlayout.widget.ConstraintLayout) root, contentLayout,
                                                                                                        headerLayout, titleText, listHeader, filterLayout, emptyLayout, subtitleText,
                                                                                                        countText, statusText, itemList, footerLayout, leftPanel, rightPanel,
                                                                                                        secondList, messageText, refreshLayout, toolbar, divider1, divider2,
                                                                                                        divider3, actionText, badgeText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view through messageText found but refreshLayout absent, id holds
        // Constants.refreshLayout. The toolbar, divider and remaining text lookups never run, and
        // the message names the refresh layout id. If toolbar and badgeText are both absent, only
        // toolbar is reported, since badgeText is never searched.
        final String missingId = root.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause
        // to meet this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root view bind was given, the same object on every call.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
