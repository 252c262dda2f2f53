/*
 * Wraps an inflated screen whose root is a LoadingLayout, holding two frames, two SimpleDraweeView
 * images, two relative panels, a card, a RecyclerView and a title text. inflate creates the tree
 * from LayoutIds.loadingListBinding8 and passes it to bind. bind resolves nine children in a fixed
 * order and casts the root itself. A holder results only when every lookup succeeds; the first
 * null stops the chain and is reported by resource name in a NullPointerException. The root is
 * reachable both through getRoot and the public loadingLayout field, which hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingListBinding8 {

    public final FrameLayout frameStart;

    public final FrameLayout frameEnd;

    public final SimpleDraweeView imageTop;

    public final RelativeLayout panelTop;

    /**
     * Not a child: bind stores the root LoadingLayout here as well as in root.
     */
    public final LoadingLayout loadingLayout;

    public final SimpleDraweeView imageBottom;

    public final CardView cardView;

    public final RelativeLayout panelBottom;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    private final LoadingLayout root;

    private LoadingListBinding8(
        LoadingLayout root,
        FrameLayout frameStart,
        FrameLayout frameEnd,
        SimpleDraweeView imageTop,
        RelativeLayout panelTop,
        LoadingLayout loadingLayout,
        SimpleDraweeView imageBottom,
        CardView cardView,
        RelativeLayout panelBottom,
        RecyclerView recyclerView,
        AppCompatTextView titleText
    ) {
        this.root = root;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.imageTop = imageTop;
        this.panelTop = panelTop;
        this.loadingLayout = loadingLayout;
        this.imageBottom = imageBottom;
        this.cardView = cardView;
        this.panelBottom = panelBottom;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Inflation is detached; the view joins root only if attachToRoot is true, which requires root
     * to be non-null.
     */
    public static LoadingListBinding8 inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        View view = inflater.inflate(LayoutIds.loadingListBinding8, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in this order: the two frames, top image, top panel, bottom image, card, bottom
     * panel, list, title. findChildViewById searches root's descendants only. Each later lookup
     * runs only if the earlier ones returned views.
     */
    public static LoadingListBinding8 bind(View root) {
        // id always holds the view id looked up last, so a failure reports the missing one
        int id = Constants.loadingListFrameStart;
        FrameLayout frameStartView = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (frameStartView != null) {
            id = Constants.loadingListFrameEnd;
            FrameLayout frameEndView = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (frameEndView != null) {
                id = Constants.loadingListImageTop;
                SimpleDraweeView imageTopView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
                if (imageTopView != null) {
                    id = Constants.loadingListPanelTop;
                    RelativeLayout panelTopView = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                    if (panelTopView != null) {
                        // The root is cast midway through the chain, before the bottom image is
                        // searched, so a root that is not a LoadingLayout throws
                        // ClassCastException even if a later view is missing.
                        LoadingLayout loadingLayout = (LoadingLayout) root;
                        id = Constants.loadingListImageBottom;
                        SimpleDraweeView imageBottomView = (SimpleDraweeView) ViewBindings.findChildViewById(root, id);
                        if (imageBottomView != null) {
                            id = Constants.loadingListCard;
                            // A view found with the right id but another class fails its cast with
                            // ClassCastException instead of the missing-view message.
                            CardView cardViewView = (CardView) ViewBindings.findChildViewById(root, id);
                            if (cardViewView != null) {
                                id = Constants.loadingListPanelBottom;
                                RelativeLayout panelBottomView = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                if (panelBottomView != null) {
                                    id = Constants.loadingListRecycler;
                                    RecyclerView recyclerViewView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                    if (recyclerViewView != null) {
                                        id = Constants.loadingListTitle;
                                        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (titleTextView != null) {
                                            // loadingLayout is passed twice, filling both the
                                            // private root and the public loadingLayout field.
                                            return new LoadingListBinding8(
                                                loadingLayout,
                                                frameStartView,
                                                frameEndView,
                                                imageTopView,
                                                panelTopView,
                                                loadingLayout,
                                                imageBottomView,
                                                cardViewView,
                                                panelBottomView,
                                                recyclerViewView,
                                                titleTextView
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: everything up to the card exists but the bottom panel does not; id is
        // loadingListPanelBottom, the list and title are never looked up, and the message names
        // the panel.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LoadingLayout getRoot() {
        return root;
    }
}
