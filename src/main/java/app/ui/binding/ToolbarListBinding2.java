/*
 * Binds the toolbar-and-list layout: a LinearLayout root whose required descendants are a
 * ConstraintLayout, an image, a RelativeLayout, a RecyclerView, a text view and a Toolbar. inflate
 * works without a parent, inflateAttach attaches on request, and bind throws NullPointerException
 * with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding2 {
    private final LinearLayout rootLayout;

    /**
     * Found by id among the root's descendants, unlike ProfileBinding, where the ConstraintLayout
     * is the root itself.
     */
    public final ConstraintLayout constraintLayout;
    public final AppCompatImageView imageView;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;
    public final Toolbar toolbar;

    private ToolbarListBinding2(LinearLayout rootLayout, ConstraintLayout constraintLayout, AppCompatImageView imageView, RelativeLayout relativeLayout, RecyclerView recyclerView, AppCompatTextView textView, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /**
     * Shorthand for inflateAttach with no parent and no attach, so the result carries no layout
     * params derived from a parent.
     */
    public static ToolbarListBinding2 inflate(LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * When shouldAttachToParent is true, parent must not be null.
     */
    public static ToolbarListBinding2 inflateAttach(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(LayoutIds.TOOLBAR_LIST, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order decides which id is reported: if several are missing, only the first in
     * this sequence ends up in the exception message.
     */
    public static ToolbarListBinding2 bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, Constants.CONSTRAINT_LAYOUT);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.CONSTRAINT_LAYOUT));
        }
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, Constants.TOOLBAR_LIST_IMAGE);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.TOOLBAR_LIST_IMAGE));
        }
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.TOOLBAR_LIST_RELATIVE);
        if (relativeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.TOOLBAR_LIST_RELATIVE));
        }
        // The list is only located here; the binding sets no adapter or layout manager, and a
        // RecyclerView shows no items until the caller supplies them.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, Constants.TOOLBAR_LIST_RECYCLER);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.TOOLBAR_LIST_RECYCLER));
        }
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.TOOLBAR_LIST_TEXT);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.TOOLBAR_LIST_TEXT));
        }
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, Constants.TOOLBAR_LIST_TOOLBAR);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.TOOLBAR_LIST_TOOLBAR));
        }
        // The root cast comes last, so a missing child is thrown before a wrong root type is
        // detected.
        return new ToolbarListBinding2((LinearLayout) view, constraintLayout, imageView, relativeLayout, recyclerView, textView, toolbar);
    }

    /**
     * Returns the LinearLayout root, which is the view to attach or set as content.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
