/*
 * Wraps an inflated image-slider layout and gives typed references to its root, a left and a right
 * arrow image, and a view pager. inflate builds the view and ends in bind, which can also take an
 * existing view; bind either returns an instance with every child found or throws naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ImageSliderBinding {
    /**
     * Same object as the one getRoot returns, since bind casts rootView for both.
     */
    public final RelativeLayout container;

    public final ImageView leftArrow;

    public final ImageView rightArrow;

    public final ViewPager pager;

    private final RelativeLayout root;

    private ImageSliderBinding(final RelativeLayout root, final RelativeLayout container,
            final ImageView leftArrow, final ImageView rightArrow, final ViewPager pager) {
        this.root = root;
        this.container = container;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.pager = pager;
    }

    public static ImageSliderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Passes false so the call returns the layout's own root rather than parent, then attaches
        // it by hand; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.imageSlider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageSliderBinding bind(View rootView) {
        // Leaves the block with id set to the first view that was not found.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = Constants.imageSliderLeftArrow;
            ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }

            id = Constants.imageSliderRightArrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = Constants.imageSliderPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new ImageSliderBinding((RelativeLayout) rootView, container,
                                          leftArrow, rightArrow, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
