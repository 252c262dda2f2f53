/*
 * Binds a layout with a LinearLayout root, which contains a toolbar, a card container, two side
 * panels, two buttons, two icons and two labels, to one object with a typed field for each. Both
 * inflate overloads create the tree from a layout resource and end in bind. bind checks the ten
 * children in a fixed order and throws at the first one that is absent. The fields are final, and
 * callers get an instance only when every lookup and cast has succeeded.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarCardBinding {
    /**
     * The root is cast to LinearLayout in bind and exposed only through getRootView.
     */
    private final LinearLayout rootView;

    public final AppCompatButton backButton;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final AppCompatButton searchButton;
    /**
     * The cast in bind requires the androidx CardView class under this id. A plain layout with the
     * same id fails with a ClassCastException.
     */
    public final CardView cardContainer;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView notificationIcon;
    public final AppCompatTextView titleLabel;
    /**
     * Typed as the androidx appcompat Toolbar, so the layout must use that class and not the
     * platform toolbar.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView subtitleLabel;

    private ToolbarCardBinding(LinearLayout rootView, AppCompatButton backButton, RelativeLayout leftPanel, RelativeLayout rightPanel, AppCompatButton searchButton, CardView cardContainer, AppCompatImageView logoImage, AppCompatImageView notificationIcon, AppCompatTextView titleLabel, Toolbar toolbar, AppCompatTextView subtitleLabel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.searchButton = searchButton;
        this.cardContainer = cardContainer;
        this.logoImage = logoImage;
        this.notificationIcon = notificationIcon;
        this.titleLabel = titleLabel;
        this.toolbar = toolbar;
        this.subtitleLabel = subtitleLabel;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. The returned root is detached until the caller adds it
     * somewhere.
     */
    public static ToolbarCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only for layout parameters. Attaching, when requested,
     * happens through addView, which needs a non-null parent.
     */
    public static ToolbarCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.toolbarCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The order of lookups decides which id is reported. If both the back button and the search
     * button are absent, the back button is named, because it is checked first.
     */
    public static ToolbarCardBinding bind(View rootView) {
        int id;
        View view;

        // Each failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id still set to the absent view's id.
        missingId:
        {
            id = Constants.backButtonId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatButton backButton = (AppCompatButton) view;

            id = Constants.leftPanelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout leftPanel = (RelativeLayout) view;

            id = Constants.rightPanelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RelativeLayout rightPanel = (RelativeLayout) view;

            id = Constants.searchButtonId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatButton searchButton = (AppCompatButton) view;

            id = Constants.cardContainerId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The card is looked up as a direct reference even though other bound views may be
            // nested inside it. The search covers the whole subtree below the root.
            CardView cardContainer = (CardView) view;

            id = Constants.logoImageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView logoImage = (AppCompatImageView) view;

            id = Constants.notificationIconId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatImageView notificationIcon = (AppCompatImageView) view;

            id = Constants.titleLabelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView titleLabel = (AppCompatTextView) view;

            id = Constants.toolbarId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            Toolbar toolbar = (Toolbar) view;

            id = Constants.subtitleLabelId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            AppCompatTextView subtitleLabel = (AppCompatTextView) view;

            // The root cast happens only after all ten children have resolved, so a wrong root
            // class fails here and not as a missing view.
            return new ToolbarCardBinding((LinearLayout) rootView, backButton, leftPanel, rightPanel, searchButton, cardContainer, logoImage, notificationIcon, titleLabel, toolbar, subtitleLabel);
        }
        // Reached only when a required child view was not found; id holds its resource id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the full resource name of the first absent id, which is enough to
        // locate the view in the layout resource.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
