/*
 * Binds one studio ScheduleEvent to a list row. setInfo stores the event, then
 * setRecyclerViewAdapter builds a horizontal strip of member profiles taken from the UserManager
 * singleton, keeping only those whose id appears in the event's member-id list. setInfo then
 * splits the event date into parts, fills the day, month, title, place line and HTML description,
 * and wires the see-detail button. setOnScheduleClickListener must run before that button is
 * tapped, because the click handler requires a listener.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.controllers.UserManager;
import com.melnevex.core.bnkcore.flow.schedule.adapters.ScheduleCoverItemListAdapter;
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent;
import com.melnevex.core.bnkcore.interfaces.OnScheduleItemClickListener;
import com.melnevex.core.bnkcore.models.MemberProfile;
import com.melnevex.core.bnkcore.utils.DateTimeUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StudioItemViewHolder extends RecyclerView.ViewHolder {
    public StudioItemViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Nullable
    private ScheduleEvent studioItem;
    @Nullable
    private OnScheduleItemClickListener onStudioItemClick;

    /**
     * Creates a fresh adapter on every bind, so recycled rows never keep the member list of a
     * previous event. With no global member list or no event member ids, the strip is empty.
     */
    private void setRecyclerViewAdapter() {
        final ScheduleCoverItemListAdapter listAdapter = new ScheduleCoverItemListAdapter();
        boolean hasCover = false;
        ArrayList<MemberProfile> memberList = new ArrayList<>();
        if(UserManager.Companion.getINSTANCE().getMemberList() != null) {
            for(MemberProfile profile: UserManager.Companion.getINSTANCE().getMemberList()) {
                boolean isContain = false;
                if(studioItem != null && studioItem.getMemberIdList() != null)
                    isContain = CollectionsKt.contains(studioItem.getMemberIdList(), profile.getId() != null ? profile.getId().intValue() : null);
                if(isContain)
                    memberList.add(profile);
            }
        }
        // An empty match list gives the adapter an explicit empty list rather than the empty
        // ArrayList built above.
        hasCover = !memberList.isEmpty();
        if(hasCover) {
            listAdapter.setItemList(memberList);
        } else {
            listAdapter.setItemList(CollectionsKt.emptyList());
        }

        RecyclerView recyclerView = itemView.findViewById(R.id.listStudioItem_rv);
        // Members scroll horizontally in normal (not reversed) order.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(listAdapter);
    }

    public final void setInfo(@NotNull ScheduleEvent studioItem) {
        // Assigned first because setRecyclerViewAdapter reads this field rather than taking the
        // event as an argument.
        this.studioItem = studioItem;
        setRecyclerViewAdapter();


        String date = studioItem.getDate();
        // Splits on "-" into year, month and day pieces. A null date fails the following check,
        // and fewer than three pieces makes the get calls throw.
        List<String> dateList = date != null ? StringsKt.split(date, new String[]{"-"}, false, 0) : null;
        Intrinsics.checkNotNull(dateList);
        String year = dateList.get(0);
        String month = dateList.get(1);
        String day = dateList.get(2);

        TextView tvHashTag = this.itemView.findViewById(R.id.listStudioItem_tv_hashTag);
        TextView tvDay = this.itemView.findViewById(R.id.listStudioItem_tv_day);
        TextView tvMonth = this.itemView.findViewById(R.id.listStudioItem_tv_month);
        TextView tvTitle = this.itemView.findViewById(R.id.listStudioItem_tv_title);
        TextView tvSubTitle = this.itemView.findViewById(R.id.listStudioItem_tv_subTitle);
        TextView tvDescription = this.itemView.findViewById(R.id.listStudioItem_tv_description);
        LinearLayout layoutSeeDetail = this.itemView.findViewById(R.id.listStudioItem_layout_btn_see_detail);

        tvHashTag.setVisibility(View.GONE);
        tvDay.setText(day);
        // The month piece is parsed as an int, so "03" becomes 3; a non-numeric piece throws
        // NumberFormatException.
        tvMonth.setText(DateTimeUtils.INSTANCE.getMonthThailandFormatted(itemView.getContext(),Integer.parseInt(month)));
        tvTitle.setText(studioItem.getTitle());
        // Builds "from - to" followed by a fixed Thai phrase and the place name; any null part is
        // rendered as the text "null".
        tvSubTitle.setText(studioItem.getFrom() + " - " + studioItem.getTo() + " " + "พบกันที่ " + studioItem.getPlaceName());

        // API 24 and later require an explicit HTML mode; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.setText(Html.fromHtml(studioItem.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDescription.setText(Html.fromHtml(studioItem.getDescription()));
        }
        // The listener field is read when the button is clicked, not when the row is bound, so a
        // listener set after setInfo still takes effect. A null listener at click time throws.
        layoutSeeDetail.setOnClickListener(clickedView -> {
            OnScheduleItemClickListener onScheduleItemClickListener = this.onStudioItemClick;
            Intrinsics.checkNotNull(onScheduleItemClickListener);
            onScheduleItemClickListener.onClicked(clickedView.getId(), studioItem);
        });
    }

    public final void setOnScheduleClickListener(@NotNull OnScheduleItemClickListener onStudioItemClick) {
        Intrinsics.checkNotNullParameter(onStudioItemClick, "onStudioItemClick");
        this.onStudioItemClick = onStudioItemClick;
    }
}
