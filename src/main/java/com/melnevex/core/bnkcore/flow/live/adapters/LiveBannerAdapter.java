/*
 * Binds each ScheduleModelInfo in the inherited item list to an inflated banner view, showing the
 * member name, loading the image from its URL, applying a border based on the member id, and
 * wiring a click handler. The superclass calls inflateView and then bindView, and both use its
 * context and itemList fields. The click handler looks up mListener when the tap happens, so a
 * listener set after binding still receives clicks.
 */
package com.melnevex.core.bnkcore.flow.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asksira.loopingviewpager.a;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.m0.g.b_2;
import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo;
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener;
import com.melnevex.core.bnkcore.utils.KotlinExtensionFunctionKt;

import j.e0.d.o;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveBannerAdapter extends a<ScheduleModelInfo> {
    /**
     * A null listener means taps on bound banners are ignored.
     */
    @Nullable
    private OnItemClickListener<ScheduleModelInfo> mListener;
    @NotNull
    private final i.a.a.a.a postprocessor;

    public LiveBannerAdapter(@NotNull Context context, @NotNull List<ScheduleModelInfo> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        o.f(context, "context");
        o.f(itemList, "itemList");
        this.postprocessor = new i.a.a.a.a(context,50);
    }

    @Override
    @NotNull
    protected View inflateView(int viewType, @Nullable ViewGroup container, int listPosition) {
        // The container is passed as parent with attachToRoot false, so the root's layout params
        // are resolved against the container while attaching is left to the caller.
        View view = LayoutInflater.from(this.context).inflate(R.layout.live_banner_item_layout, container, false);
        o.e(view, "from(context).inflate(R.layout.live_banner_item_layout, container, false)");
        return view;
    }

    @Override
    protected void bindView(@Nullable final View convertView, final int listPosition, int viewType) {
        // convertView may be null, and every lookup below is guarded. With a null view, binding
        // does nothing and no click handler is installed.
        TextView memberNameView = convertView == null ? null : (TextView) convertView.findViewById(R.id.textView_member_name);
        if (memberNameView != null)
            memberNameView.setText(itemList.get(listPosition).getName());

        // A new hierarchy is built for each bind and set on the view before the image URI is
        // assigned below.
        com.facebook.m0.g.a hierarchy = b_2.u(context.getResources()).y(0).a();

        SimpleDraweeView draweeView = convertView == null ? null : (SimpleDraweeView) convertView.findViewById(R.id.simpleDraweeView);
        if (draweeView != null)
            draweeView.setHierarchy(hierarchy);

        if (convertView != null) {
            SimpleDraweeView simpleDraweeView = convertView.findViewById(R.id.simpleDraweeView);
            if (simpleDraweeView != null) {
                KotlinExtensionFunctionKt.setResizeSmallImageURI(simpleDraweeView, itemList.get(listPosition).getImageUrl());
            }
        }

        long memberId = itemList.get(listPosition).getMemberId();
        if (convertView != null) {
            SimpleDraweeView simpleDraweeView = convertView.findViewById(R.id.simpleDraweeView);
            if (simpleDraweeView != null) {
                KotlinExtensionFunctionKt.setBigBorderColor(simpleDraweeView, context, memberId);
            }
        }

        if (convertView != null) {
            // listPosition is captured when the view is bound, but the item is fetched from
            // itemList again at click time. If the list changes after binding, the tap reports
            // whatever now sits at that index.
            convertView.setOnClickListener(v -> {
                OnItemClickListener<ScheduleModelInfo> listener = LiveBannerAdapter.this.getMListener();
                if (listener != null) {
                    ScheduleModelInfo obj = itemList.get(listPosition);
                    o.e(obj, "itemList[listPosition]");
                    listener.onClicked(obj, listPosition);
                }
            });
        }
    }

    @Nullable
    public final OnItemClickListener<ScheduleModelInfo> getMListener() {
        return this.mListener;
    }

    /**
     * Can be called at any time, including after views are bound, because the click handler reads
     * the listener only when a tap happens.
     */
    public final void setMListener(@Nullable OnItemClickListener<ScheduleModelInfo> onItemClickListener) {
        this.mListener = onItemClickListener;
    }
}
