/*
 * Gathers the redeem-code layout's three LinearLayout sections and its image into one object,
 * under a FrameLayout root. Every inflate path passes through bind, which tries the ids in the
 * order badge, content, footer, image. The first id that is not found makes bind throw a
 * NullPointerException carrying that id's resource name. The views after it are not looked up.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the bindings_global_redeem_code layout, looked up by id.
 */
public final class GlobalRedeemCodeBinding {

    public final LinearLayout badgeLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final AppCompatImageView imageView;

    public final FrameLayout rootView;

    private GlobalRedeemCodeBinding(FrameLayout rootView, LinearLayout badgeLayout, LinearLayout contentLayout, LinearLayout footerLayout, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
    }

    @NonNull
    public static GlobalRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalRedeemCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bindings_global_redeem_code, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException after the
        // layout was already inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalRedeemCodeBinding bind(@NonNull View rootView) {
        int id;
        // For example, if contentLayout is absent, id holds R.id.contentLayout at the break, and
        // footerLayout and imageView are never searched.
        missingId: {
            id = R.id.badgeLayout;
            LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast runs only after all four lookups succeed. A non-FrameLayout root throws
            // ClassCastException rather than the missing-view error.
            return new GlobalRedeemCodeBinding((FrameLayout) rootView, badgeLayout, contentLayout, footerLayout, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
