/*
 * Gathers the eighteen required child views of the layout LayoutIds.cardListBinding3, whose root
 * is a ConstraintLayout, into final fields. inflate produces the tree without letting the inflater
 * attach it, optionally adds it to a parent, and passes it to bind. bind walks the children in one
 * fixed order, nesting an if for each, and leaves a labeled block for the error path at the first
 * absent view. Only a full set reaches the private constructor, and the root is read back through
 * getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class ActivityMissionBinding {
    /**
     * Layout root returned by getRootView; this class does not extend View, so that method is its
     * own accessor and not View.getRootView.
     */
    private final ConstraintLayout rootView;

    /**
     * Found under Constants.cardView, the first id bind checks; if it is absent, no other view is
     * looked up.
     */
    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    /**
     * frameOne to frameFour share the type FrameLayout, so the compiler cannot tell them apart in
     * the constructor call; their order there has to match the parameter order.
     */
    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    public final FrameLayout frameFour;

    public final RelativeLayout relativeOne;

    public final RelativeLayout relativeTwo;

    public final RelativeLayout relativeThree;

    public final LinearLayout linearOne;

    public final LinearLayout linearTwo;

    public final LinearLayout linearThree;

    public final LinearLayout linearFour;

    public final RecyclerView recyclerView;

    public final AppCompatTextView headerText;

    public final AppCompatTextView bodyText;

    public final AppCompatTextView footerText;

    public final AppCompatImageView imageView;

    /**
     * Parameters follow the field order exactly, and bind passes its locals in that same order.
     * With four FrameLayouts, three RelativeLayouts, four LinearLayouts and three text views in a
     * row, a swap within one group still compiles, so any change here has to be mirrored in the
     * call in bind.
     */
    private ActivityMissionBinding(ConstraintLayout rootView, CardView cardView,
            ConstraintLayout contentLayout, FrameLayout frameOne,
            FrameLayout frameTwo, FrameLayout frameThree,
            FrameLayout frameFour, RelativeLayout relativeOne,
            RelativeLayout relativeTwo, RelativeLayout relativeThree,
            LinearLayout linearOne, LinearLayout linearTwo,
            LinearLayout linearThree, LinearLayout linearFour,
            RecyclerView recyclerView, AppCompatTextView headerText,
            AppCompatTextView bodyText, AppCompatTextView footerText,
            AppCompatImageView imageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.relativeThree = relativeThree;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.linearFour = linearFour;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.imageView = imageView;
    }

    /**
     * Callers use getRootView here rather than getRoot; the returned instance is the one inflate
     * created.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ActivityMissionBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the result is a detached tree that the caller adds, for
        // example through setContentView(getRootView()).
        return inflate(inflater, null, false);
    }

    public static ActivityMissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself; with true it would
        // return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(LayoutIds.cardListBinding3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMissionBinding bind(View rootView) {
        // Updated before every lookup, so it always holds the id of the view most recently
        // searched for.
        int id;
        // Every path through this block ends in the return or in a break, so the code after the
        // block is only the failure path.
        missingId: {
            id = Constants.cardView;
            // The explicit cast repeats what the generic return of findChildViewById already does;
            // a view of a different class under this id throws ClassCastException and never
            // reaches a break.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = Constants.cardContentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = Constants.cardFrameOne;
                    FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameOne != null) {
                        id = Constants.cardFrameTwo;
                        FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameTwo != null) {
                            id = Constants.cardFrameThree;
                            FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (frameThree != null) {
                                id = Constants.cardFrameFour;
                                FrameLayout frameFour = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameFour != null) {
                                    id = Constants.cardRelativeOne;
                                    // The RelativeLayout lookups come after all four frames, so an
                                    // absent frame stops the chain before any relative layout is
                                    // checked.
                                    RelativeLayout relativeOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (relativeOne != null) {
                                        id = Constants.cardRelativeTwo;
                                        RelativeLayout relativeTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (relativeTwo != null) {
                                            id = Constants.cardRelativeThree;
                                            RelativeLayout relativeThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (relativeThree != null) {
                                                id = Constants.cardLinearOne;
                                                LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (linearOne != null) {
                                                    id = Constants.cardLinearTwo;
                                                    LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (linearTwo != null) {
                                                        id = Constants.cardLinearThree;
                                                        LinearLayout linearThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (linearThree != null) {
                                                            id = Constants.cardLinearFour;
                                                            LinearLayout linearFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (linearFour != null) {
                                                                id = Constants.cardRecyclerView;
                                                                // recyclerView is checked only after the thirteen
                                                                // views before it have all been found.
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                if (recyclerView != null) {
                                                                    id = Constants.cardHeaderText;
                                                                    AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (headerText != null) {
                                                                        id = Constants.cardBodyText;
                                                                        AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (bodyText != null) {
                                                                            id = Constants.cardFooterText;
                                                                            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerText != null) {
                                                                                id = Constants.contentView;
                                                                                // The image view is found through the shared
                                                                                // Constants.contentView id, which ActivityBadgeDetailBinding
                                                                                // casts to FrameLayout. In this layout that id must
                                                                                // be on an AppCompatImageView.
                                                                                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView != null) {
                                                                                    // rootView is cast to ConstraintLayout only now, so
                                                                                    // a root of another class passes all eighteen
                                                                                    // lookups and then throws ClassCastException rather
                                                                                    // than the missing-view error.
                                                                                    return new ActivityMissionBinding((ConstraintLayout) rootView, cardView, contentLayout,
                                                                                            frameOne, frameTwo, frameThree, frameFour, relativeOne,
                                                                                            relativeTwo, relativeThree, linearOne, linearTwo, linearThree,
                                                                                            linearFour, recyclerView, headerText, bodyText, footerText,
                                                                                            imageView);
                                                                                }
                                                                                // Each break sits right after the if for one lookup
                                                                                // and runs only when that lookup returned null,
                                                                                // because the if's own body always returns or
                                                                                // breaks. This one runs when imageView is absent,
                                                                                // and the one after footerText's block runs when
                                                                                // footerText is absent.
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // The outermost break handles an absent cardView, leaving id at Constants.cardView.
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        // getResourceName gives the full resource name, so if frameThree is absent the message
        // ends with the name of Constants.cardFrameThree, and later views such as relativeOne are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
