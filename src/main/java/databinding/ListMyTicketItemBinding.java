/*
 * Binds the views of the databinding_list_my_ticket_item layout. inflate builds the tree and
 * passes its root to bind, which looks up each child id in order and throws a NullPointerException
 * naming the first one that is missing. The root itself is not looked up. It is cast to
 * LinearLayout and stored twice, as rootView and rootLayout, so both fields always refer to the
 * same object, which getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the databinding_list_my_ticket_item layout, looked up by id.
 */
public final class ListMyTicketItemBinding {

    public final SimpleDraweeView avatarImage;

    public final LinearLayout cardView;

    public final AppCompatTextView countText;

    public final SimpleDraweeView coverImage;

    public final AppCompatTextView dateText;

    public final AppCompatTextView descriptionText;

    public final LinearLayout infoLayout;

    public final AppCompatTextView nameText;

    /**
     * Same object as rootView, because bind passes the single cast root for both constructor
     * parameters.
     */
    public final LinearLayout rootLayout;

    public final LinearLayout rootView;

    /**
     * Private; only bind calls it, and only after every lookup has returned a non-null view.
     */
    private ListMyTicketItemBinding(LinearLayout rootView, SimpleDraweeView avatarImage, LinearLayout cardView, AppCompatTextView countText, SimpleDraweeView coverImage, AppCompatTextView dateText, AppCompatTextView descriptionText, LinearLayout infoLayout, AppCompatTextView nameText, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.countText = countText;
        this.coverImage = coverImage;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ListMyTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListMyTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_list_my_ticket_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view of the wrong class under any id throws ClassCastException at its assignment rather
     * than the missing-id error.
     */
    @NonNull
    public static ListMyTicketItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming exactly the view that
        // was null. Lookups after that one do not run.
        missingId: {
            id = R.id.avatarImage;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.cardView;
            LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.coverImage;
            SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            // The last child lookup; the root needs no lookup because it is the view bind was
            // given.
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The root is the row itself, which the view holder takes as its item view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            // rootLayout fills both the rootView and rootLayout parameters. A root that is not a
            // LinearLayout has already thrown ClassCastException at the cast above.
            return new ListMyTicketItemBinding(rootLayout, avatarImage, cardView, countText, coverImage, dateText, descriptionText, infoLayout, nameText, rootLayout);
        }
        // Reached only by a break. The numeric id is turned into its resource name so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same LinearLayout as rootView and rootLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
