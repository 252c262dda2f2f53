/*
 * Binds the LIST_SCREEN_LAYOUT layout to typed fields. inflate inflates the layout and passes its
 * root to bind. bind checks five required children one after another and throws at the first one
 * missing. It uses the root view itself for both the private root field and footerLayout, so
 * getRoot and footerLayout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * ViewBinding-style holder for the list screen layout.
 */
public final class ActivityChoosingBinding {
    /**
     * Set from the same object as footerLayout, since bind passes the cast root for both
     * constructor arguments.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout constraintLayout;
    public final AppCompatImageView headerImage;
    public final LinearLayout contentLayout;
    public final RecyclerView itemList;
    public final LinearLayout footerLayout;
    public final AppCompatTextView titleText;

    /**
     * Called only from bind once all five lookups have passed, so every field here is non-null.
     */
    private ActivityChoosingBinding(
            LinearLayout rootView,
            ConstraintLayout constraintLayout,
            AppCompatImageView headerImage,
            LinearLayout contentLayout,
            RecyclerView itemList,
            LinearLayout footerLayout,
            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    public static ActivityChoosingBinding inflate(LayoutInflater inflater) {
        // Delegates with a null root and no attaching, giving a detached view with no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityChoosingBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // Inflated with attachToRoot false so that the returned view is the layout root, not root.
        // When attachToRoot is true, root must be non-null, or addView throws
        // NullPointerException.
        View view = inflater.inflate(LayoutIds.LIST_SCREEN_LAYOUT, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup has its own null check and throw that names its constant directly, so no running
     * id variable is needed. Only the first missing view in this order is reported.
     */
    public static ActivityChoosingBinding bind(View rootView) {
        ConstraintLayout constraintLayout =
                ViewBindings.findChildViewById(rootView, Constants.CONTAINER_ID);

        if (constraintLayout == null) {
            // getResourceName converts the numeric id into its readable resource name, which makes
            // the exception point at the layout entry to restore.
            String missingId = rootView.getResources().getResourceName(Constants.CONTAINER_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        AppCompatImageView headerImage =
                ViewBindings.findChildViewById(rootView, Constants.HEADER_IMAGE_ID);

        if (headerImage == null) {
            String missingId = rootView.getResources().getResourceName(Constants.HEADER_IMAGE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        LinearLayout contentLayout =
                ViewBindings.findChildViewById(rootView, Constants.CONTENT_LAYOUT_ID);

        if (contentLayout == null) {
            String missingId = rootView.getResources().getResourceName(Constants.CONTENT_LAYOUT_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RecyclerView itemList =
                ViewBindings.findChildViewById(rootView, Constants.ITEM_LIST_ID);

        if (itemList == null) {
            String missingId = rootView.getResources().getResourceName(Constants.ITEM_LIST_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root view itself also serves as the footer layout
        LinearLayout footerLayout = (LinearLayout) rootView;

        // The title is looked up after the root cast, so a root that is not a LinearLayout fails
        // with ClassCastException before the title is ever checked.
        AppCompatTextView titleText =
                ViewBindings.findChildViewById(rootView, Constants.LIST_TITLE_ID);

        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(Constants.LIST_TITLE_ID);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Arguments follow the constructor order: the root, the four views checked first, the root
        // again in footer position, then the title.
        return new ActivityChoosingBinding(
                footerLayout,
                constraintLayout,
                headerImage,
                contentLayout,
                itemList,
                footerLayout,
                titleText);
    }

    /**
     * Returns the view that bind received, which is also the object held in footerLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
