/*
 * Binds an inflated layout whose root is a LoadingLayout to a ConstraintLayout, an image, a
 * RelativeLayout, a RecyclerView and a text view. It also exposes the root again as a public
 * field. The inflate methods create the tree and call bind. Bind resolves the children by id in
 * order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingRecyclerBinding {
    /**
     * Returned by getRoot; the public loadingLayout field points to the same object.
     */
    private final LoadingLayout rootView;

    public final ConstraintLayout constraintLayout;

    /**
     * Not a child: bind fills it with the root view cast to LoadingLayout.
     */
    public final LoadingLayout loadingLayout;

    public final AppCompatImageView imageView;

    public final RelativeLayout relativeLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView textView;

    private LoadingRecyclerBinding(LoadingLayout rootView,
                                   ConstraintLayout constraintLayout,
                                   LoadingLayout loadingLayout, AppCompatImageView imageView,
                                   RelativeLayout relativeLayout,
                                   RecyclerView recyclerView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.loadingLayout = loadingLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public LoadingLayout getRoot() {
        return rootView;
    }

    public static LoadingRecyclerBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with false, so the root gets no parent layout params and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    public static LoadingRecyclerBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to LayoutInflater; it is done below only when attachToParent is
        // true, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.loadingRecycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoadingRecyclerBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.loadingRecyclerContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root of the wrong type throws
            // ClassCastException before the image, container, list and text are checked.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = Constants.loadingRecyclerImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.loadingRecyclerContainer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = Constants.loadingRecyclerList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.loadingRecyclerText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached after all five child lookups have succeeded.
            return new LoadingRecyclerBinding((LoadingLayout) rootView, constraintLayout,
                    loadingLayout, imageView, relativeLayout, recyclerView, textView);
        }
        // With the content and image found but the container absent, id is
        // Constants.loadingRecyclerContainer and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
