/*
 * Gives the list screen's layout typed fields so callers reach its child views without repeated ID
 * lookups. Either inflate overload inflates the layout resource, attaches the root to a parent
 * only when asked, and then passes the root to bind; bind can also be called directly on a view
 * that is already inflated. bind looks up each child by ID in a fixed order, casts the root to
 * LoadingLayout partway through, and calls the private constructor only when every lookup returns
 * a view. Otherwise it throws a NullPointerException that names the first ID not found. A binding
 * holds only final references and never changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the list screen's twenty child views plus the root. Every field is non-null
 * once constructed, because bind throws before construction if any lookup comes back null.
 */
public final class ActivityTopFansBinding {
    /**
     * Private and final, so it can't be reassigned and callers can read it only through
     * getRootView. Its type requires the inflated root to be a LoadingLayout, which bind enforces
     * with a cast.
     */
    private final LoadingLayout rootView;

    // Views
    public final AppCompatImageView iconOne;
    /**
     * Each field's declared type must match the class of the view with that ID in the layout, or
     * be a supertype of it. A mismatch makes bind's cast throw ClassCastException instead of the
     * missing-view NullPointerException.
     */
    public final AppCompatImageView iconTwo;
    public final SimpleDraweeView photoOne;
    public final AppCompatImageView iconThree;
    public final SimpleDraweeView photoTwo;
    public final RelativeLayout cardOne;
    public final LinearLayout rowOne;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    /**
     * Same object as the root view, not a child found by ID.
     */
    public final LoadingLayout loadingView;
    public final RelativeLayout cardTwo;
    public final AppCompatTextView labelFour;
    public final FrameLayout frameLayout;
    public final SimpleDraweeView photoThree;
    public final SimpleDraweeView photoFour;
    public final LinearLayout listHeader;
    public final RecyclerView recyclerView;
    public final RelativeLayout cardThree;
    public final AppCompatTextView labelFive;
    public final RelativeLayout footerCard;

