/*
 * Wraps one inflated screen layout whose root is a LoadingLayout and gives typed, final references
 * to its child views, so callers need no id lookups of their own. Callers either inflate through
 * inflate or inflateWithParent, which both end in bind, or pass a root they inflated themselves
 * straight to bind. bind resolves the child ids one after another in a fixed order and keeps the
 * id it is trying in one local variable. At the first lookup that comes back null, the thrown
 * NullPointerException names that exact resource. Once built, a binding holds the same view
 * objects for its whole life, because every field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@link LayoutIds#loadingScreen}.
 */
public final class LoadingScreenBinding {
    /**
     * The inflated root itself. bind casts it rather than looking it up, and passes the same
     * object to loadingOverlay, so both names refer to one view.
     */
    private final LoadingLayout rootView;
    /**
     * Each public field is assigned once, in the constructor, to a view found under the root when
     * bind ran. If a view is later removed from or replaced in the hierarchy, this binding still
     * points at the old object.
     */
    public final AppCompatButton primaryButton;
    /**
     * Found under Constants.contentLayout. ConstraintCardBinding in this package uses the same
     * constant for its infoLayout, so the id is shared between layouts and is not unique to this
     * screen.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView headerText;
    /**
     * A Fresco drawee view. The binding only holds the reference, and loading an image into it is
     * left to the caller.
     */
    public final SimpleDraweeView coverImage;
    public final AppCompatTextView titleText;
    public final LinearLayout tabLayout;
    public final AppCompatButton retryButton;
    public final AppCompatImageView iconOne;
    public final AppCompatTextView textOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatTextView textTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatTextView textThree;
    public final RelativeLayout bottomBar;
    /**
     * This is not a child view. It is the root cast to LoadingLayout, the same object that
     * getRootView returns, so a change made through either reference acts on one view.
     */
    public final LoadingLayout loadingOverlay;
    /**
     * label1 through label15 come from Constants.loadingLabel1 through loadingLabel15. Their
     * numbers follow the order of lookup in bind, where the panels, list and containers are
     * checked in between them.
     */
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final LinearLayout panelOne;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final RelativeLayout sidePanel;
    public final LinearLayout panelTwo;
    /**
     * bind sets no adapter and no layout manager on the RecyclerView, so the caller must attach
     * both before any items can appear.
     */
    public final RecyclerView itemList;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final AppCompatTextView label10;
    public final LinearLayout panelThree;
    public final AppCompatImageView iconFour;
    public final AppCompatTextView label11;
    public final AppCompatTextView label12;
    public final NestedScrollView scrollContainer;
    public final RelativeLayout actionBar;
    public final AppCompatTextView label13;
    public final AppCompatTextView label14;
    public final AppCompatTextView label15;

