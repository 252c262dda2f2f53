/*
 * Inflates the single-text item layout, or wraps one already inflated, and gives callers its title
 * text view and its root linear layout. inflate always inflates detached, adds the view to the
 * parent only when asked, then hands it to bind, which throws if the title view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTextBinding {
    public final AppCompatTextView titleText;

    private final LinearLayout rootLayout;

    private ItemTextBinding(final LinearLayout rootLayout, final AppCompatTextView appCompatTextView) {
        this.rootLayout = rootLayout;
        this.titleText = appCompatTextView;
    }

    public static ItemTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean z) {
        // Inflated unattached so that adding it is controlled only by z; when z is true, viewGroup
        // must be non-null or addView throws.
        final View inflater  = layoutInflater.inflate(LayoutIds.item_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    public static ItemTextBinding bind(final View view) {
        final int title_text = Constants.item_text_title;
        final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, title_text);
        if (appCompatTextView != null) {
            // The cast requires the inflated root to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            return new ItemTextBinding((LinearLayout) view, appCompatTextView);
        }
        // The message gives the resource name of the missing ID rather than its raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(title_text)));
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
