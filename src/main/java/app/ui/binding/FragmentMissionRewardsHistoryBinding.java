/*
 * Binds a layout whose root is a LoadingLayout to a RecyclerView, a LinearLayout content area and
 * an image. bind checks the three children in order and returns a binding only when all exist, and
 * otherwise throws naming the first missing one. The root appears twice in the binding, as
 * rootView and as loadingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class FragmentMissionRewardsHistoryBinding {
    @NonNull private final LoadingLayout rootView;

    @NonNull public final LinearLayout content;

    @NonNull public final AppCompatImageView image;

    /**
     * This is the same object as rootView; bind passes the cast root for both arguments.
     */
    @NonNull public final LoadingLayout loadingLayout;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field declaration order. The first two arguments receive the
     * same root instance.
     */
    private FragmentMissionRewardsHistoryBinding(@NonNull LoadingLayout rootView, @NonNull LoadingLayout loadingLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout content, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.content = content;
        this.image = image;
    }

    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params and must be non-null when attachToParent is true, since the
     * view is added manually.
     */
    @NonNull
    public static FragmentMissionRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.loadingListBinding6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMissionRewardsHistoryBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LoadingLayout throws
            // ClassCastException before any child is checked.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            // Order is recycler, content, then image. For example, if the recycler is found but
            // content is not, id equals Constants.loadingContent and the image is never searched.
            id = Constants.loadingRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.loadingContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = Constants.loadingImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new FragmentMissionRewardsHistoryBinding(loadingLayout, loadingLayout, recyclerView, content, image);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, in
        // which case that exception replaces this one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
