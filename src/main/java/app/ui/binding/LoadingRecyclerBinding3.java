/*
 * Binds a layout rooted in a LoadingLayout that contains two frames, two images, several
 * containers, a RecyclerView and a text view. inflate builds the tree detached, adds it to parent
 * only on request, and passes it to bind. bind resolves each child in order and throws, naming the
 * first one it cannot find. The root is exposed twice: getRoot and the loadingLayout field hold
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class LoadingRecyclerBinding3 {
    private final LoadingLayout root;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final SimpleDraweeView topImage;

    public final RelativeLayout centerLayout;

    public final LoadingLayout loadingLayout;

    public final SimpleDraweeView bottomImage;

    public final LinearLayout linearContainer;

    public final RelativeLayout relativeContainer;

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    private LoadingRecyclerBinding3(LoadingLayout root, FrameLayout leftFrame,
            FrameLayout rightFrame, SimpleDraweeView topImage, RelativeLayout centerLayout,
            LoadingLayout loadingLayout, SimpleDraweeView bottomImage,
            LinearLayout linearContainer, RelativeLayout relativeContainer,
            RecyclerView recyclerView, AppCompatTextView emptyText) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.topImage = topImage;
        this.centerLayout = centerLayout;
        this.loadingLayout = loadingLayout;
        this.bottomImage = bottomImage;
        this.linearContainer = linearContainer;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LoadingLayout getRoot() {
        return root;
    }

    public static LoadingRecyclerBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater apply parent-based layout params even though the view
        // is attached only when attachToParent is true; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(LayoutIds.o6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingRecyclerBinding3 bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // id is reassigned before each of the nine lookups, which run from the two frames down
            // to the text view. After a break out of this block, it still names the lookup that
            // failed.
            id = Constants.d;
            FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = Constants.e;
            FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = Constants.f;
            SimpleDraweeView topImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = Constants.g;
            RelativeLayout centerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            // The loading layout is the root itself, not a child, and the child search never
            // includes the root, so it is cast instead of looked up. This cast runs after the
            // first four lookups succeed. A root of another type therefore throws
            // ClassCastException here even if a later child is also missing.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = Constants.qa0;
            SimpleDraweeView bottomImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = Constants.ra0;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = Constants.sa0;
            RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = Constants.ta0;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.va0;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field, so root and loadingLayout are the
            // same reference.
            return new LoadingRecyclerBinding3((LoadingLayout) rootView, leftFrame, rightFrame, topImage, centerLayout, loadingLayout, bottomImage, linearContainer, relativeContainer, recyclerView, emptyText);
        }
        // Reached only through a break, with id holding the failed lookup. Example: if the first
        // seven lookups succeed and the RecyclerView is absent, the message names the
        // RecyclerView's id and the text view is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
