/*
 * Binds the panel layout: inflate creates the view tree and passes its root to bind, which
 * resolves eleven required children by id in a fixed order and stores them in public final fields.
 * The root must be a RelativeLayout; it is both returned by getRoot and stored as centerPanel. Any
 * missing child stops binding with an exception naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class PanelBinding {
    /**
     * Holds the same RelativeLayout reference as centerPanel.
     */
    private final RelativeLayout rootLayout;

    public final RelativeLayout headerLayout;
    public final AppCompatImageView iconImage;
    public final LinearLayout listContainer;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    /**
     * Typed as plain View, so bind accepts any view class under the divider id without a cast.
     */
    public final View divider;
    public final RelativeLayout actionLayout;
    public final AppCompatTextView actionText;

    public final RelativeLayout leftPanel;
    public final RelativeLayout centerPanel;
    public final RelativeLayout rightPanel;

    /**
     * Callers get instances only through bind, which supplies every argument non-null.
     */
    private PanelBinding(RelativeLayout rootLayout, RelativeLayout headerLayout, AppCompatImageView iconImage, LinearLayout listContainer, ConstraintLayout contentLayout, RecyclerView recyclerView, AppCompatTextView titleText, View divider, RelativeLayout actionLayout, AppCompatTextView actionText, RelativeLayout leftPanel, RelativeLayout centerPanel, RelativeLayout rightPanel) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.divider = divider;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The layout is inflated against parent for its layout parameters but never attached by the
     * inflater; addView attaches it only when attachToParent is true, which requires a non-null
     * parent, and bind then sees the inflated root itself.
     */
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PanelBinding bind(View rootView) {
        // id always holds the id of the lookup just tried, so if, for example, the action-text
        // lookup returns null, id equals Constants.panelActionText when control falls through to
        // the throw and the message names that view.
        int id = Constants.panelHeaderLayout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = Constants.panelIconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = Constants.panelListContainer;
                LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (listContainer != null) {
                    id = Constants.panelContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = Constants.panelRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = Constants.panelTitleText;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Constants.panelDivider;
                                // No cast here, unlike the other lookups, matching the View-typed
                                // field.
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = Constants.panelActionLayout;
                                    RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (actionLayout != null) {
                                        id = Constants.panelActionText;
                                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (actionText != null) {
                                            id = Constants.panelLeftPanel;
                                            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (leftPanel != null) {
                                                // centerPanel needs no lookup: it is the root cast
                                                // to RelativeLayout, so a root of another type fails
                                                // here with ClassCastException even when every child
                                                // before it was found. id is left unchanged by this
                                                // step.
                                                RelativeLayout centerPanel = (RelativeLayout) rootView;
                                                id = Constants.panelRightPanel;
                                                RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (rightPanel != null) {
                                                    // The root is cast a second time for the rootLayout
                                                    // slot, so rootLayout and centerPanel end up as the
                                                    // same object.
                                                    return new PanelBinding((RelativeLayout) rootView, headerLayout, iconImage, listContainer, contentLayout, recyclerView, titleText, divider, actionLayout, actionText, leftPanel, centerPanel, rightPanel);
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
        // Reached only through a null lookup, since every successful path returns above;
        // getResourceName converts the failing id for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
