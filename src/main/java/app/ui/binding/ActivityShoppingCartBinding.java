/*
 * Builds an immutable holder of typed references to the views of the mainScreen layout. inflate
 * creates the view tree from LayoutIds.mainScreen, optionally adds it to a parent, and always
 * hands the new root to bind. bind fetches each required child by its Constants id through
 * ViewBindings.findChildViewById, casts the root to LoadingLayout, and passes every result to the
 * private constructor. The first lookup that returns null ends binding with a NullPointerException
 * naming that resource, so a caller either gets a fully populated binding or none at all. Every
 * field is final and is assigned once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.utils.MaxHeightRecyclerView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the main screen layout, whose root is a LoadingLayout. All 34 view fields are
 * non-null after bind, and root and loadingView hold the same object.
 */
public final class ActivityShoppingCartBinding {
    /**
     * Unlike the public fields, this is not a child found by id: it is the very view handed to
     * bind, cast to LoadingLayout, and callers reach it only through getRoot.
     */
    private final LoadingLayout root;

    public final AppCompatTextView titleView;

    /**
     * The only ConstraintLayout parameter, so a constructor argument swapped with a neighbour of
     * another type here fails to compile instead of binding the wrong view.
     */
    public final ConstraintLayout headerLayout;

    public final AppCompatTextView subtitleView;

    public final AppCompatImageView headerIcon;

    public final AppCompatTextView bodyView;

    public final AppCompatButton submitButton;

    public final RelativeLayout submitLayout;

    public final AppCompatImageView clearIcon;

    public final AppCompatImageView searchIcon;

    public final AppCompatEditText searchInput;

    public final RelativeLayout searchInputLayout;

    public final LinearLayout searchLayout;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final AppCompatButton actionButton;

    public final RelativeLayout overlayLayout;

    public final CardView cardView;

    /**
     * Declared as plain View, so callers need their own cast to use anything more specific than
     * View methods.
     */
    public final View separator;

    public final LinearLayout footerLayout;

    public final LinearLayout infoLayout;

    public final AppCompatTextView countView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView statusView;

    public final AppCompatTextView footerText;

    public final SwipeRefreshLayout refreshLayout;

    public final RelativeLayout avatarLayout;

    public final SimpleDraweeView avatarView;

    /**
     * A separate field and type from recyclerView, backed by its own id, Constants.mainScreenList.
     */
    public final MaxHeightRecyclerView listView;

    public final AppCompatImageView closeIcon;

    public final RelativeLayout closeLayout;

    /**
     * Filled by casting the root rather than by an id lookup. This is why there are 33 lookups in
     * bind for 34 public view fields.
     */
    public final LoadingLayout loadingView;

    public final AppCompatTextView errorView;

    public final AppCompatTextView emptyView;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Many share a
     * type: eight AppCompatTextView, seven AppCompatImageView, five RelativeLayout, three
     * LinearLayout and two LoadingLayout. A misplaced argument therefore compiles and silently
     * binds the wrong view.
     */
    private ActivityShoppingCartBinding(LoadingLayout root,
            AppCompatTextView titleView, ConstraintLayout headerLayout,
            AppCompatTextView subtitleView, AppCompatImageView headerIcon,
            AppCompatTextView bodyView, AppCompatButton submitButton,
            RelativeLayout submitLayout, AppCompatImageView clearIcon,
            AppCompatImageView searchIcon, AppCompatEditText searchInput,
            RelativeLayout searchInputLayout, LinearLayout searchLayout,
            AppCompatImageView firstIcon, AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon, AppCompatButton actionButton,
            RelativeLayout overlayLayout, CardView cardView, View separator,
            LinearLayout footerLayout, LinearLayout infoLayout,
            AppCompatTextView countView, RecyclerView recyclerView,
            AppCompatTextView statusView, AppCompatTextView footerText,
            SwipeRefreshLayout refreshLayout, RelativeLayout avatarLayout,
            SimpleDraweeView avatarView, MaxHeightRecyclerView listView,
            AppCompatImageView closeIcon, RelativeLayout closeLayout,
            LoadingLayout loadingView, AppCompatTextView errorView,
            AppCompatTextView emptyView) {
        // Parameters are stored as given, with no null checks. Non-null values depend on bind
        // having stopped at any missing view before reaching the constructor.
        this.root = root;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.headerIcon = headerIcon;
        this.bodyView = bodyView;
        this.submitButton = submitButton;
        this.submitLayout = submitLayout;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.searchLayout = searchLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.actionButton = actionButton;
        this.overlayLayout = overlayLayout;
        this.cardView = cardView;
        this.separator = separator;
        this.footerLayout = footerLayout;
        this.infoLayout = infoLayout;
        this.countView = countView;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.footerText = footerText;
        this.refreshLayout = refreshLayout;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.listView = listView;
        this.closeIcon = closeIcon;
        this.closeLayout = closeLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
    }

