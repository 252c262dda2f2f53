/*
 * Wraps an inflated item layout and holds typed references to its child views, so callers reach
 * them without repeated lookups. Callers either use inflate, which builds the layout and hands its
 * root to bind, or call bind on a root they already hold. bind needs five children and also takes
 * one optional child. The first required child that is absent stops the lookups and is reported as
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTheaterBoxBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView bioText;
    /**
     * The only reference that can be null, because bind stores whatever its lookup returns without
     * a check; callers must test it before use.
     */
    @Nullable
    public final AppCompatTextView statusText;

    private ItemTheaterBoxBinding(@NonNull View rootView, @NonNull SimpleDraweeView photoView,
            @NonNull LinearLayout infoLayout, @NonNull AppCompatImageView badgeIcon,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView bioText,
            @Nullable AppCompatTextView statusText) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.infoLayout = infoLayout;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.bioText = bioText;
        this.statusText = statusText;
    }

    @NonNull
    public View getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemTheaterBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the layout's layout_ attributes resolve against the parent's
        // LayoutParams. Forcing attachToRoot to false keeps the return value as the inflated root,
        // not the parent, so bind searches the item itself.
        View root = inflater.inflate(LayoutIds.Q7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTheaterBoxBinding bind(@NonNull View rootView) {
        // id holds the resource id of the most recent required lookup, so when a break leaves the
        // loop it names the view that was not found.
        int id;
        // The first missing view breaks out to the exception below.
        do {
            id = Constants.Xq;
            // The explicit cast means a view of the wrong type under this id fails with a
            // ClassCastException, not the missing-view exception.
            SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break;
            }
            id = Constants.Yq;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break;
            }
            id = Constants.Zq;
            AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break;
            }
            id = Constants.ar;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break;
            }
            id = Constants.br;
            AppCompatTextView bioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break;
            }
            // This view is optional in the layout and may be null.
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, Constants.cr);
            // Reached only when all five required lookups succeed; statusText is passed on as
            // found, null included.
            return new ItemTheaterBoxBinding(rootView, photoView, infoLayout, badgeIcon, nameText, bioText,
                    statusText);
        } while (false);
        // Resources.getResourceName gives the full package:type/entry name, so a failed bioText
        // lookup yields a message carrying the name of the id used for that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
