/*
 * Binds an inflated layout whose root is a CardView to three children: a SimpleDraweeView, a text
 * view and a plain View. The inflate method creates the tree and passes its root to bind. Bind
 * looks the children up in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DraweeCardBinding {
    private final CardView rootView;

    public final SimpleDraweeView imageView;

    public final AppCompatTextView textView;

    public final View overlayView;

    private DraweeCardBinding(CardView rootView,
                              SimpleDraweeView imageView,
                              AppCompatTextView textView,
                              View overlayView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.overlayView = overlayView;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static DraweeCardBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params; attaching is done by hand below, and it
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.draweeCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DraweeCardBinding bind(View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Constants.draweeCardImage;
            SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = Constants.draweeCardText;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = Constants.draweeCardOverlay;
            // Not cast, so this child may be of any View class.
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // The root must be a CardView; otherwise this cast throws after all three lookups have
            // passed.
            return new DraweeCardBinding((CardView) rootView, imageView, textView, overlayView);
        }
        // For example, if the image is found but the text view is not, id is still
        // Constants.draweeCardText and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
