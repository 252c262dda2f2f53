/*
 * Gives typed access to the views of one screen layout after checking that each one exists with
 * the expected class. inflate and inflateAttach inflate LayoutIds.listScreen, optionally add the
 * result to a parent, and pass the root to bind; bind can also be called directly on a view
 * inflated elsewhere. bind runs a fixed sequence of id lookups nested one inside the next and
 * keeps the last requested id in a local. It then either builds an instance through the private
 * constructor or throws a NullPointerException naming that id. Instances hold nothing but final
 * view references set once, which callers read as public fields or through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references to the views of the layout inflated from LayoutIds.listScreen. bind returns an
 * instance only when all 22 child views are found, so no public field is null.
 */
public final class ActivitySpecialFanDayBinding {
    /**
     * Kept private and typed as ConstraintLayout, so callers reach it only through getRoot. It is
     * not among the 22 child views that bind looks up.
     */
    private final ConstraintLayout rootView;
    /**
     * Looked up with Constants.header, the same id PageLayoutBinding expects on a CardView. In
     * this layout it must be a ConstraintLayout.
     */
    public final ConstraintLayout layoutHeader;

    /**
     * Second in lookup order, so when the header is also missing the error names the header
     * instead.
     */
    public final LinearLayout layoutTop;

    /**
     * Must be an AppCompatTextView or a subclass. A plain TextView carrying Constants.textTitle
     * passes the null check but fails the cast in bind with ClassCastException.
     */
    public final AppCompatTextView textTitle;

    /**
     * The CardView in this layout comes from Constants.cardSummary, while the view under
     * Constants.header must be a ConstraintLayout.
     */
    public final CardView cardSummary;

    public final LinearLayout layoutFooter;

    public final LinearLayout layoutBody;

    /**
     * The three heading fields share a type and are looked up seventh, eighth and ninth. Only
     * their order in the constructor call keeps them apart.
     */
    public final AppCompatTextView textHeadingA;

    public final AppCompatTextView textHeadingB;

    public final AppCompatTextView textHeadingC;

    /**
     * Found under Constants.listPrimary, tenth in order. Nothing in bind compares ids, so if
     * Constants.listPrimary and Constants.listSecondary held the same value, both fields would
     * reference one view.
     */
    public final RecyclerView listPrimary;

    public final LinearLayout layoutActions;

    /**
     * Both RelativeLayout fields are looked up back to back, twelfth and thirteenth. A missing
     * layoutEmptyState stops bind before layoutLoading is tried.
     */
    public final RelativeLayout layoutEmptyState;

    public final RelativeLayout layoutLoading;

    public final RecyclerView listSecondary;

    public final AppCompatTextView textEmpty;

    /**
     * Cast to the androidx SwipeRefreshLayout, so the view under Constants.refreshLayout must be
     * that class or a subclass of it.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Typed as androidx.appcompat.widget.Toolbar, so a platform android.widget.Toolbar with the
     * same id fails the cast in bind.
     */
    public final Toolbar toolbar;

    /**
     * Typed as plain View, so the divider fields give no class guarantee. A caller needing a
     * narrower type has to cast and check it itself.
     */
    public final View dividerA;

    public final View dividerB;

    public final View dividerC;

    /**
     * The two footer texts are the last lookups, twenty-first and twenty-second, so either is
     * reported missing only when every earlier view is present.
     */
    public final AppCompatTextView textFooterA;

    public final AppCompatTextView textFooterB;

    /**
     * Private, so instances come only from bind. The argument order must match the call in bind.
     * Several adjacent parameters share a type, such as the heading texts, the two lists and the
     * dividers, so a swap would compile and bind the wrong view.
     */
    private ActivitySpecialFanDayBinding(
            ConstraintLayout rootView,
            ConstraintLayout layoutHeader,
            LinearLayout layoutTop,
            AppCompatTextView textTitle,
            CardView cardSummary,
            LinearLayout layoutFooter,
            LinearLayout layoutBody,
            AppCompatTextView textHeadingA,
            AppCompatTextView textHeadingB,
            AppCompatTextView textHeadingC,
            RecyclerView listPrimary,
            LinearLayout layoutActions,
            RelativeLayout layoutEmptyState,
            RelativeLayout layoutLoading,
            RecyclerView listSecondary,
            AppCompatTextView textEmpty,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar,
            View dividerA,
            View dividerB,
            View dividerC,
            AppCompatTextView textFooterA,
            AppCompatTextView textFooterB
    ) {
        // The constructor copies its arguments without checking them. The non-null guarantee on
        // these fields comes only from bind.
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.layoutTop = layoutTop;
        this.textTitle = textTitle;
        this.cardSummary = cardSummary;
        this.layoutFooter = layoutFooter;
        this.layoutBody = layoutBody;
        this.textHeadingA = textHeadingA;
        this.textHeadingB = textHeadingB;
        this.textHeadingC = textHeadingC;
        this.listPrimary = listPrimary;
        this.layoutActions = layoutActions;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutLoading = layoutLoading;
        this.listSecondary = listSecondary;
        this.textEmpty = textEmpty;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.textFooterA = textFooterA;
        this.textFooterB = textFooterB;
    }

