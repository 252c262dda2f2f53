/*
 * Holds a RecyclerView row view after a null check on it; setInfo has an empty body, so calling it
 * leaves the row unchanged.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UpCommingLiveViewholder extends RecyclerView.ViewHolder {
    public UpCommingLiveViewholder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void setInfo() {
    }
}
