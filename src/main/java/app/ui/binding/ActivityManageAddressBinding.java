/*
 * Holds typed references to the views of one inflated layout, whose root must be a RelativeLayout.
 * inflate builds the tree from LayoutIds.detail_screen and passes its root to bind. bind looks up
 * ten required child views one after another by their Constants ids, and only when every one is
 * found does it hand them, with the root, to the private constructor. Every field is final, so an
 * instance never changes after bind returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityManageAddressBinding {
    /**
     * The layout's top view, exposed through getRoot; bind casts it, so it is always a
     * RelativeLayout.
     */
    private final RelativeLayout root;

    public final AppCompatButton actionButton;

    public final CardView cardView;

    public final RelativeLayout contentLayout;

    public final RelativeLayout footerLayout;

    public final AppCompatImageView imageView;

    public final LinearLayout leftLayout;

    public final RecyclerView listView;

    public final LinearLayout rightLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order: listView comes before leftLayout and rightLayout,
     * and footerLayout comes after them. bind passes its locals by position in this order, so
     * swapping two views of the same type, such as leftLayout and rightLayout, would still compile
     * and bind them to the wrong fields.
     */
    private ActivityManageAddressBinding(
            RelativeLayout root,
            AppCompatButton actionButton,
            CardView cardView,
            RelativeLayout contentLayout,
            AppCompatImageView imageView,
            RecyclerView listView,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            RelativeLayout footerLayout,
            Toolbar toolbar,
            AppCompatTextView titleText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.listView = listView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityManageAddressBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityManageAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, and the view is added by hand
        // below, so inflate returns the layout's own root rather than the parent, which is what
        // bind needs. attachToParent true requires a non-null parent, because addView is called on
        // it directly.
        View view = inflater.inflate(LayoutIds.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityManageAddressBinding bind(View rootView) {
        // Set before each lookup so that, when a lookup returns null and the nested ifs fall
        // through, id names the view that was not found.
        int id;

        id = Constants.detail_action_button;
        // findChildViewById is generic, so the cast to the declared type happens at this
        // assignment; a view of another class under this id throws ClassCastException instead of
        // yielding null.
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            // Constants.container is also used by ActivitySubscriptionListBinding, which expects a
            // ConstraintLayout under it. Here it must be a CardView, so the type depends on which
            // layout was inflated.
            id = Constants.container;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = Constants.detail_content_layout;
                RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = Constants.detail_image_view;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = Constants.detail_list_view;
                        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                        if (listView != null) {
                            id = Constants.detail_left_layout;
                            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                            if (leftLayout != null) {
                                id = Constants.detail_right_layout;
                                LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                                if (rightLayout != null) {
                                    id = Constants.detail_footer_layout;
                                    RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = Constants.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = Constants.detail_title_text;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // rootView is cast only after all ten children are
                                                // found, so a root of another class passes every
                                                // lookup and then fails with ClassCastException
                                                // rather than the missing-view error.
                                                return new ActivityManageAddressBinding(
                                                        (RelativeLayout) rootView,
                                                        actionButton,
                                                        cardView,
                                                        contentLayout,
                                                        imageView,
                                                        listView,
                                                        leftLayout,
                                                        rightLayout,
                                                        footerLayout,
                                                        toolbar,
                                                        titleText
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
        // getResourceName returns the full package:type/entry name, so if only titleText is absent
        // the message ends with the entry name of Constants.detail_title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
