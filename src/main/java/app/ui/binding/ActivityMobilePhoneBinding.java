/*
 * Binds a layout whose root is a loading container wrapping a card, images, a button, a text
 * field, three panels, a toolbar and a title into final public fields. inflate builds the view and
 * hands it to bind. bind looks the ids up in a fixed nested order and constructs the holder only
 * in the innermost branch. The root appears twice in the result, as the private root and as the
 * public loadingLayout. A missing view exits the nesting to one throw that names the id last
 * tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class ActivityMobilePhoneBinding {

    /**
     * Same instance as loadingLayout, because both come from casting the view passed to bind.
     */
    private final LoadingLayout root;
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final AppCompatButton button;
    public final AppCompatEditText editText;
    public final AppCompatImageView iconView;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    /**
     * Not found by id. bind fills it with the root view itself, so it has no Constants entry and
     * can never be reported missing.
     */
    public final LoadingLayout loadingLayout;
    public final RelativeLayout bottomPanel;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    private ActivityMobilePhoneBinding(LoadingLayout root,
                                CardView cardView,
                                AppCompatImageView imageView,
                                AppCompatButton button,
                                AppCompatEditText editText,
                                AppCompatImageView iconView,
                                RelativeLayout leftPanel,
                                RelativeLayout rightPanel,
                                LoadingLayout loadingLayout,
                                RelativeLayout bottomPanel,
                                Toolbar toolbar,
                                AppCompatTextView titleText) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.button = button;
        this.editText = editText;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.loadingLayout = loadingLayout;
        this.bottomPanel = bottomPanel;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public static ActivityMobilePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMobilePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated view rather than parent, and
        // parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.loadingCard, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LoadingLayout getRoot() {
        return root;
    }

    public static ActivityMobilePhoneBinding bind(View root) {
        // ids holds the id being looked up, and a failed branch skips every later assignment. For
        // example, a missing editText leaves ids at Constants.cardEditText for the message below.
        int ids = Constants.container;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, ids);
        if (cardView != null) {
            ids = Constants.cardImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, ids);
            if (imageView != null) {
                ids = Constants.cardButton;
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, ids);
                if (button != null) {
                    ids = Constants.cardEditText;
                    AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(root, ids);
                    if (editText != null) {
                        ids = Constants.cardIcon;
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, ids);
                        if (iconView != null) {
                            ids = Constants.cardLeftPanel;
                            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                            if (leftPanel != null) {
                                ids = Constants.cardRightPanel;
                                RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                                if (rightPanel != null) {
                                    // The cast sits between the rightPanel and bottomPanel
                                    // lookups. A root that is not a LoadingLayout throws
                                    // ClassCastException here, after seven successful lookups,
                                    // instead of a missing-view error.
                                    LoadingLayout loadingLayout = (LoadingLayout) root;
                                    ids = Constants.cardBottomPanel;
                                    RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                                    if (bottomPanel != null) {
                                        ids = Constants.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, ids);
                                        if (toolbar != null) {
                                            ids = Constants.toolbarTitle;
                                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                            if (titleText != null) {
                                                // Casts root a second time for the private root
                                                // field. It already passed the same cast for
                                                // loadingLayout, so this one cannot fail.
                                                return new ActivityMobilePhoneBinding((LoadingLayout) root,
                                                        cardView,
                                                        imageView,
                                                        button,
                                                        editText,
                                                        iconView,
                                                        leftPanel, rightPanel, loadingLayout, bottomPanel, toolbar, titleText);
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
        // Reached only after a failed lookup. If ids is not a defined resource, getResourceName
        // throws Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(ids);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