    /**
     * Private, so instances come only from bind, which passes nothing but non-null views taken
     * from the same root. Many neighbouring parameters share a type, such as the runs of
     * AppCompatTextView labels. Arguments passed in the wrong order would therefore still compile
     * and silently bind the wrong views, so the order here must match the argument list at the
     * return in bind.
     */
    private LoadingScreenBinding(LoadingLayout rootView, AppCompatButton primaryButton,
        ConstraintLayout contentLayout, AppCompatTextView headerText,
        SimpleDraweeView coverImage, AppCompatTextView titleText,
        LinearLayout tabLayout, AppCompatButton retryButton, AppCompatImageView iconOne,
        AppCompatTextView textOne, AppCompatImageView iconTwo, AppCompatTextView textTwo,
        AppCompatImageView iconThree, AppCompatTextView textThree, RelativeLayout bottomBar,
        LoadingLayout loadingOverlay, AppCompatTextView label1, AppCompatTextView label2,
        AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5,
        LinearLayout panelOne, AppCompatTextView label6, AppCompatTextView label7,
        RelativeLayout sidePanel, LinearLayout panelTwo, RecyclerView itemList,
        AppCompatTextView label8, AppCompatTextView label9, AppCompatTextView label10,
        LinearLayout panelThree, AppCompatImageView iconFour, AppCompatTextView label11,
        AppCompatTextView label12, NestedScrollView scrollContainer, RelativeLayout actionBar,
        AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15) {
        // These are plain reference assignments: the binding shares the live view objects with the
        // hierarchy and does not copy them.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.retryButton = retryButton;
        this.iconOne = iconOne;
        this.textOne = textOne;
        this.iconTwo = iconTwo;
        this.textTwo = textTwo;
        this.iconThree = iconThree;
        this.textThree = textThree;
        this.bottomBar = bottomBar;
        // At the call site in bind this receives the same object as rootView, so the binding holds
        // the root under two names.
        this.loadingOverlay = loadingOverlay;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.panelOne = panelOne;
        this.label6 = label6;
        this.label7 = label7;
        this.sidePanel = sidePanel;
        this.panelTwo = panelTwo;
        this.itemList = itemList;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.panelThree = panelThree;
        this.iconFour = iconFour;
        this.label11 = label11;
        this.label12 = label12;
        this.scrollContainer = scrollContainer;
        this.actionBar = actionBar;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
    }

    /**
     * Returns the LoadingLayout root. After inflate with no parent, this is the view a caller must
     * add to a container or set as content, because nothing has attached it yet.
     */
    public LoadingLayout getRootView() {
        return rootView;
    }

