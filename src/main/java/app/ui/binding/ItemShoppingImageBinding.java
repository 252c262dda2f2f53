/*
 * Binds a RelativeLayout-rooted layout holding one required SimpleDraweeView, stored as photoView.
 * inflate creates the layout and hands it to bind, which throws a NullPointerException naming the
 * id when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingImageBinding {
    private final RelativeLayout root;

    public final SimpleDraweeView photoView;

    private ItemShoppingImageBinding(RelativeLayout root, SimpleDraweeView photoView) {
        this.root = root;
        this.photoView = photoView;
    }

    public static ItemShoppingImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is false so the inflater returns the new view itself; it is added to root
        // by hand only when asked, which needs root to be non-null.
        View view = inflater.inflate(LayoutIds.avatar_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ItemShoppingImageBinding bind(View view) {
        int id = ViewIds.photo_view;
        SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (photoView != null) {
            return new ItemShoppingImageBinding((RelativeLayout) view, photoView);
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
