/*
 * Adapter for a list of gifts, each row inflated from list_send_gift_item. getItemCount reports 0
 * while giftList is null. adapterPosition marks the highlighted row: onBindViewHolder gives the
 * row at that index a pink rounded background and every other row a transition background. Tapping
 * a row sends the gift at that index, its index and categoryName to the registered listener, which
 * must be set before any tap. The inner holder's setInfo styles a row from a Skus item, using a
 * purple price button for special items and a gray one otherwise.
 */
package com.melnevex.core.bnkcore.share_component.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts;
import com.melnevex.core.bnkcore.share_component.models.Skus;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendGiftAdapter extends RecyclerView.Adapter<SendGiftAdapter.SendGiftItemViewHolder> {

    /**
     * Callback that receives the tapped item, its position and the adapter's category name.
     */
    public interface OnItemClickListener<T> {
        void onClicked(T item, int position, @NotNull String categoryName);
    }

    @Nullable
    private List<Gifts> giftList;
    /**
     * Starts at -1, which matches no bound position because positions start at 0, so no row is
     * highlighted at first.
     */
    private int adapterPosition = -1;
    @Nullable
    private OnItemClickListener<Gifts> mOnClickGiftItemListener;
    @NotNull
    private String categoryName = "";

    public final int getAdapterPosition() {
        return this.adapterPosition;
    }

    @Override
    public int getItemCount() {
        List<Gifts> giftList = this.giftList;
        return giftList != null ? giftList.size() : 0;
    }

    /**
     * Only stores the index and does not notify the adapter, so highlights change when rows are
     * next bound.
     */
    public final void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public final void setItemList(@NotNull Gifts gift) {
        Intrinsics.checkNotNullParameter(gift, "gift");
        this.notifyDataSetChanged();
    }

    public final void setOnClickListener(@NotNull OnItemClickListener<Gifts> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.mOnClickGiftItemListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull SendGiftAdapter.SendGiftItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConstraintLayout layoutBackground = holder.itemView.findViewById(R.id.sendGiftItem_layout_background);
        // Every branch sets a background, so a recycled row never keeps the highlight from its
        // previous position.
        if (position == this.adapterPosition)
            layoutBackground.setBackgroundResource(R.drawable.bg_button_round_transparen_small_corner_pink);
        else
            layoutBackground.setBackgroundResource(R.drawable.transision_bg);
        // The lambda captures the position seen at bind time. The listener and the list are read
        // when the click happens, and either being null throws.
        holder.itemView.setOnClickListener(view -> {
            OnItemClickListener<Gifts> listener = this.mOnClickGiftItemListener;
            Intrinsics.checkNotNull(listener);
            List<Gifts> gifts = this.giftList;
            Intrinsics.checkNotNull(gifts);
            listener.onClicked(gifts.get(position), position, this.categoryName);
        });
    }

    @Override
    @NotNull
    public SendGiftAdapter.SendGiftItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_send_gift_item, parent, false);
        return new SendGiftAdapter.SendGiftItemViewHolder(v);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public final class SendGiftItemViewHolder extends RecyclerView.ViewHolder {
        public SendGiftItemViewHolder(@Nullable View itemView) {
            super(itemView);
            Intrinsics.checkNotNull(itemView);
        }

        /**
         * Colors, icon, name and price all come from the Skus item. A null isSpecial value fails
         * the check before any styling is applied.
         */
        public final void setInfo(@NotNull Skus productGiftItem) {
            Intrinsics.checkNotNullParameter(productGiftItem, "productGiftItem");
            Boolean special = productGiftItem.isSpecial();
            Intrinsics.checkNotNull(special);
                // Special items get white price text on a purple button; others get dark text on a
                // gray button. Both branches set both values, so recycled rows are fully restyled.
                if (special) {
                    TextView tvGiftPrice = this.itemView.findViewById(R.id.sendGiftItem_tv_giftPrice);
                    tvGiftPrice.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.colorWhite));
                    LinearLayout layoutBgButton = this.itemView.findViewById(R.id.sendGiftItem_layout_bg_button);
                    layoutBgButton.setBackgroundResource(R.drawable.solid_round_purple);
                } else {
                    TextView tvGiftPrice = this.itemView.findViewById(R.id.sendGiftItem_tv_giftPrice);
                    tvGiftPrice.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.colorMainTextBlack));
                    LinearLayout layoutBgButton = this.itemView.findViewById(R.id.sendGiftItem_layout_bg_button);
                    layoutBgButton.setBackgroundResource(R.drawable.solid_round_gray);
                }
            SimpleDraweeView sendGiftItemDonate = this.itemView.findViewById(R.id.sendGifItem_donate);
            Intrinsics.checkNotNullExpressionValue(sendGiftItemDonate, "itemView.sendGifItem_donate");
            // Loads the icon through the project's resize helper instead of a plain setImageURI.
            KotlinExtensionFunctionKt.setResizeImageURI(sendGiftItemDonate, productGiftItem.getIconImageUrl());
            AppCompatTextView tvGiftName = this.itemView.findViewById(R.id.sendGiftItem_tv_giftName);
            tvGiftName.setText(productGiftItem.getName());
            TextView tvGiftPrice = this.itemView.findViewById(R.id.sendGiftItem_tv_giftPrice);
            Long tmpCoinPrice = productGiftItem.getCoinPrice();
            // A null coin price sets the text to null; otherwise toNumberFormat formats the Long.
            tvGiftPrice.setText(tmpCoinPrice != null ? KotlinExtensionFunctionKt.toNumberFormat(tmpCoinPrice) : null);
        }
    }

}
