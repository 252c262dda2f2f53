/*
 * Backs a RecyclerView that lists identity providers in two sections, registered and unregistered,
 * each preceded by a header row when the section is non-empty. Positions map to four view types:
 * two header types share one header layout, and two item types share one item layout, with a
 * boolean flag passed to the item holder. Callers replace the lists with setData or the setters;
 * only setSelected notifies the adapter itself. The four-argument selection callback given at
 * construction is handed to every item holder on bind.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.IdpListModel;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder.IdpHeaderViewHolder;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder.IdpListViewHolder;

import j.e0.c.r;
import j.e0.d.o;
import j.y;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class IdpListAdapter extends RecyclerView.g_2<RecyclerView.b0> {
    /**
     * View type of the unregistered-section header row, set to 1 in the constructor.
     */
    private final int IDP;
    private final int IDP_ITEM_VIEW;
    // Never assigned, so the registered header view type is 0
    private int REGISTER;
    private final int REGISTER_ITEM_VIEW;
    @NotNull
    private final Context context;
    @NotNull
    private final r<String, String, String, Boolean, y> selectionBankCallback;
    
    @NotNull
    private List<IdpListModel> registeredIdpList;
    
    @NotNull
    private List<IdpListModel> idpList;
    
    public final int getREGISTER() {
        return REGISTER;
    }
    
    public final int getIDP() {
        return IDP;
    }
    
    public final int getREGISTER_ITEM_VIEW() {
        return REGISTER_ITEM_VIEW;
    }
    
    public final int getIDP_ITEM_VIEW() {
        return IDP_ITEM_VIEW;
    }
    
    @NotNull
    public final List<IdpListModel> getRegisteredIdpList() {
        return registeredIdpList;
    }
    
    @NotNull
    public final List<IdpListModel> getIdpList() {
        return idpList;
    }
    
    /**
     * Replaces the list reference without notifying the adapter, so displayed rows change only
     * after the caller notifies it.
     */
    public final void setRegisteredIdpList(@NotNull List<IdpListModel> registeredIdpList) {
        this.registeredIdpList = registeredIdpList;
    }
    
    public final void setIdpList(@NotNull List<IdpListModel> idpList) {
        this.idpList = idpList;
    }
    
    /**
     * Sets each model in both lists to the result of comparing its node id with the given nodeId,
     * then redraws.
     */
    public final void setSelected(@NotNull String nodeId) {
        for (IdpListModel model : registeredIdpList) {
            model.setSelected(o.b(model.getNodeId(), nodeId));
        }
        for (IdpListModel model : idpList) {
            model.setSelected(o.b(model.getNodeId(), nodeId));
        }
        // A full refresh is used because any row in either section may have changed.
        notifyDataSetChanged();
    }
    
    /**
     * Neither list is copied and no notification is sent, so the row count seen by the
     * RecyclerView updates only once the caller notifies the adapter.
     */
    public final void setData(@NotNull List<IdpListModel> registeredIdpList, @NotNull List<IdpListModel> idpList) {
        this.registeredIdpList = registeredIdpList;
        this.idpList = idpList;
    }
    
    // Each non-empty section gets one extra row for its header
    @Override
    public int getItemCount() {
        // Example: 2 registered and 3 unregistered give 2+1+1+3 = 7 rows, 2 registered and none
        // unregistered give 3, and two empty lists give 0.
        int count;
        if (registeredIdpList.size() > 0 && idpList.size() > 0) {
            count = registeredIdpList.size() + 1 + 1 + idpList.size();
        } else {
            if (registeredIdpList.size() > 0 && idpList.size() == 0) {
                count = registeredIdpList.size();
            } else {
                if (registeredIdpList.size() != 0 || idpList.size() <= 0) {
                    return 0;
                }
                count = idpList.size();
            }
            // Adds the single header for whichever one section is present.
            count++;
        }
        return count;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Example with 2 registered and 3 unregistered: position 0 is REGISTER, 1–2 are
        // REGISTER_ITEM_VIEW, 3 (size + 1) is IDP, and 4–6 are IDP_ITEM_VIEW. The final
        // IDP_ITEM_VIEW fallback is reached only when both lists are empty, when getItemCount
        // reports no rows.
        return registeredIdpList.size() > 0 && idpList.size() > 0
                ? position == 0 ? REGISTER
                : position == registeredIdpList.size() + 1 ? IDP
                : position > registeredIdpList.size() + 1 ? IDP_ITEM_VIEW : REGISTER_ITEM_VIEW
                : registeredIdpList.size() > 0 && idpList.size() == 0 ? position == 0 ? REGISTER : REGISTER_ITEM_VIEW
                : registeredIdpList.size() == 0 && idpList.size() > 0 ? position == 0 ? IDP : IDP_ITEM_VIEW : IDP_ITEM_VIEW;
    }
    
    @Override
    @NotNull
    public RecyclerView.b0 onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.b0 viewHolder;
        // REGISTER is 0 and IDP is 1, so both header types inflate the same header layout, and
        // only the bound title tells them apart.
        if (viewType == REGISTER || viewType == IDP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idp_header_item, parent, false);
            viewHolder = new IdpHeaderViewHolder(view);
        } else if (viewType == REGISTER_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idp_item_list, parent, false);
            // Both item types use the same layout, and the boolean passed to the holder is true
            // for registered rows and false for the others.
            viewHolder = new IdpListViewHolder(view, true);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idp_item_list, parent, false);
            viewHolder = new IdpListViewHolder(view, false);
        }
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.b0 holder, int position) {
        int itemViewType = holder.getItemViewType();
        if (itemViewType == REGISTER) {
            // Titles are read from resources on every bind, using the context supplied at
            // construction.
            String title = context.getResources().getString(R.string.Ekyc_ndid_idp_registered);
            ((IdpHeaderViewHolder) holder).bind(title);
        } else if (itemViewType == IDP) {
            String title = context.getResources().getString(R.string.Ekyc_ndid_idp_unregistered);
            ((IdpHeaderViewHolder) holder).bind(title);
        } else if (itemViewType == REGISTER_ITEM_VIEW) {
            ((IdpListViewHolder) holder).bind(registeredIdpList.get(position - 1), selectionBankCallback);
        } else {
            // Registered rows use position - 1 because their header takes row 0. Unregistered rows
            // skip the registered header, the registered rows and their own header: with 2
            // registered, position 4 gives 4 - 2 - 2 = 0, and with none registered, position 1
            // gives 0.
            int index = registeredIdpList.size() == 0 ? position - 1 : position - registeredIdpList.size() - 2;
            ((IdpListViewHolder) holder).bind(idpList.get(index), selectionBankCallback);
        }
    }
    
    /**
     * Starts with two empty lists, so the adapter shows no rows until data is set, and it fixes
     * the IDP, REGISTER_ITEM_VIEW and IDP_ITEM_VIEW types at 1, 2 and 3.
     */
    public IdpListAdapter(@NotNull Context context,
            @NotNull r<? super String, ? super String, ? super String, ? super Boolean, y> selectionBankCallback) {
        super();
        this.context = context;
        // The cast narrows the wildcard parameter types to the exact type of the field, and every
        // holder receives this same instance.
        this.selectionBankCallback = (r<String, String, String, Boolean, y>) selectionBankCallback;
        registeredIdpList = new ArrayList<>();
        idpList = new ArrayList<>();
        IDP = 1;
        REGISTER_ITEM_VIEW = 2;
        IDP_ITEM_VIEW = 3;
    }
}
