/*
 * Fills a theater playback row from a TheaterRecommendedPlaybackInfo: title, a live date
 * reformatted through DateTimeUtils, the live-at time, a shortened watch count with a " views"
 * suffix, and an image loaded by URL into a Fresco SimpleDraweeView.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo;
import com.melnevex.core.bnkcore.utils.DateTimeUtils;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;

import org.jetbrains.annotations.NotNull;

public final class TheaterPlaybackItemViewHolder extends RecyclerView.ViewHolder {

    public TheaterPlaybackItemViewHolder(@NotNull View itemView) {
        super(itemView);
    }


    /**
     * ParseException is declared because formatDate can throw while reading the live date.
     */
    public final void setInfo(@NotNull TheaterRecommendedPlaybackInfo info) throws ParseException {
        Intrinsics.checkNotNullParameter(info, "info");
        View itemView = this.itemView;
        if (itemView != null) {


            TextView tvName = itemView.findViewById(R.id.theater_playback_name);
            tvName.setText(info.getTitle());
            TextView tvDate = itemView.findViewById(R.id.theater_playback_date);
            DateTimeUtils dateTime = DateTimeUtils.INSTANCE;
            Context ctx = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "context");
            // A null live date is passed as an empty string. formatDate's result is then turned
            // into the app's normal display form using the row's context.
            tvDate.setText(dateTime.getNormalDateFormat(ctx,dateTime.formatDate(info.getLiveDate() != null ? info.getLiveDate() : "")));
            TextView tvTime = itemView.findViewById(R.id.theater_playback_liveat);
            tvTime.setText(info.getLiveAt());
            TextView tvView = itemView.findViewById(R.id.theater_playback_view);
            // A null total watch time is concatenated as "null views"; otherwise toShortFormat
            // shortens the count before the suffix is added.
            tvView.setText((info.getTotalWatchTime() != null ? KotlinExtensionFunctionKt.toShortFormat(info.getTotalWatchTime().longValue()) : null) + " views");
            SimpleDraweeView imageTheaterPlaybackItem = itemView.findViewById(R.id.theater_playback_image);
            imageTheaterPlaybackItem.setImageURI(info.getImageFileUrl());
            LinearLayout layout = itemView.findViewById(R.id.theater_playback_layout_buy_now);

        }
    }

}
