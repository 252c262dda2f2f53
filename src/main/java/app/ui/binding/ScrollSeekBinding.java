/*
 * Binds an inflated layout whose root is a LinearLayout to a ScrollView, an image view and a seek
 * bar. The inflate method creates the tree and passes the root to bind. Bind resolves the three
 * children in order and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollSeekBinding {
    /**
     * Returned by getRoot; set from the view passed to bind.
     */
    private final LinearLayout rootView;

    public final ScrollView scrollView;

    public final AppCompatImageView imageView;

    public final AppCompatSeekBar seekBar;

    private ScrollSeekBinding(LinearLayout rootView,
                              ScrollView scrollView,
                              AppCompatImageView imageView,
                              AppCompatSeekBar seekBar) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.seekBar = seekBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScrollSeekBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching happens below and requires
        // a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.scrollSeek, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScrollSeekBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.scrollSeekScroll;
            // A view of another type under this id throws ClassCastException; null passes the cast
            // and reaches the check.
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = Constants.scrollSeekImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.scrollSeekBar;
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // Reached only when all three children exist; the root must be a LinearLayout or this
            // cast throws.
            return new ScrollSeekBinding((LinearLayout) rootView, scrollView, imageView, seekBar);
        }
        // If the scroll view and image are found but the seek bar is not, id is
        // Constants.scrollSeekBar and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
