/*
 * Binds the recyclerScreenBinding4 layout, whose root is a LoadingLayout, to typed fields for a
 * list, its toolbar, header texts, images, panels and a card. inflate creates the view tree and
 * passes it to bind. bind looks up twelve children by ID and casts root itself for the
 * loadingLayout field, so root and loadingLayout always refer to the same object. A missing child
 * makes bind throw NullPointerException naming the ID. A root of another type makes it throw
 * ClassCastException once icon and content_layout have been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class RecyclerScreenBinding4 {
    /**
     * Private and exposed through getRoot, yet the same instance is also public as loadingLayout,
     * so changes through either reference affect one view.
     */
    private final LoadingLayout root;

    /**
     * Typed as the framework ImageView, so any ImageView subclass declared under Constants.icon
     * passes the cast.
     */
    public final ImageView icon;
    public final LinearLayout contentLayout;
    /**
     * Not looked up by ID: bind assigns the root view itself here.
     */
    public final LoadingLayout loadingLayout;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final CardView card;
    public final LinearLayout bottomLayout;
    /**
     * Only the view reference is bound; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;
    /**
     * Looked up under Constants.recycler_toolbar rather than the toolbar ID used in
     * DetailCardBinding, and cast to the androidx appcompat Toolbar.
     */
    public final Toolbar toolbar;
    /**
     * Plain TextView type, unlike the AppCompatTextView fields in the other bindings, so an
     * AppCompatTextView in the layout also passes this cast.
     */
    public final TextView titleText;
    public final TextView subtitleText;

    private RecyclerScreenBinding4(
            LoadingLayout root,
            ImageView icon,
            LinearLayout contentLayout,
            LoadingLayout loadingLayout,
            AppCompatImageView firstImage,
            AppCompatImageView secondImage,
            RelativeLayout leftPanel,
            RelativeLayout rightPanel,
            CardView card,
            LinearLayout bottomLayout,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView titleText,
            TextView subtitleText
    ) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.card = card;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passing parent gives the root layout params for that container. The view is attached with
     * addView only when attachToParent is true, which then requires a non-null parent.
     */
    public static RecyclerScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recyclerScreenBinding4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerScreenBinding4 bind(View root) {
        int index = Constants.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, index);
        if (icon != null) {
            index = Constants.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
            if (contentLayout != null) {
                // Casting root here, between lookups, means a root that is not a LoadingLayout
                // fails only after icon and content_layout are found, and before the remaining ten
                // lookups. index is left unchanged, since no ID is involved in this step.
                LoadingLayout loadingLayout = (LoadingLayout) root;
                index = Constants.first_image;
                AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
                if (firstImage != null) {
                    index = Constants.second_image;
                    AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(root, index);
                    if (secondImage != null) {
                        index = Constants.left_panel;
                        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(root, index);
                        if (leftPanel != null) {
                            index = Constants.right_panel;
                            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(root, index);
                            if (rightPanel != null) {
                                index = Constants.card;
                                CardView card = (CardView) ViewBindings.findChildViewById(root, index);
                                if (card != null) {
                                    index = Constants.bottom_layout;
                                    LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, index);
                                    if (bottomLayout != null) {
                                        index = Constants.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, index);
                                        if (recyclerView != null) {
                                            index = Constants.recycler_toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, index);
                                            if (toolbar != null) {
                                                index = Constants.title_text;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, index);
                                                if (titleText != null) {
                                                    index = Constants.subtitle_text;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, index);
                                                    if (subtitleText != null) {
                                                        // loadingLayout is passed twice: once as the private
                                                        // root and once as the public field of the same
                                                        // name.
                                                        return new RecyclerScreenBinding4(
                                                                loadingLayout,
                                                                icon,
                                                                contentLayout,
                                                                loadingLayout,
                                                                firstImage,
                                                                secondImage,
                                                                leftPanel,
                                                                rightPanel,
                                                                card,
                                                                bottomLayout,
                                                                recyclerView,
                                                                toolbar,
                                                                titleText,
                                                                subtitleText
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

        // For example, if every lookup through recycler_view succeeds but recycler_toolbar is
        // missing, index still holds Constants.recycler_toolbar and the message names that
        // resource.
        String missingId = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the LoadingLayout root, the same object as the loadingLayout field.
     */
    public LoadingLayout getRoot() {
        return root;
    }
}
