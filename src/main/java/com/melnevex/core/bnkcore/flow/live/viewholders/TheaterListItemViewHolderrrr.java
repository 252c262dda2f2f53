/*
 * Holds a RecyclerView row view and adds no binding of its own; the constructor rejects a null
 * view before passing it to the base holder.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TheaterListItemViewHolderrrr extends RecyclerView.ViewHolder {
    public TheaterListItemViewHolderrrr(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
