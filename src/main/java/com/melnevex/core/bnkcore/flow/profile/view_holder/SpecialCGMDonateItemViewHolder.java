/*
 * Fills one gift tile from a SKU: its name, its coin price, a pink or gray price button chosen by
 * the special flag, and a Lottie animation picked from a list of bundled file names. Special gifts
 * whose animation URL contains "music" or "campaign" swap the price button for a quantity badge.
 * The adapter supplies the file-name list on every bind.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.share_component.models.Skus;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;
import com.melnevex.core.bnkcore.utils.NumberUtils;
import com.melnevex.core.bnkcore.utils.extensions.ResourceExtensionKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecialCGMDonateItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The view goes through requireView before reaching the parent constructor, so a null view
     * throws before the holder is built.
     */
    public SpecialCGMDonateItemViewHolder(@Nullable View itemView) {
        super(requireView(itemView));
    }


    public final void setInfo(@NotNull Skus productGiftItem, @NotNull List<String> listAnimate) {
        Intrinsics.checkNotNullParameter(productGiftItem, "productGiftItem");
        Intrinsics.checkNotNullParameter(listAnimate, "listAnimate");
        Boolean isSpecial = productGiftItem.isSpecial();
        // A null special flag throws here instead of falling through to the gray style.
        Intrinsics.checkNotNull(isSpecial);
        ((TextView) itemView.findViewById(R.id.textView_badge_music_gift)).setVisibility(View.GONE);
        ((LinearLayout) itemView.findViewById(R.id.specialDonateItem_layout_bg_button)).setVisibility(View.VISIBLE);
        // The badge was hidden and the price button shown just above, so a recycled tile that last
        // held a music gift starts from the default layout.
        if (isSpecial) {
            ((TextView) itemView.findViewById(R.id.price)).setTextColor(ResourceExtensionKt.getColor(this, R.color.colorSoftBlack));
            ((LinearLayout) itemView.findViewById(R.id.specialDonateItem_layout_bg_button)).setBackgroundResource(R.drawable.bg_button_round_pink);
            ((TextView) itemView.findViewById(R.id.price)).setText(productGiftItem.getCoinPrice() == null ? null : KotlinExtensionFunctionKt.toNumberFormat(productGiftItem.getCoinPrice()));
            Intrinsics.checkNotNull(productGiftItem.getAnimationFileUrl());
            // Both are case-sensitive substring tests; on a match the quantity, shortened by
            // NumberUtils, is shown, and the price button turns INVISIBLE, so it still keeps its
            // space in the layout.
            if (StringsKt.contains(productGiftItem.getAnimationFileUrl(), "music", false) || StringsKt.contains(productGiftItem.getAnimationFileUrl(), "campaign", false)) {
                ((TextView) itemView.findViewById(R.id.textView_badge_music_gift)).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.textView_badge_music_gift)).setText(NumberUtils.INSTANCE.getShortNumberFormatted((float) productGiftItem.getQuantity().longValue()));
                ((LinearLayout) itemView.findViewById(R.id.specialDonateItem_layout_bg_button)).setVisibility(View.INVISIBLE);
            }

        } else {
            ((TextView) itemView.findViewById(R.id.price)).setTextColor(ResourceExtensionKt.getColor(this, R.color.colorSoftBlack));
            ((LinearLayout) itemView.findViewById(R.id.specialDonateItem_layout_bg_button)).setBackgroundResource(R.drawable.solid_round_gray);
            ((TextView) itemView.findViewById(R.id.price)).setText(productGiftItem.getCoinPrice() == null ? null : KotlinExtensionFunctionKt.toNumberFormat(productGiftItem.getCoinPrice()));
        }


        ((AppCompatTextView) itemView.findViewById(R.id.specialDonateItem_tv_giftName)).setText(productGiftItem.getName());
        // Pick the first bundled animation whose file name appears in the gift's animation URL
        String valueOfAnimator = null;
        // The scan runs in list order, so a URL ending in "s-gift-53.json" selects that entry; a
        // URL containing none of the names leaves valueOfAnimator null.
        for (String sValueOfArray : listAnimate) {
            Intrinsics.checkNotNull(productGiftItem.getAnimationFileUrl());
            if (StringsKt.contains(productGiftItem.getAnimationFileUrl(), sValueOfArray, false)) {
                valueOfAnimator = sValueOfArray;
                break;
            }

        }

        // With no match, setAnimation is not called and the view is cleared of any animation it
        // already held.
        if (valueOfAnimator != null) {
            ((LottieAnimationView) itemView.findViewById(R.id.imageView_special_donate)).setAnimation(valueOfAnimator);
        } else {
            ((LottieAnimationView) itemView.findViewById(R.id.imageView_special_donate)).cancelAnimation();
            ((LottieAnimationView) itemView.findViewById(R.id.imageView_special_donate)).setImageDrawable(null);
        }


    }

    /**
     * Used from the constructor, where no statement may run before the super call.
     */
    private static View requireView(@Nullable View view) {
        Intrinsics.checkNotNull(view);
        return view;
    }
}
