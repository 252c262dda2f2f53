/*
 * Binds a layout rooted at a RelativeLayout by finding an image, a linear layout, a recycler list
 * and a title text under it by id. inflate creates the tree from a layout id and passes it to
 * bind. bind nests one null check per lookup and builds the binding only when all four views are
 * present; otherwise it throws with the resource name of the lookup that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class FragmentProfileEventBinding {
    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final LinearLayout linearLayout;
    public final ImageView imageView;

    /**
     * The arguments come in a different order from the field declarations, and bind passes them in
     * this order.
     */
    private FragmentProfileEventBinding(RelativeLayout rootView, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public RelativeLayout getRootView() { return rootView; }

    public static FragmentProfileEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.recyclerListBinding11, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    public static FragmentProfileEventBinding bind(View rootView) {
        // id is overwritten before each lookup, so when control falls out of the nested ifs it
        // still holds the id that returned null. For example, if the image and linear layout are
        // found but the recycler is missing, Constants.recyclerListRecyclerView is the id named in
        // the message.
        int id;
        id = Constants.recyclerListImageView;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = Constants.recyclerListLinearLayout;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = Constants.recyclerListRecyclerView;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = Constants.recyclerListTitleText;
                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast only after all lookups succeed. A root that is not a
                        // RelativeLayout but has every child present therefore ends in
                        // ClassCastException here.
                        return new FragmentProfileEventBinding((RelativeLayout) rootView, imageView, linearLayout, recyclerView, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
