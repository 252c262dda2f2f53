/*
 * RecyclerView view holder whose setInfo takes comment stats and a comment view model; the
 * constructor and setInfo each reject null arguments through Kotlin Intrinsics checks.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.models.timeline.CommentViewModel;
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MemberPostMyCommentViewHolder extends RecyclerView.ViewHolder {

    public MemberPostMyCommentViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void setInfo(@NotNull UserCommentStatsInfo info, @NotNull CommentViewModel viewInfo) {
        // The parameters are checked in order, so a null info is reported before viewInfo is
        // examined.
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(viewInfo, "viewInfo");
    }
}
