/*
 * Holds the four required child views of the databinding_activity_transfer_ticket_by_id layout
 * beneath a FrameLayout root. inflate builds the tree and hands it to bind. bind finds each child
 * by id in field order and either returns a fully populated holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_activity_transfer_ticket_by_id layout, looked up by id.
 */
public final class ActivityTransferTicketByIdBinding {

    public final AppCompatButton transferTicketByIdBtnSubmit;

    public final AppCompatEditText transferTicketByIdEdtWalletCode;

    public final LinearLayout transferTicketByIdLayoutBtnBack;

    /**
     * Typed as plain View, so callers must cast it to use any widget-specific API; its lookup can
     * fail only when the id is absent.
     */
    public final View transferTicketByIdTvScanQr;

    public final FrameLayout rootView;

    /**
     * Private, so only bind creates instances. Its argument order must match these parameters,
     * since nothing but position ties each view to its field.
     */
    private ActivityTransferTicketByIdBinding(FrameLayout rootView, AppCompatButton transferTicketByIdBtnSubmit, AppCompatEditText transferTicketByIdEdtWalletCode, LinearLayout transferTicketByIdLayoutBtnBack, View transferTicketByIdTvScanQr) {
        this.rootView = rootView;
        this.transferTicketByIdBtnSubmit = transferTicketByIdBtnSubmit;
        this.transferTicketByIdEdtWalletCode = transferTicketByIdEdtWalletCode;
        this.transferTicketByIdLayoutBtnBack = transferTicketByIdLayoutBtnBack;
        this.transferTicketByIdTvScanQr = transferTicketByIdTvScanQr;
    }

    @NonNull
    public static ActivityTransferTicketByIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferTicketByIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attach stays false; the addView below then needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.databinding_activity_transfer_ticket_by_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferTicketByIdBinding bind(@NonNull View rootView) {
        // Left at the id of the failing lookup when a break leaves the block, so the message names
        // that view.
        int id;
        missingId: {
            id = R.id.transferTicketByIdBtnSubmit;
            AppCompatButton transferTicketByIdBtnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (transferTicketByIdBtnSubmit == null) {
                break missingId;
            }
            // A wallet-code field that is missing or is not an AppCompatEditText stops bind here,
            // with NullPointerException or ClassCastException respectively.
            id = R.id.transferTicketByIdEdtWalletCode;
            AppCompatEditText transferTicketByIdEdtWalletCode = ViewBindings.findChildViewById(rootView, id);
            if (transferTicketByIdEdtWalletCode == null) {
                break missingId;
            }
            id = R.id.transferTicketByIdLayoutBtnBack;
            LinearLayout transferTicketByIdLayoutBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (transferTicketByIdLayoutBtnBack == null) {
                break missingId;
            }
            id = R.id.transferTicketByIdTvScanQr;
            View transferTicketByIdTvScanQr = ViewBindings.findChildViewById(rootView, id);
            if (transferTicketByIdTvScanQr == null) {
                break missingId;
            }
            // Every child is non-null here; only the FrameLayout cast on the root can still fail.
            return new ActivityTransferTicketByIdBinding((FrameLayout) rootView, transferTicketByIdBtnSubmit, transferTicketByIdEdtWalletCode, transferTicketByIdLayoutBtnBack, transferTicketByIdTvScanQr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