    /**
     * Private, so bind is the only way to get an instance. The constructor stores each argument as
     * given and does no null checks of its own. The non-null guarantee for every field rests
     * entirely on bind checking each lookup first.
     */
    private ActivityTopFansBinding(
        LoadingLayout rootView,
        AppCompatImageView iconOne,
        AppCompatImageView iconTwo,
        SimpleDraweeView photoOne,
        AppCompatImageView iconThree,
        SimpleDraweeView photoTwo,
        RelativeLayout cardOne,
        LinearLayout rowOne,
        AppCompatTextView labelOne,
        AppCompatTextView labelTwo,
        AppCompatTextView labelThree,
        LoadingLayout loadingView,
        RelativeLayout cardTwo,
        AppCompatTextView labelFour,
        FrameLayout frameLayout,
        SimpleDraweeView photoThree,
        SimpleDraweeView photoFour,
        LinearLayout listHeader,
        RecyclerView recyclerView,
        RelativeLayout cardThree,
        AppCompatTextView labelFive,
        RelativeLayout footerCard
    ) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.photoOne = photoOne;
        this.iconThree = iconThree;
        this.photoTwo = photoTwo;
        this.cardOne = cardOne;
        this.rowOne = rowOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        // bind passes the same cast root here as it passes for rootView, so loadingView and the
        // value returned by getRootView are one object. A change made through either is visible
        // through the other.
        this.loadingView = loadingView;
        this.cardTwo = cardTwo;
        this.labelFour = labelFour;
        this.frameLayout = frameLayout;
        this.photoThree = photoThree;
        this.photoFour = photoFour;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
        this.cardThree = cardThree;
        this.labelFive = labelFive;
        this.footerCard = footerCard;
    }

    /**
     * Returns the LoadingLayout that is also exposed as loadingView.
     */
    public LoadingLayout getRootView() {
        // Returns the stored reference directly with no lookup, so repeated calls return the same
        // object for the life of the binding.
        return rootView;
    }

    /**
     * Inflates without a parent. The root gets no parent layout params and is never attached.
     */
    public static ActivityTopFansBinding inflate(LayoutInflater inflater) {
        // Delegating means both inflate overloads share one path through bind, so they fail in the
        // same ways. A missing child gives a NullPointerException, and a root of the wrong class
        // gives a ClassCastException.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so the root receives layout params for it.
     * Attaching happens separately below. A null parent with attachToParent true makes addView
     * throw.
     */
    public static ActivityTopFansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Each call inflates a fresh set of views, so two bindings from two calls never share
        // children. The view returned here must be a LoadingLayout, or bind fails at its cast on
        // the root.
        View root = inflater.inflate(
                LayoutIds.listScreenBinding2,
                parent,
                false
        );
        // Attaching here instead of through the inflater keeps the returned view as the layout
        // root. With attach on, the inflater would return the parent, and bind needs the root.
        if (attachToParent) {
            // addView without an index appends root after any children the parent already has. It
            // uses the layout params the inflater created from parent, which is why parent was
            // passed to the inflate call above.
            parent.addView(root);
        }
        // bind runs after attaching. If a lookup fails and bind throws, root has already been
        // added to parent and stays attached, even though no binding is returned.
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null. id always holds the ID just
     * tried, so the exception names that view. Reordering only changes which view is reported when
     * several are missing.
     */
    public static ActivityTopFansBinding bind(View rootView) {
        // id starts at the first ID and is overwritten before every later lookup, so the throw at
        // the end always has a real ID to name, whichever step failed.
        int id = Constants.listIconOne;
        // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
        // itself, so an ID placed on the root would count as missing. If rootView is not a
        // ViewGroup, this first lookup returns null and bind reports the first icon's ID.
        AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconOne != null) {
            id = Constants.listIconTwo;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo != null) {
                id = Constants.listPhotoOne;
                SimpleDraweeView photoOne = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (photoOne != null) {
                    id = Constants.listIconThree;
                    AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconThree != null) {
                        id = Constants.listPhotoTwo;
                        SimpleDraweeView photoTwo = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                        if (photoTwo != null) {
                            id = Constants.listCardOne;
                            RelativeLayout cardOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (cardOne != null) {
                                id = Constants.listRowOne;
                                LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rowOne != null) {
                                    id = Constants.listLabelOne;
                                    AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (labelOne != null) {
                                        // Worked case: if this second label and the footer card
                                        // are both absent, the chain stops here with id set to
                                        // Constants.listLabelTwo. The message names only this
                                        // label, and the footer card is never searched for.
                                        id = Constants.listLabelTwo;
                                        AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelTwo != null) {
                                            id = Constants.listLabelThree;
                                            AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (labelThree != null) {
                                                // Cast, not looked up, so id still holds the third
                                                // label's ID. A root that is not a LoadingLayout
                                                // throws ClassCastException, but only after the
                                                // first nine lookups succeed.
                                                LoadingLayout loadingView = (LoadingLayout) rootView;
                                                // Lookups continue on rootView, the original
                                                // parameter, not on the cast loadingView. Both are
                                                // the same object, so the result is identical.
                                                id = Constants.listCardTwo;
                                                RelativeLayout cardTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (cardTwo != null) {
                                                    id = Constants.listLabelFour;
                                                    AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (labelFour != null) {
                                                        id = Constants.listFrame;
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (frameLayout != null) {
                                                            id = Constants.listPhotoThree;
                                                            SimpleDraweeView photoThree = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                            if (photoThree != null) {
                                                                id = Constants.listPhotoFour;
                                                                SimpleDraweeView photoFour = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                                                if (photoFour != null) {
                                                                    id = Constants.listHeader;
                                                                    LinearLayout listHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (listHeader != null) {
                                                                        id = Constants.listRecycler;
                                                                        // Any subclass of RecyclerView in the layout also
                                                                        // passes this cast. The binding only finds the view
                                                                        // and sets no adapter or layout manager, so callers
                                                                        // must configure it before it shows items.
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (recyclerView != null) {
                                                                            id = Constants.listCardThree;
                                                                            RelativeLayout cardThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (cardThree != null) {
                                                                                id = Constants.listLabelFive;
                                                                                AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (labelFive != null) {
                                                                                    id = Constants.listFooterCard;
                                                                                    RelativeLayout footerCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    // This is the twentieth child lookup. Reaching its
                                                                                    // body means every child ID resolved and the root
                                                                                    // cast succeeded, so it is the only point where
                                                                                    // construction can happen.
                                                                                    if (footerCard != null) {
                                                                                        // loadingView fills both the root and the
                                                                                        // loadingView parameters.
                                                                                        return new ActivityTopFansBinding(
                                                                                                loadingView,
                                                                                                iconOne,
                                                                                                iconTwo,
                                                                                                photoOne,
                                                                                                iconThree,
                                                                                                photoTwo,
                                                                                                cardOne,
                                                                                                rowOne,
                                                                                                labelOne,
                                                                                                labelTwo,
                                                                                                labelThree,
                                                                                                loadingView,
                                                                                                cardTwo,
                                                                                                labelFour,
                                                                                                frameLayout,
                                                                                                photoThree,
                                                                                                photoFour,
                                                                                                listHeader,
                                                                                                recyclerView,
                                                                                                cardThree,
                                                                                                labelFive,
                                                                                                footerCard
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
        // Reached only after a null lookup, with id naming the missing view. getResourceName
        // throws Resources.NotFoundException if id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown only for a failed lookup. A ClassCastException from any
        // cast above propagates unchanged, so callers that catch only this type will not catch a
        // wrong view class. getResourceName returns the full package:type/entry form of the ID.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
