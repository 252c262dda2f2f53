/*
 * Wraps a layout whose RelativeLayout root holds one WrapContentDraweeView and gives typed access
 * to that image. Both inflate overloads end in bind, which looks the image up by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.WrapContentDraweeView;

public final class DraweeImageBinding {

    private final RelativeLayout root;

    public final WrapContentDraweeView imageView;

    private DraweeImageBinding(RelativeLayout rootView, WrapContentDraweeView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    /**
     * Passes a null parent and no attaching, so the returned tree has no parent and the inflater
     * has no parent to build layout params from.
     */
    public static DraweeImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DraweeImageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, so attachToParent true with a null
        // parent throws NullPointerException there.
        View inflate = layoutInflater.inflate(LayoutIds.draweeImage, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static DraweeImageBinding bind(View view) {
        int id = Constants.draweeImageView;
        WrapContentDraweeView wrapContentDraweeView = (WrapContentDraweeView) ViewBindings.findChildViewById(view, id);
        if (wrapContentDraweeView != null) {
            return new DraweeImageBinding((RelativeLayout) view, wrapContentDraweeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
