/*
 * Wraps an inflated row whose root is a RelativeLayout and exposes its title, check box, image and
 * subtitle as final fields. Callers either call inflate, which builds the tree and passes it to
 * bind, or call bind on a view that already exists. bind resolves each child once, so a binding it
 * returns never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class CheckableItemBinding {
    private final RelativeLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatCheckBox checkBox;

    public final SimpleDraweeView avatarImage;

    public final AppCompatTextView subtitleText;

    private CheckableItemBinding(RelativeLayout root, AppCompatTextView titleText,
            AppCompatCheckBox checkBox, SimpleDraweeView avatarImage,
            AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; the view is added below only on request. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.t8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableItemBinding bind(View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // id is set before each lookup, so after a break out of this block it still holds the id
        // that failed, and the code after the block reports that one.
        missingId: {
            id = Constants.fx;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.gx;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = Constants.hx;
            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = Constants.ix;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // RelativeLayout throws ClassCastException here instead of the missing-view error.
            return new CheckableItemBinding((RelativeLayout) rootView, titleText, checkBox, avatarImage, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
