/*
 * Binds one music album record into a list row: the title text, the cover image set through the
 * shared setResizeImageURI helper, and a lock badge shown only while the album is not unlocked.
 */
package com.melnevex.core.bnkcore.flow.notification.view_holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MusicCardItemViewHolder extends RecyclerView.ViewHolder {
    public MusicCardItemViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }


    /**
     * Each child view is looked up by id on every call, and the badge visibility is set in both
     * branches, so a recycled row never keeps the previous album's badge state.
     */
    public final void setInfo(@NotNull MusicAlbumInfo mInfo) {
        Intrinsics.checkNotNullParameter(mInfo, "mInfo");
        ((AppCompatTextView) itemView.findViewById(R.id.musicCard_item_name)).setText(mInfo.getAlbumTitle());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.musicCard_item_image);
        Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "itemView.musicCard_item_image");
        KotlinExtensionFunctionKt.setResizeImageURI(simpleDraweeView, mInfo.getArtFileUrl());
        Boolean isUnlocked = mInfo.isUnlocked();
        // A null unlock flag throws here rather than being treated as locked.
        Intrinsics.checkNotNull(isUnlocked);
        if (isUnlocked) {
            ((AppCompatImageView) itemView.findViewById(R.id.musicCard_unlock_badge)).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) itemView.findViewById(R.id.musicCard_unlock_badge)).setVisibility(View.VISIBLE);
        }

    }

}
