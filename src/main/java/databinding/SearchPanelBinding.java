package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_search_panel layout, looked up by id.
 */
public final class SearchPanelBinding {

    public final AppCompatImageView clearButton;

    public final LinearLayout contentLayout;

    public final AppCompatTextView label2;

    public final View leftColumn;

    public final AppCompatImageView moreIcon;

    public final AppCompatImageView searchIcon;

    public final AppCompatEditText searchInput;

    public final View shoppingCartImv;

    public final AppCompatTextView shoppingCartWarning;

    public final FrameLayout rootView;

    private SearchPanelBinding(FrameLayout rootView, AppCompatImageView clearButton, LinearLayout contentLayout, AppCompatTextView label2, View leftColumn, AppCompatImageView moreIcon, AppCompatImageView searchIcon, AppCompatEditText searchInput, View shoppingCartImv, AppCompatTextView shoppingCartWarning) {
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
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_search_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            View shoppingCartImv = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartImv == null) {
                break missingId;
            }
            id = R.id.shoppingCartWarning;
            AppCompatTextView shoppingCartWarning = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartWarning == null) {
                break missingId;
            }
            return new SearchPanelBinding((FrameLayout) rootView, clearButton, contentLayout, label2, leftColumn, moreIcon, searchIcon, searchInput, shoppingCartImv, shoppingCartWarning);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
