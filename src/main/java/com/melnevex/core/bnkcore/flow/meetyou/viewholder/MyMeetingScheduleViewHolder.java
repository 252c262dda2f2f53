/*
 * Binds one greeting redemption record to a list row. It looks up the matching member in the
 * UserManager member list for name, subtitle and border, fills in the reference code, type, ticket
 * status and status icon, and then styles the row by whether the expiry date has passed. The
 * make-greeting button either opens ChooseScriptActivity with redeem and member data, or posts a
 * MakeVideoGreetingEvent on the default EventBus for a subscriber to handle. setInfo runs the
 * whole bind, including the expiry styling, and it replaces the click listener each time, so a
 * recycled row takes on the new record's state.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.controllers.UserManager;
import com.melnevex.core.bnkcore.event.MakeVideoGreetingEvent;
import com.melnevex.core.bnkcore.flow.greeting.activity.ChooseScriptActivity;
import com.melnevex.core.bnkcore.models.MemberProfile;
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo;
import com.melnevex.core.bnkcore.utils.DateTimeUtils;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;
import com.melnevex.core.bnkcore.utils.extensions.ResourceExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class MyMeetingScheduleViewHolder extends RecyclerView.ViewHolder {
    public MyMeetingScheduleViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * Each branch sets the button's enabled flag, text colour and background, plus the date text
     * and its colour. Because both branches set all of these, a recycled row never keeps the other
     * branch's look.
     */
    private final void setExpiredDate(final String expiredDate) throws ParseException {
        // compareTo <= 0 means today is on or before the expiry. When today equals the expiry day,
        // compareTo returns 0 and the row stays active; on any later day it is positive and the
        // else branch disables the button.
        if (DateTimeUtils.INSTANCE.getTodayDate().compareTo(KotlinExtensionFunctionKt.toLocalDate(expiredDate).toDate()) <= 0) {
            View convertView = this.itemView;
            AppCompatTextView textView_expire_date_ = (AppCompatTextView) convertView.findViewById(R.id.text_expire_date);
            if (textView_expire_date_ != null) {
                DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
                Context context = convertView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");

                // The label is the formatted date followed by the day time taken from the raw
                // expiry string. The else branch builds the same text and differs only in the
                // prefix.
                String thaiDate = dateTimeUtils.getNormalDateFormat(context, dateTimeUtils.formatDate(expiredDate));
                Context time = convertView.getContext();
                Intrinsics.checkNotNullExpressionValue(time, "context");
                textView_expire_date_.setText("Expiry Date : " + thaiDate + " " + dateTimeUtils.getDayTime(time, expiredDate));
            }

            Button btn_make_greeting = (AppCompatButton) convertView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setEnabled(true);

            btn_make_greeting = (AppCompatButton) convertView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setTextColor(ContextCompat.getColor(convertView.getContext(), android.R.color.black));

            btn_make_greeting = (AppCompatButton) convertView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.button_yellow_bg));

            TextView textView_expire_date = (AppCompatTextView) convertView.findViewById(R.id.text_expire_date);
            if (textView_expire_date != null)
                textView_expire_date.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.colorSoftBlack));

        } else {
            // The expired state shows a disabled grey button and red date text.
            Button btn_make_greeting = (AppCompatButton) this.itemView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setEnabled(false);

            btn_make_greeting = (AppCompatButton) this.itemView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.color_disable_text_button));

            btn_make_greeting = (AppCompatButton) this.itemView.findViewById(R.id.btn_make_greeting);
            if (btn_make_greeting != null)
                btn_make_greeting.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.button_grey_bg));

            TextView textView_expire_date = (AppCompatTextView) this.itemView.findViewById(R.id.text_expire_date);
            if (textView_expire_date != null)
                textView_expire_date.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.colorRed));

            View view = this.itemView;
            AppCompatTextView textView_expire_date_ = (AppCompatTextView) view.findViewById(R.id.text_expire_date);
            if (textView_expire_date_ != null) {
                DateTimeUtils dateTimeUtils = DateTimeUtils.INSTANCE;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");

                String thaiDate = dateTimeUtils.getNormalDateFormat(context, dateTimeUtils.formatDate(expiredDate));
                Context time = view.getContext();
                Intrinsics.checkNotNullExpressionValue(time, "context");
                textView_expire_date_.setText("Expired : " + thaiDate + " " + dateTimeUtils.getDayTime(time, expiredDate));
            }

        }


    }

    public final void setInfo(@NotNull final GreetingMyInfo info) throws ParseException {
        Intrinsics.checkNotNullParameter(info, "info");
        View convertView = this.itemView;

        // Linear search for the first member whose id equals the record's member id. areEqual
        // compares with null handling, so two null ids count as a match. If the list is null or
        // nothing matches, member stays null and the name and subtitle below are set to null text.
        Iterable<MemberProfile> memberList = UserManager.Companion.getINSTANCE().getMemberList();
        MemberProfile member = null;
        if (memberList != null) {
            for (MemberProfile member1 : memberList) {
                if (Intrinsics.areEqual(member1.getId(), info.getMemberId())) {
                    member = member1;
                    break;
                }
            }
        }

        SimpleDraweeView img_member = (SimpleDraweeView) convertView.findViewById(R.id.img_member);
        if (img_member != null)
            KotlinExtensionFunctionKt.setResizeImageURI(img_member, info.getMemberImageUrl());

        img_member = (SimpleDraweeView) convertView.findViewById(R.id.img_member);
        // -1 is passed when no member was found or the found member has a null id.
        if (img_member != null)
            KotlinExtensionFunctionKt.setBorderColor(img_member, convertView.getContext(), member == null ? -1 : member.getId() == null ? -1 : member.getId());

        TextView text_member_name = (AppCompatTextView) convertView.findViewById(R.id.text_member_name);
        if (text_member_name != null)
            text_member_name.setText(member == null ? null : member.getDisplayName());

        TextView text_fullname_member = (AppCompatTextView) convertView.findViewById(R.id.text_fullname_member);
        if (text_fullname_member != null)
            text_fullname_member.setText(member == null ? null : member.getSubtitle());

        TextView text_ref_num = (AppCompatTextView) convertView.findViewById(R.id.text_ref_num);
        if (text_ref_num != null)
            text_ref_num.setText("Ref. Number : " + info.getRefCode());

        TextView text_type = (AppCompatTextView) convertView.findViewById(R.id.text_type);
        if (text_type != null)
            text_type.setText(info.getGreetingTypeName());

        TextView text_status = (AppCompatTextView) convertView.findViewById(R.id.text_status);
        // With no ticket amount the status reads just "Redeemed"; otherwise the formatted ticket
        // units are placed on a line above "Redeemed".
        if (text_status != null)
            text_status.setText(info.getTicketAmount() == null ? "Redeemed" : KotlinExtensionFunctionKt.ticketUnits(info.getTicketAmount(), true) + "\nRedeemed");

        // A value of -1 means no icon, which clears the image below.
        int stsImg = info.greetingIcon();

        AppCompatImageView img_status = (AppCompatImageView) convertView.findViewById(R.id.img_status);
        // Unlike the other views, img_status is used without a null check, so the row layout must
        // contain it.
        img_status.setImageDrawable(stsImg != -1 ? ContextCompat.getDrawable(ResourceExtensionKt.requireContext(this), stsImg) : null);

        String expireAt = info.getExpireAt();
        // checkNotNull throws on a null expiry before the expiry styling and the click listener
        // are applied.
        Intrinsics.checkNotNull(expireAt);
        setExpiredDate(expireAt);

        AppCompatButton btn_make_greeting = (AppCompatButton) convertView.findViewById(R.id.btn_make_greeting);
        // The lambda captures this bind's info, and setOnClickListener replaces any earlier
        // listener, so a rebound row acts on its current record.
        if (btn_make_greeting != null)
            btn_make_greeting.setOnClickListener(view -> {
                // Both flags are nullable Booleans, and areEqual with true treats null as false.
                // The dialog flag is checked first, so it wins when both are true. If neither is
                // true, the tap does nothing.
                if (Intrinsics.areEqual(info.isRequireDialog(), true)) { //Open ChooseScriptActivity
                    Context context1 = convertView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "context");

                    Bundle bundle = new Bundle();
                    // Missing ids are sent as -1. isAudioOnly is added only when it is non-null,
                    // so the activity finds no key rather than false.
                    bundle.putLong("redeemId", info.getId() == null ? -1 : info.getId());
                    bundle.putLong("memberId", info.getMemberId() == null ? -1 : info.getMemberId());
                    bundle.putString("memberImageUrl", info.getMemberImageUrl());
                    if (info.isAudioOnly() != null) bundle.putBoolean("isAudioOnly", info.isAudioOnly());

                    Intent intent = new Intent(context1, ChooseScriptActivity.class);
                    intent.putExtras(bundle);
                    context1.startActivity(intent);
                } else if (Intrinsics.areEqual(info.isRequireVideo(), true)) {

                    // Block repeated taps for a short moment
                    view.setEnabled(false);
                    // new Handler() with no argument uses the looper of the calling thread, which
                    // is the main thread during a click callback, so the button is re-enabled
                    // there 500 ms later.
                    new Handler().postDelayed(() -> {
                        view.setEnabled(true);
                    }, 500);

                    // The event carries the member id then the redeem id, each -1 when null. It
                    // has an effect only if some subscriber is registered on the default bus.
                    EventBus.getDefault().post(
                            new MakeVideoGreetingEvent(info.getMemberId() == null ? -1 : info.getMemberId(),
                                    info.getId() == null ? -1 : info.getId()
                            )
                    );
                }
            });

    }
}
