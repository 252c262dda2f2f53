/*
 * Wraps one schedule row view for a RecyclerView and keeps two nullable slots, a click listener
 * and the ScheduleEvent for that row; it implements View.OnClickListener so the holder itself can
 * be set as a view's click handler.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent;
import com.melnevex.core.bnkcore.interfaces.OnScheduleItemClickListener;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Nullable
    private OnScheduleItemClickListener onScheduleItemClick;
    @Nullable
    private ScheduleEvent scheduleItem;

    /**
     * The inflated row is handed to RecyclerView.ViewHolder, which exposes it as itemView.
     */
    public ScheduleItemViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(@Nullable View view) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
