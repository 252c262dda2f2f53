/*
 * Binds the search panel layout, a FrameLayout root with eighteen views looked up by id: six image
 * views, five text views, an edit text, a SimpleDraweeView, a RelativeLayout, a LinearLayout and
 * three plain Views. inflate creates the tree, either with no parent or with a parent it attaches
 * to only on request, and passes it to bind. bind resolves the ids in the order the fields are
 * declared and returns a binding only if every one is found. The first missing id stops the
 * search, later ids are never looked up, and the error names that id. The binding holds only
 * references and does not listen to or change any of the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the databinding_search_panel layout, looked up by id.
 */
public final class SearchPanelBinding {

    public final AppCompatImageView clearButton;

    public final LinearLayout contentLayout;

    public final AppCompatTextView label2;

    /**
     * Typed as plain View, so any view class under this id is accepted, and callers must cast to
     * reach anything beyond the View API.
     */
    public final View leftColumn;

    public final AppCompatImageView moreIcon;

    public final AppCompatImageView searchIcon;

    /**
     * The only editable field of the panel; it refers to the EditText found in the live tree, so
     * reading or writing its text acts directly on the on-screen view.
     */
    public final AppCompatEditText searchInput;

    public final SimpleDraweeView shoppingCartImv;

    public final AppCompatTextView shoppingCartWarning;

    public final RelativeLayout shoppingCartRl;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView shareIcon;

    /**
     * Like leftColumn and rightColumn, declared as plain View, so bind checks only that a view
     * with this id exists and not its class.
     */
    public final View shoppingCartItemOutOfStock;

    public final AppCompatTextView label1;

    public final View rightColumn;

    public final AppCompatImageView arrowIcon;

    public final AppCompatImageView statusIcon;

    public final FrameLayout rootView;

    /**
     * The parameter order matches the argument order in bind, and the two must stay aligned when a
     * view is added, because neighbouring parameters share types; for example, swapping titleText
     * and subtitleText would still compile but bind each field to the other view.
     */
    private SearchPanelBinding(FrameLayout rootView, AppCompatImageView clearButton, LinearLayout contentLayout, AppCompatTextView label2, View leftColumn, AppCompatImageView moreIcon, AppCompatImageView searchIcon, AppCompatEditText searchInput, SimpleDraweeView shoppingCartImv, AppCompatTextView shoppingCartWarning, RelativeLayout shoppingCartRl, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView shareIcon, View shoppingCartItemOutOfStock, AppCompatTextView label1, View rightColumn, AppCompatImageView arrowIcon, AppCompatImageView statusIcon) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.contentLayout = contentLayout;
        this.label2 = label2;
        this.leftColumn = leftColumn;
        this.moreIcon = moreIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.shoppingCartImv = shoppingCartImv;
        this.shoppingCartWarning = shoppingCartWarning;
        this.shoppingCartRl = shoppingCartRl;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shareIcon = shareIcon;
        this.shoppingCartItemOutOfStock = shoppingCartItemOutOfStock;
        this.label1 = label1;
        this.rightColumn = rightColumn;
        this.arrowIcon = arrowIcon;
        this.statusIcon = statusIcon;
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; the parent, when given, only supplies
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.databinding_search_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        // Holds the id being resolved; it is reassigned before each lookup, so the failure path
        // below always reports exactly the id whose lookup returned null.
        int id;
        missingId: {
            // Worked case: if the first eight lookups succeed and shoppingCartWarning is absent,
            // id is R.id.shoppingCartWarning at the break, the remaining nine lookups are skipped,
            // and the exception text ends with that entry name.
            id = R.id.clearButton;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.label2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }
            id = R.id.leftColumn;
            View leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }
            id = R.id.moreIcon;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.searchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.shoppingCartImv;
            SimpleDraweeView shoppingCartImv = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartImv == null) {
                break missingId;
            }
            id = R.id.shoppingCartWarning;
            AppCompatTextView shoppingCartWarning = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartWarning == null) {
                break missingId;
            }
            id = R.id.shoppingCartRl;
            RelativeLayout shoppingCartRl = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartRl == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.shareIcon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            id = R.id.shoppingCartItemOutOfStock;
            View shoppingCartItemOutOfStock = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartItemOutOfStock == null) {
                break missingId;
            }
            id = R.id.label1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.rightColumn;
            View rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }
            id = R.id.arrowIcon;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            // Runs only after all eighteen lookups succeed; the FrameLayout cast is the last
            // check, and it throws ClassCastException if bind was given a root of another class.
            return new SearchPanelBinding((FrameLayout) rootView, clearButton, contentLayout, label2, leftColumn, moreIcon, searchIcon, searchInput, shoppingCartImv, shoppingCartWarning, shoppingCartRl, titleText, subtitleText, shareIcon, shoppingCartItemOutOfStock, label1, rightColumn, arrowIcon, statusIcon);
        }
        // getResourceName returns the name in package:type/entry form, and it throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same FrameLayout that bind received, which is the view to pass to setContentView
     * or to add to a container.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
