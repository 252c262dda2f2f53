/*
 * Binds a layout with a RelativeLayout root and four required views: an ImageView, a LinearLayout,
 * a RecyclerView and a TextView. inflate creates the tree from LayoutIds.N5 and hands it to bind.
 * bind looks the four up in order and either returns an instance holding all of them or throws on
 * the first id not found. The references are final and are set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout listContainer;
    /**
     * bind only stores this reference and configures nothing on the list.
     */
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView emptyText;

    private ListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView itemList,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.listContainer = listContainer;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-suited layout params
        // and keeps root as the value bound; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(LayoutIds.N5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view breaks out to the exception below.
        do {
            id = Constants.Ti;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break;
            }
            id = Constants.qm;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break;
            }
            id = Constants.wL;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break;
            }
            id = Constants.F10;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break;
            }
            return new ListHeaderBinding((RelativeLayout) rootView, avatarImage, listContainer, itemList,
                    emptyText);
        } while (false);
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
