/*
 * Holds a row view for a RecyclerView without binding any data; its constructor only rejects a
 * null view.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TestTheaterViewHolder extends RecyclerView.ViewHolder {
    public TestTheaterViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
