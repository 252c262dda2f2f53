/*
 * Binds a ConstraintLayout-rooted layout that holds a toolbar, a panel, an input row, and a
 * RelativeLayout footer, keeping each as a final field. The input row is a button, an edit text,
 * an image and two text views. Either inflate overload feeds the new view to bind. bind resolves
 * the nine children in a fixed order and builds the binding only once all of them are found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintToolbarBinding {

    /**
     * Private and read through getRoot. bind casts the passed view to ConstraintLayout only after
     * every child lookup succeeds, so a wrong root type shows up as a ClassCastException at that
     * point.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final LinearLayout panelLayout;
    public final Toolbar toolbar;

    /**
     * These fields are assigned once in the constructor and are never null, because bind throws
     * before construction if any lookup returns null.
     */
    public final AppCompatButton button;
    public final AppCompatEditText editText;
    public final AppCompatImageView imageView;
    public final RelativeLayout footerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Parameters are positional and two share the AppCompatTextView type, so titleText and
     * subtitleText could be swapped at a call site without a compile error.
     */
    private ConstraintToolbarBinding(ConstraintLayout root,
                                     ConstraintLayout contentLayout,
                                     LinearLayout panelLayout,
                                     Toolbar toolbar,
                                     AppCompatButton button,
                                     AppCompatEditText editText,
                                     AppCompatImageView imageView,
                                     RelativeLayout footerLayout,
                                     AppCompatTextView titleText,
                                     AppCompatTextView subtitleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.panelLayout = panelLayout;
        this.toolbar = toolbar;
        this.button = button;
        this.editText = editText;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout parameters from, and the
     * root's layout_ attributes from the XML are not applied. Use the three-argument overload when
     * the target parent is known.
     */
    public static ConstraintToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here. A non-null parent only shapes the layout
        // parameters, and attachment happens through addView below, so the inflater returns the
        // layout root, which bind needs, rather than the parent.
        View root = inflater.inflate(LayoutIds.constraintToolbar, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup reassigns ids before calling findChildViewById. A null result falls through
     * every nested if to the throw below, so the message names the first ID in this order that was
     * not found. For example, if the toolbar and the footer are both absent, it reports the
     * toolbar ID. A view that is present but of the wrong class throws ClassCastException at its
     * cast instead.
     */
    public static ConstraintToolbarBinding bind(View root) {
        // The same container constant is used by ActivityMobilePhoneBinding with a CardView cast. Each
        // layout must give this ID the type its own binding casts to.
        int ids = Constants.container;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, ids);
        if (contentLayout != null) {
            ids = Constants.panelLayout;
            LinearLayout panelLayout = (LinearLayout) ViewBindings.findChildViewById(root, ids);
            if (panelLayout != null) {
                ids = Constants.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, ids);
                if (toolbar != null) {
                    ids = Constants.inputButton;
                    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, ids);
                    if (button != null) {
                        ids = Constants.inputEditText;
                        AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(root, ids);
                        if (editText != null) {
                            ids = Constants.inputImage;
                            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, ids);
                            if (imageView != null) {
                                ids = Constants.inputLayout;
                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, ids);
                                if (footerLayout != null) {
                                    ids = Constants.inputTitle;
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                    if (titleText != null) {
                                        ids = Constants.inputSubtitle;
                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
                                        if (subtitleText != null) {
                                            return new ConstraintToolbarBinding((ConstraintLayout)root,
                                                    contentLayout,
                                                    panelLayout,
                                                    toolbar,
                                                    button,
                                                    editText,
                                                    imageView,
                                                    footerLayout,
                                                    titleText,
                                                    subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID still
        // held in ids into its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(ids);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
