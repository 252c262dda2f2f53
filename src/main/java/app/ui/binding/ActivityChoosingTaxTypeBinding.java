/*
 * Holds typed references to the five required children of the recyclerList layout and to its
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind looks up the
 * children in a fixed order and either builds the holder or throws, naming the first id it could
 * not find.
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

public final class ActivityChoosingTaxTypeBinding {
    public final AppCompatImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final RecyclerView listView;
    /**
     * Private root, exposed through getRootLayout rather than a getRoot method.
     */
    private final LinearLayout rootLayout;
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from the field declaration order: the title comes before the list
     * and footer, and bind passes the arguments in this order.
     */
    private ActivityChoosingTaxTypeBinding(LinearLayout rootLayout, AppCompatImageView avatarImage, RelativeLayout contentLayout, AppCompatTextView titleText, RecyclerView listView, ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
    }

    public static ActivityChoosingTaxTypeBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and has
        // no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityChoosingTaxTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean addToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the parent;
        // addView then attaches it, which needs a non-null parent when addToParent is true.
        View itemView = layoutInflater.inflate(LayoutIds.recyclerList, parent, false);
        if (addToParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Each null check nests the next lookup, so a null at any level skips every later lookup and
     * falls to the throw. For example, a missing title leaves id at Constants.listTitleTextId, and
     * the list and footer are never searched.
     */
    public static ActivityChoosingTaxTypeBinding bind(View rootView) {
        // Id of the view being looked up, reported if it is missing.
        int id = Constants.avatarImageId;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = Constants.contentLayoutId;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = Constants.listTitleTextId;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Constants.listViewId;
                    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = Constants.footerLayoutId;
                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout != null) {
                            // Casting the root to LinearLayout throws ClassCastException if the
                            // layout root is of another type.
                            return new ActivityChoosingTaxTypeBinding((LinearLayout) rootView, avatarImage, contentLayout, titleText, listView, footerLayout);
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable name of the id that failed, for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the view bind received, cast to LinearLayout.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
