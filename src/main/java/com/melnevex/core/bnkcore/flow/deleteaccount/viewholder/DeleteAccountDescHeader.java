/*
 * RecyclerView view holder for the delete-account description header; its constructor and setInfo
 * each reject a null argument through Kotlin Intrinsics checks.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DeleteAccountDescHeader extends RecyclerView.ViewHolder {

    public DeleteAccountDescHeader(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void setInfo(@NotNull DeleteAccountAcknowledgeResponseInfo info) {
        // Throws when info is null, naming the parameter in the exception.
        Intrinsics.checkNotNullParameter(info, "info");
    }
}
