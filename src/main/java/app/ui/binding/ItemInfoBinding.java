/*
 * Holds typed references to the children of an info row rooted in a LinearLayout: an image, a
 * detail RelativeLayout and four text views. Both inflate overloads create a fresh tree and pass
 * it to bind. bind resolves all six children in a fixed order and either returns a fully populated
 * binding or throws, naming the first child not found. The fields are final and set once in the
 * private constructor, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ItemInfoBinding {
    private final LinearLayout root;

    public final AppCompatImageView imageView;

    public final RelativeLayout detailLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView footerText;

    private ItemInfoBinding(LinearLayout root, AppCompatImageView imageView,
            RelativeLayout detailLayout, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView valueText,
            AppCompatTextView footerText) {
        this.root = root;
        this.imageView = imageView;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no container to derive layout params from. The root
        // gets none until something adds it to a container.
        return inflate(inflater, null, false);
    }

    public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.F0, parent, false);
        // attachToParent true needs a non-null parent; the one-argument overload never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInfoBinding bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // Lookups search below rootView, not rootView itself. A child found with a different type
        // fails with ClassCastException at its cast, not with the missing-view error.
        missingId: {
            id = Constants.q2;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.iA;
            RelativeLayout detailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = Constants.Xd0;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.Yd0;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Constants.fe0;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Constants.ge0;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Example: if the image, detail layout and title are found but the subtitle is not,
            // the block breaks with id holding the subtitle's id and this line is never reached.
            // When all six are found, the root is cast to LinearLayout here.
            return new ItemInfoBinding((LinearLayout) rootView, imageView, detailLayout, titleText, subtitleText, valueText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
