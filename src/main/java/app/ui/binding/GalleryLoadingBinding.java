/*
 * Wraps the gallery loading layout, whose root is a LoadingLayout, in a holder of typed references
 * to an image, a RelativeLayout and a RecyclerView. inflate builds the tree and hands its root to
 * bind, which looks each child up by id and throws on the first that is absent. The shared
 * missingId helper turns the failing id into a readable resource name for the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class GalleryLoadingBinding {
    /**
     * Also stored in loadingLayout; both fields reference the one root view.
     */
    private final LoadingLayout rootView;
    public final ImageView previewImage;
    public final RelativeLayout contentLayout;
    public final LoadingLayout loadingLayout;
    public final RecyclerView itemsRecyclerView;

    private GalleryLoadingBinding(@NonNull LoadingLayout rootView,
                                  @NonNull ImageView previewImage,
                                  @NonNull RelativeLayout contentLayout,
                                  @NonNull LoadingLayout loadingLayout,
                                  @NonNull RecyclerView itemsRecyclerView) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.itemsRecyclerView = itemsRecyclerView;
    }

    @NonNull
    public LoadingLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static GalleryLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is left to addView so the new root is bound the same way either way; a null
        // parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(LayoutIds.galleryLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryLoadingBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so a throw reports the view just sought: if only the
        // recycler view is absent, id equals Constants.galleryItemsRecyclerView when missingId
        // runs.
        int id;

        id = Constants.galleryPreviewImage;
        ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
        if (previewImage == null) {
            throw missingId(rootView, id);
        }

        id = Constants.galleryContentLayout;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missingId(rootView, id);
        }

        // The root view doubles as the loading layout.
        LoadingLayout loadingLayout = (LoadingLayout) rootView;

        // The root is cast before this lookup, so a root that is not a LoadingLayout fails with
        // ClassCastException ahead of any check on the recycler view.
        id = Constants.galleryItemsRecyclerView;
        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (itemsRecyclerView == null) {
            throw missingId(rootView, id);
        }

        return new GalleryLoadingBinding((LoadingLayout) rootView, previewImage, contentLayout, loadingLayout, itemsRecyclerView);
    }

    /**
     * Returns the exception instead of throwing it so each caller writes throw, which lets the
     * compiler see that the branch ends there.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
