/*
 * Binds a footer layout with a RecyclerView, an image, two text views and a nested RelativeLayout.
 * inflate builds the tree from LayoutIds.listFooter, adds it to the parent if asked, and passes it
 * to bind. bind looks up the five children by ID in a fixed order and throws NullPointerException
 * on the first one that is absent. The result keeps the RelativeLayout root and each child as
 * final fields, so callers reach views through the binding instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ListFooterBinding {
    private final RelativeLayout root;

    public final RecyclerView listView;
    public final AppCompatTextView buttonText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final RelativeLayout footerLayout;

    private ListFooterBinding(
            RelativeLayout root,
            RecyclerView listView,
            AppCompatImageView iconImage,
            AppCompatTextView labelText,
            RelativeLayout footerLayout,
            AppCompatTextView buttonText
    ) {
        this.root = root;
        this.listView = listView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.buttonText = buttonText;
    }

    /**
     * Passing false to the inflater and calling addView afterwards lets parent supply layout
     * params without attaching the view early. parent may be null only while attachToParent is
     * false, because otherwise addView is called on it.
     */
    public static ListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listFooter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFooterBinding bind(View rootView) {
        int id = Constants.listView;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The ID constant is footerIconImage but the field is iconImage. A search for only one of
        // these names will miss the other.
        id = Constants.footerIconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.labelText;
        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.footerLayout;
        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = Constants.buttonText;
        AppCompatTextView buttonText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (buttonText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        // Each earlier cast fails the same way if a child at that ID has another class, so the XML
        // and these types must change together.
        return new ListFooterBinding((RelativeLayout) rootView, listView, iconImage, labelText, footerLayout, buttonText);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