    /**
     * Inflates with no parent, so the root's own layout_* attributes are not applied until it is
     * added with params of its own.
     */
    public static ActivitySpecialFanDayBinding inflate(LayoutInflater inflater) {
        // The fixed false keeps the null parent out of the addView branch in inflateAttach.
        return inflateAttach(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise addView is called on it.
     */
    public static ActivitySpecialFanDayBinding inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Passing parent only lets it derive layout params for
        // the root, and attaching stays with the explicit addView below.
        View root = inflater.inflate(LayoutIds.listScreen, parent, false);
        // With attachToParent true and a null parent, the addView call throws NullPointerException
        // after inflation has already happened.
        if (attachToParent) {
            // This happens before bind, so the view stays in parent even if bind then throws.
            parent.addView(root);
        }

        // bind gets the inflated root, not the parent, so its lookups cover only that subtree even
        // after the view has joined a larger hierarchy.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first null, never returning a
     * partial binding. root is cast to ConstraintLayout only after every lookup succeeds.
     */
    public static ActivitySpecialFanDayBinding bind(View root) {
        // id always holds the last requested id, so the error after the nested checks names the
        // lookup that failed. Assign it before each lookup.
        int id = Constants.header;
        // A view with this id but of another class throws ClassCastException here, not the
        // missing-view error.
        ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        // Example: the header exists but nothing is found for Constants.textTitle. id was last set
        // to Constants.textTitle, the null check at that level fails, control leaves every
        // enclosing block, and the message names textTitle's resource.
        if (layoutHeader != null) {
            id = Constants.layoutTop;
            // Every lookup searches below the same root, so a view is found however deeply it sits
            // under it.
            LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layoutTop != null) {
                id = Constants.textTitle;
                AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (textTitle != null) {
                    id = Constants.cardSummary;
                    CardView cardSummary = (CardView) ViewBindings.findChildViewById(root, id);
                    if (cardSummary != null) {
                        // layoutFooter is checked fifth, well before the footer texts at the end,
                        // so lookup order does not follow how the field names group.
                        id = Constants.layoutFooter;
                        LinearLayout layoutFooter = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (layoutFooter != null) {
                            id = Constants.layoutBody;
                            LinearLayout layoutBody = (LinearLayout) ViewBindings.findChildViewById(root, id);
                            if (layoutBody != null) {
                                id = Constants.textHeadingA;
                                AppCompatTextView textHeadingA = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                if (textHeadingA != null) {
                                    id = Constants.textHeadingB;
                                    AppCompatTextView textHeadingB = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (textHeadingB != null) {
                                        id = Constants.textHeadingC;
                                        AppCompatTextView textHeadingC = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (textHeadingC != null) {
                                            id = Constants.listPrimary;
                                            // Tenth lookup. The nine views before it must all
                                            // exist before this list is even requested.
                                            RecyclerView listPrimary = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                            if (listPrimary != null) {
                                                id = Constants.layoutActions;
                                                LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                if (layoutActions != null) {
                                                    id = Constants.layoutEmptyState;
                                                    RelativeLayout layoutEmptyState = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                    if (layoutEmptyState != null) {
                                                        // Reached only once layoutEmptyState was found, so
                                                        // bind never reports two missing views in one error.
                                                        id = Constants.layoutLoading;
                                                        RelativeLayout layoutLoading = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                        if (layoutLoading != null) {
                                                            id = Constants.listSecondary;
                                                            // Fourteenth lookup, kept apart from listPrimary
                                                            // only by its separate id constant.
                                                            RecyclerView listSecondary = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                            if (listSecondary != null) {
                                                                id = Constants.textEmpty;
                                                                AppCompatTextView textEmpty = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                if (textEmpty != null) {
                                                                    id = Constants.refreshLayout;
                                                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                                                                    if (refreshLayout != null) {
                                                                        id = Constants.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                                                        if (toolbar != null) {
                                                                            id = Constants.dividerA;
                                                                            // The three dividers are taken as plain View with no
                                                                            // cast, so any view type with these ids passes.
                                                                            View dividerA = ViewBindings.findChildViewById(root, id);
                                                                            // Like the other two divider checks, only null stops
                                                                            // bind here, since no class is required.
                                                                            if (dividerA != null) {
                                                                                id = Constants.dividerB;
                                                                                View dividerB = ViewBindings.findChildViewById(root, id);
                                                                                if (dividerB != null) {
                                                                                    // dividerC is the last lookup taken as plain View.
                                                                                    // After it the casts to AppCompatTextView resume.
                                                                                    id = Constants.dividerC;
                                                                                    View dividerC = ViewBindings.findChildViewById(root, id);
                                                                                    if (dividerC != null) {
                                                                                        id = Constants.textFooterA;
                                                                                        AppCompatTextView textFooterA = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (textFooterA != null) {
                                                                                            id = Constants.textFooterB;
                                                                                            AppCompatTextView textFooterB = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                                                            // This block holds the only return. Every other path
                                                                                            // leaves the nested blocks and reaches the throw.
                                                                                            if (textFooterB != null) {
                                                                                                // Reached only when all 22 lookups returned views.
                                                                                                return new ActivitySpecialFanDayBinding(
                                                                                                        (ConstraintLayout) root,
                                                                                                        layoutHeader,
                                                                                                        layoutTop,
                                                                                                        textTitle,
                                                                                                        cardSummary,
                                                                                                        layoutFooter,
                                                                                                        layoutBody,
                                                                                                        textHeadingA,
                                                                                                        textHeadingB,
                                                                                                        textHeadingC,
                                                                                                        listPrimary,
                                                                                                        layoutActions,
                                                                                                        layoutEmptyState,
                                                                                                        layoutLoading,
                                                                                                        listSecondary,
                                                                                                        textEmpty,
                                                                                                        refreshLayout,
                                                                                                        toolbar,
                                                                                                        dividerA,
                                                                                                        dividerB,
                                                                                                        dividerC,
                                                                                                        textFooterA,
                                                                                                        textFooterB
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

        // id names the first missing view in lookup order, even if later ones are missing too.
        String missingId = root.getResources().getResourceName(id);

        // Reported as NullPointerException carrying the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        // Returns the field set in the constructor, which bind already cast to ConstraintLayout,
        // so no cast or lookup happens here.
        return rootView;
    }
}