    /**
     * Returns the same LoadingLayout object held in loadingView.
     */
    public LoadingLayout getRoot() {
        // After inflate with attachToParent true, this view already has parent as its parent.
        // Otherwise it is detached until the caller adds it somewhere.
        return root;
    }

    /**
     * With no parent, the root gets no layout params from a parent and addView is never reached.
     */
    public static ActivityShoppingCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding always wraps the inflated layout root, never parent, whatever
     * attachToParent is.
     */
    public static ActivityShoppingCartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself rather than parent, while parent, if given,
        // still supplies layout params. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
        // When attachToParent is false, nothing here adds the root to any hierarchy. The caller
        // must attach getRoot() itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception is thrown while
        // the root stays attached to parent.
        return bind(root);
    }

    /**
     * Works on any root, not only one from inflate. The root must be a LoadingLayout, and every id
     * below must resolve to a view of the declared type.
     */
    public static ActivityShoppingCartBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After the labeled block it is read only on the
        // failure path, so its final value is always the id that came back null.
        int id;
        // Each lookup sets id first, so a break leaves id naming the first missing view, and the
        // views after it are not checked. Of the 33 lookups, only one missing ID is reported per
        // failure.
        missingId: {
            // Worked case: if the title is found but the header is not, the break leaves id equal
            // to Constants.mainScreenHeader, and the thrown message names that resource, not the
            // title.
            id = Constants.mainScreenTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = Constants.mainScreenHeader;
            // findChildViewById is generic, so the assignment inserts a cast. A view with this id
            // that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view NullPointerException.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenSubtitle;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = Constants.mainScreenHeaderIcon;
            AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenBody;
            AppCompatTextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = Constants.mainScreenSubmitButton;
            // submitButton and actionButton share a type, so their ids, not their types, tell them
            // apart.
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = Constants.mainScreenSubmitLayout;
            RelativeLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
            if (submitLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenClearIcon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenSearchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenSearchInput;
            // The only AppCompatEditText in this layout. Its enclosing RelativeLayout and
            // LinearLayout are checked next, in that order.
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = Constants.mainScreenSearchInputLayout;
            RelativeLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchInputLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenSearchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // The three icons have the same type and sit next to each other in the constructor's
            // parameter list. Only the id used at each lookup keeps them apart.
            id = Constants.mainScreenFirstIcon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenSecondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenThirdIcon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = Constants.mainScreenOverlay;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenCard;
            // A plain CardView from androidx, found like the rest. A null result here skips every
            // lookup after it.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = Constants.mainScreenSeparator;
            // Typed as plain View, so any view type with this ID satisfies the check.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = Constants.mainScreenFooter;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenInfo;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenCount;
            AppCompatTextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = Constants.mainScreenRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = Constants.mainScreenStatus;
            AppCompatTextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = Constants.mainScreenFooterText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = Constants.mainScreenRefresh;
            // Refresh behaviour is not set up here. The binding only exposes the
            // SwipeRefreshLayout for callers to configure.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenAvatarLayout;
            RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }
            id = Constants.mainScreenAvatar;
            // A Fresco SimpleDraweeView. Image loading is left to callers, and binding only checks
            // that the view exists with this type.
            SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = Constants.mainScreenList;
            // If the view with this id is a RecyclerView but not a MaxHeightRecyclerView, the
            // implicit cast fails with ClassCastException rather than reaching the null check
            // below.
            MaxHeightRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = Constants.mainScreenCloseIcon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = Constants.mainScreenCloseLayout;
            RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }
            // The root view itself serves as the loading layout.
            LoadingLayout loadingView = (LoadingLayout) rootView;
            // The cast above runs before the last two lookups. A root that is not a LoadingLayout
            // throws ClassCastException even when errorView or emptyView is also missing.
            id = Constants.mainScreenError;
            // errorView and emptyView are the only lookups that run after the root has been cast.
            // The missing-view path here is reachable only for a LoadingLayout root.
            AppCompatTextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = Constants.mainScreenEmpty;
            // This is the last lookup. Reaching the constructor call means all 33 ids resolved and
            // the root cast succeeded.
            AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // loadingView is passed twice, once as root and once for the loadingView field, so
            // getRoot() and loadingView return the same object.
            return new ActivityShoppingCartBinding(loadingView, titleView, headerLayout, subtitleView, headerIcon, bodyView, submitButton, submitLayout, clearIcon, searchIcon, searchInput, searchInputLayout, searchLayout, firstIcon, secondIcon, thirdIcon, actionButton, overlayLayout, cardView, separator, footerLayout, infoLayout, countView, recyclerView, statusView, footerText, refreshLayout, avatarLayout, avatarView, listView, closeIcon, closeLayout, loadingView, errorView, emptyView);
        }
        // getResourceName gives "package:type/entry". An id not known to the resources throws
        // Resources.NotFoundException rather than this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        // The result is the prefix joined to the resource name, for example "Missing required view
        // with ID: " followed by "package:id/entry". It is unchecked and passes straight through
        // inflate to its caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
