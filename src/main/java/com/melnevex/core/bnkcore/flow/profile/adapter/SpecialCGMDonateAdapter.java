/*
 * Feeds a list of gift SKUs into a RecyclerView, one donate tile per item, and marks the tile at
 * adapterPosition with a pink background and a playing Lottie animation. Callers load items with
 * setItemList, choose the marked index with setAdapterPosition and register a click listener. Each
 * tap is passed back with the item, its index and the pager page the list was loaded for. The
 * select and unselected indexes are only stored here for callers to read back.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.flow.profile.view_holder.SpecialCGMDonateItemViewHolder;
import com.melnevex.core.bnkcore.models.UserGiftsInfo;
import com.melnevex.core.bnkcore.share_component.models.Skus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecialCGMDonateAdapter extends RecyclerView.Adapter<SpecialCGMDonateItemViewHolder> {
    @Nullable
    private List<UserGiftsInfo> userGiftList = CollectionsKt.emptyList();
    private int pagerPosition;
    @NotNull
    private String categoryName = "";

    @Nullable
    private OnItemClickListener<Skus> mOnClickGiftItemListener;

    private boolean isSpecial;
    @Nullable
    private List<Skus> giftList;
    /**
     * -1 matches no row, so nothing is marked until a caller sets a valid index.
     */
    private int adapterPosition = -1;
    @NotNull
    private String tabType = "";
    private int selectPosition = -1;
    /**
     * Besides its setter, only onBindViewHolder writes this, storing the index of the row it just
     * drew as marked.
     */
    private int unselectedPosition = -1;

    @NotNull
    private List<String> listAnimate = CollectionsKt.emptyList();

    public final int getAdapterPosition() {
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItemList has run.
        return giftList == null ? 0 : giftList.size();
    }

    public final int getSelectPosition() {
        return selectPosition;
    }

    @NotNull
    public final String getTabType() {
        return tabType;
    }

    public final int getUnselectedPosition() {
        return unselectedPosition;
    }

    public final void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Replaces the whole list and redraws every row; pagerPosition is kept once for the batch and
     * echoed in every click callback.
     */
    public final void setItemList(@NotNull List<Skus> giftList, int pagerPosition) {
        Intrinsics.checkNotNullParameter(giftList, "giftList");
        this.giftList = giftList;
        this.pagerPosition = pagerPosition;
        notifyDataSetChanged();
    }

    public final void setOnClickListener(@NotNull OnItemClickListener<Skus> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        mOnClickGiftItemListener = onClickListener;
    }

    public final void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public final void setTabType(@NotNull String tabType) {
        Intrinsics.checkNotNullParameter(tabType, "<set-?>");
        this.tabType = tabType;
    }

    public final void setUnselectedPosition(int unselectedPosition) {
        this.unselectedPosition = unselectedPosition;
    }


    @Override
    public void onBindViewHolder(@NotNull SpecialCGMDonateItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((LottieAnimationView) holder.itemView.findViewById(R.id.imageView_special_donate)).cancelAnimation();
        // The recycled view's running animation is cancelled just before this; the file-name list
        // is then rebuilt on each bind and handed to the view holder, which matches it against the
        // gift's animation URL.
        listAnimate = CollectionsKt.listOf("s-gift-52.json", "s-gift-53.json", "s-gift-54.json", "s-gift-55.json", "s-gift-56.json", "s-gift-57.json", "s-gift-58.json", "s-gift-59.json", "s-gift-60.json", "s-gift-61.json", "s-gift-62.json", "s-gift-63.json", "s-gift-64.json", "s-gift-65.json", "s-gift-66.json", "s-gift-67.json", "s-gift-68.json", "s-gift-69.json", "s-gift-70.json", "s-gift-71.json", "s-gift-72.json", "s-gift-73.json", "s-gift-74.json", "s-gift-75.json", "s-gift-78.json", "s-gift-79.json", "s-gift-80.json", "s-gift-81.json", "s-gift-82.json", "s-gift-83.json", "s-gift-84.json", "s-gift-85.json", "s-gift-86.json", "s-gift-87.json", "s-gift-88.json", "s-gift-89.json", "s-gift-91.json", "s-gift-92.json", "s-gift-93.json", "s-gift-94.json", "s-gift-95.json", "s-gift-96.json");
        Intrinsics.checkNotNull(giftList);
        holder.setInfo(giftList.get(position), listAnimate);
        // Every other row is reset to transparent so a recycled view drops a stale mark. For
        // example, with adapterPosition 2, binding row 2 plays its animation while binding row 5
        // clears the background.
        if (position == adapterPosition) {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.specialDonateItem_layout_background)).setBackgroundResource(R.drawable.bg_button_round_transparen_small_corner_pink);
            ((LottieAnimationView) holder.itemView.findViewById(R.id.imageView_special_donate)).playAnimation();
            unselectedPosition = position;
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.specialDonateItem_layout_background)).setBackgroundResource(R.drawable.transparent_color);
        }
        // The lambda captures this bind's position and reads the list again at tap time;
        // setOnClickListener must have been called before any tap, since a null listener fails
        // checkNotNull.
        holder.itemView.setOnClickListener(view -> {
            Intrinsics.checkNotNull(mOnClickGiftItemListener);
            Intrinsics.checkNotNull(giftList);
            mOnClickGiftItemListener.onClicked(giftList.get(position), position, pagerPosition);
        });
    }

    @NotNull
    @Override
    public SpecialCGMDonateItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SpecialCGMDonateItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_donate_item_view, parent, false));
    }

    /**
     * Receives the tapped item, its row index and the page index given to setItemList.
     */
    public interface OnItemClickListener<T> {
        void onClicked(T t, int position, int pagerPosition);
    }
}