    /**
     * Inflate and bind a new {@link LoadingLayout} from the provided
     * {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} instance.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static LoadingScreenBinding inflate(final LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false. With no parent, the inflater cannot
        // turn the root's layout attributes into LayoutParams, and the caller must add the
        // returned root somewhere itself.
        return inflateWithParent(inflater, null, false);
    }


    /**
     * Inflate and bind a new {@link LoadingLayout} from the provided
     * {@link LayoutInflater} and optionally attached {@link ViewGroup} parent.
     *
     * @param inflater The {@link LayoutInflater} instance.
     * @param parent The parent {@link ViewGroup} to attach to.
     * @param attachToRoot Whether to attach the inflated layout to the parent.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static LoadingScreenBinding inflateWithParent(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToRoot) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. Passing
        // the parent still lets the inflater build matching LayoutParams for the root. The false
        // flag makes inflate return the layout's own root instead of the parent, and bind needs
        // that root to cast it and to search beneath it.
        final var root = inflater.inflate(LayoutIds.loadingScreenBinding, parent, false);
        // Attaching is done by hand after inflating. When attachToRoot is true, parent must be
        // non-null, or addView throws a NullPointerException before bind runs.
        if (attachToRoot) {
            parent.addView(root);
        }
        // Binding runs after attaching. With attachToRoot true, the root is therefore already
        // inside parent if a missing child makes bind throw, and it stays there.
        return bind(root);
    }

    /**
     * Bind an inflated {@link View} of the {@code loadingScreen} layout to this binding.
     *
     * @param rootView The root view of the inflated layout.
     * @return The bound {@link LoadingScreenBinding} instance.
     * @throws NullPointerException If a required view is missing.
     */
    public static LoadingScreenBinding bind(final View rootView) {
        // id always holds the constant for the lookup being tried. It starts at the first one and
        // is reassigned just before each later lookup, which lets the failure path name the view
        // that was not found.
        var id = Constants.loadingPrimaryButton;
        // These locals are declared without values and assigned inside the if conditions. The
        // compiler accepts their use at the return only because that point is reached when every
        // assignment in the chain has run.
        AppCompatButton primaryButton;
        ConstraintLayout contentLayout;
        AppCompatTextView headerText;
        SimpleDraweeView coverImage;
        AppCompatTextView titleText;
        LinearLayout tabLayout;
        AppCompatButton retryButton;
        AppCompatImageView iconOne;
        AppCompatTextView textOne;
        AppCompatImageView iconTwo;
        AppCompatTextView textTwo;
        AppCompatImageView iconThree;
        AppCompatTextView textThree;
        RelativeLayout bottomBar;
        LoadingLayout loadingOverlay;
        AppCompatTextView label1;
        AppCompatTextView label2;
        AppCompatTextView label3;
        AppCompatTextView label4;
        AppCompatTextView label5;
        LinearLayout panelOne;
        AppCompatTextView label6;
        AppCompatTextView label7;
        RelativeLayout sidePanel;
        LinearLayout panelTwo;
        RecyclerView itemList;
        AppCompatTextView label8;
        AppCompatTextView label9;
        AppCompatTextView label10;
        LinearLayout panelThree;
        AppCompatImageView iconFour;
        AppCompatTextView label11;
        AppCompatTextView label12;
        NestedScrollView scrollContainer;
        RelativeLayout actionBar;
        AppCompatTextView label13;
        AppCompatTextView label14;
        AppCompatTextView label15;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when nothing matches. The cast checks the type only of
        // a view that was found, so a view of the wrong class raises a ClassCastException and not
        // the NullPointerException below.
        if ((primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id)) != null) {
            // id is reassigned before the lookup, not after it succeeds. On failure, id therefore
            // already holds the constant of the view that was missing.
            id = Constants.contentLayout;
            if ((contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                id = Constants.loadingHeaderText;
                if ((headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = Constants.loadingCoverImage;
                    if ((coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = Constants.loadingTitleText;
                        if ((titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = Constants.loadingTabLayout;
                            // Each success goes one level deeper, and no check is retried. The
                            // order of these checks therefore decides which id gets reported when
                            // several views are absent.
                            if ((tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                id = Constants.loadingRetryButton;
                                if ((retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                                    id = Constants.loadingIconOne;
                                    if ((iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                        id = Constants.loadingTextOne;
                                        // Worked case: suppose both textOne and label2 are
                                        // missing. The check on textOne runs first and fails with
                                        // id equal to Constants.loadingTextOne, so label2 is never
                                        // looked up and only textOne is named in the message.
                                        if ((textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                            id = Constants.loadingIconTwo;
                                            if ((iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                id = Constants.loadingTextTwo;
                                                if ((textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                    id = Constants.loadingIconThree;
                                                    if ((iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                        id = Constants.loadingTextThree;
                                                        if ((textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                            id = Constants.loadingBottomBar;
                                                            if ((bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                // The root cast sits between two lookups and does
                                                                // not touch id. If the root is not a LoadingLayout,
                                                                // this throws a ClassCastException. Because it runs
                                                                // only after bottomBar is found, a missing view
                                                                // checked earlier is reported first.
                                                                loadingOverlay = (LoadingLayout) rootView;
                                                                id = Constants.loadingLabel1;
                                                                // Worked case: every view up to bottomBar exists,
                                                                // but the view for Constants.loadingLabel1 is
                                                                // absent. This condition then fails with id still
                                                                // equal to loadingLabel1, every enclosing if is
                                                                // skipped, and control falls through to the throw,
                                                                // whose message is built from that id's resource
                                                                // name.
                                                                if ((label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                    id = Constants.loadingLabel2;
                                                                    if ((label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                        id = Constants.loadingLabel3;
                                                                        if ((label3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                            id = Constants.loadingLabel4;
                                                                            if ((label4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                id = Constants.loadingLabel5;
                                                                                if ((label5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                    id = Constants.loadingPanelOne;
                                                                                    // A view is accepted as soon as it exists under the
                                                                                    // root. Its visibility and state are not checked, so
                                                                                    // a view set to GONE still binds.
                                                                                    if ((panelOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                        id = Constants.loadingLabel6;
                                                                                        if ((label6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                            id = Constants.loadingLabel7;
                                                                                            if ((label7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                id = Constants.loadingSidePanel;
                                                                                                if ((sidePanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                    id = Constants.loadingPanelTwo;
                                                                                                    if ((panelTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                        id = Constants.loadingItemList;
                                                                                                        // Only the RecyclerView object is captured here. Any
                                                                                                        // items, adapter or scroll position are set up later
                                                                                                        // by whoever uses the binding.
                                                                                                        if ((itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                            id = Constants.loadingLabel8;
                                                                                                            if ((label8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                id = Constants.loadingLabel9;
                                                                                                                if ((label9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                    id = Constants.loadingLabel10;
                                                                                                                    if ((label10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                        id = Constants.loadingPanelThree;
                                                                                                                        if ((panelThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                            id = Constants.loadingIconFour;
                                                                                                                            if ((iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                id = Constants.loadingLabel11;
                                                                                                                                if ((label11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                    id = Constants.loadingLabel12;
                                                                                                                                    if ((label12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                        id = Constants.loadingScrollContainer;
                                                                                                                                        // A view with this id that sits inside the scroll
                                                                                                                                        // container is found just like any other, because
                                                                                                                                        // the search reaches every level below the root.
                                                                                                                                        if ((scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                            id = Constants.loadingActionBar;
                                                                                                                                            if ((actionBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                                id = Constants.loadingLabel13;
                                                                                                                                                if ((label13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                                    id = Constants.loadingLabel14;
                                                                                                                                                    if ((label14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                                        id = Constants.loadingLabel15;
                                                                                                                                                        // This is the last lookup. Once it succeeds, id is
                                                                                                                                                        // no longer read, and the throw below is unreachable
                                                                                                                                                        // for this call.
                                                                                                                                                        if ((label15 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                                                                                            // Reached only when every lookup succeeded.
                                                                                                                                                            // loadingOverlay is passed twice, once as the
                                                                                                                                                            // rootView parameter and once as the overlay field,
                                                                                                                                                            // and the remaining arguments follow the
                                                                                                                                                            // constructor's parameter order exactly.
                                                                                                                                                            return new LoadingScreenBinding(loadingOverlay,
                                                                                                                                                                primaryButton,
                                                                                                                                                                contentLayout,
                                                                                                                                                                headerText,
                                                                                                                                                                coverImage,
                                                                                                                                                                titleText,
                                                                                                                                                                tabLayout,
                                                                                                                                                                retryButton,
                                                                                                                                                                iconOne,
                                                                                                                                                                textOne,
                                                                                                                                                                iconTwo,
                                                                                                                                                                textTwo,
                                                                                                                                                                iconThree,
                                                                                                                                                                textThree,
                                                                                                                                                                bottomBar,
                                                                                                                                                                loadingOverlay,
                                                                                                                                                                label1,
                                                                                                                                                                label2,
                                                                                                                                                                label3,
                                                                                                                                                                label4,
                                                                                                                                                                label5,
                                                                                                                                                                panelOne,
                                                                                                                                                                label6,
                                                                                                                                                                label7,
                                                                                                                                                                sidePanel,
                                                                                                                                                                panelTwo,
                                                                                                                                                                itemList,
                                                                                                                                                                label8,
                                                                                                                                                                label9,
                                                                                                                                                                label10,
                                                                                                                                                                panelThree,
                                                                                                                                                                iconFour,
                                                                                                                                                                label11,
                                                                                                                                                                label12,
                                                                                                                                                                scrollContainer,
                                                                                                                                                                actionBar,
                                                                                                                                                                label13,
                                                                                                                                                                label14,
                                                                                                                                                                label15);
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
        // Reached from any failed lookup. getResourceName turns the numeric id into its full
        // package:type/entry name. If the id is not known to the resources, it throws
        // Resources.NotFoundException, which replaces the intended error.
        final var missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type the Javadoc promises for a missing view. concat joins
        // the fixed prefix with the resource name, so a caller can see from the message alone
        // which id, such as the one for label3, was first absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
