/*
 * Turns two lists of identity providers, registered and unregistered, into one scrolling list,
 * with a header row in front of each group that has items. getItemCount, getItemViewType and
 * onBindViewHolder all work from the same layout: header, registered rows, second header,
 * unregistered rows. A change to one of them must be made in all three. Both lists are public and
 * are edited by the owner, and RecyclerView only shows the edits after a notify call. Each row
 * holder is bound with the caller's selection callback.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.IdpListModel
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder.IdpHeaderViewHolder
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder.IdpListViewHolder

/**
 * [IdpListAdapter] class declaration
 */
class IdpListAdapter(
    private val context: Context,
    private val selectionBankCallback: (String, String, String, Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Registered items come first, and the size of this list decides where the second header
     * falls.
     */
    var registeredItems: ArrayList<IdpListModel> = ArrayList()
    var unregisteredItems: ArrayList<IdpListModel> = ArrayList()
    /**
     * Type 0 is used inline for the registered header, so these three values must stay distinct
     * from 0 and from each other.
     */
    private val viewTypeHeaderUnregistered = 1
    private val viewTypeRegistered = 2
    private val viewTypeUnregistered = 3
    /**
     * [getItemCount] Method for item count of listview
     *
     * @return Int for item count
     */
    override fun getItemCount(): Int {
        // With both groups present there are two headers plus all rows; for example, 3 registered
        // and 2 unregistered give 3+1+1+2 = 7.
        return if (registeredItems.size > 0 && unregisteredItems.size > 0) {
            registeredItems.size + 1 + 1 + unregisteredItems.size
        } else if (
            registeredItems.size > 0 && unregisteredItems.size == 0
        ) {
            // Only one group is present, so there is one header plus its rows.
            1 + registeredItems.size
        } else if (
            registeredItems.size == 0 && unregisteredItems.size > 0
        ) {
            1 + unregisteredItems.size
        } else {
            // When both lists are empty no headers are shown at all.
            0
        }
    }

    /**
     * [getItemViewType] Method for item view type of listview
     *
     * @return Int for item view type
     */
    override fun getItemViewType(position: Int): Int {
        return if (registeredItems.size > 0 && unregisteredItems.size > 0) {
            when {
                position == 0 -> {
                    0
                }
                // With 3 registered items, position 4 is the unregistered header, positions 1 to 3
                // are registered rows and positions 5 and up are unregistered rows.
                position == (1 + registeredItems.size) -> {
                    viewTypeHeaderUnregistered
                }
                position > 1 + registeredItems.size -> {
                    viewTypeUnregistered
                }
                else -> {
                    viewTypeRegistered
                }
            }
        } else if (
            registeredItems.size > 0 && unregisteredItems.size == 0
        ) {
            if (position == 0) 0 else viewTypeRegistered
        } else if (
            registeredItems.size == 0 && unregisteredItems.size > 0
        ) {
            if (position == 0) viewTypeHeaderUnregistered else viewTypeUnregistered
        } else {
            // This branch is only reached when both lists are empty, and then getItemCount is 0,
            // so no position is requested.
            viewTypeUnregistered
        }
    }

    /**
     * [onBindViewHolder] Method for binding the viewHolder
     * for listview
     *
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType comes from getItemViewType through onCreateViewHolder, so each cast matches
        // the holder class created for that type.
        when (holder.itemViewType) {
            0 -> {
                (holder as IdpHeaderViewHolder).setHeaderText(context.resources.getString(R.string.Ekyc_ndid_idp_registered))
            }
            viewTypeHeaderUnregistered -> {
                (holder as IdpHeaderViewHolder).setHeaderText(context.resources.getString(R.string.Ekyc_ndid_idp_unregistered))
            }
            // Registered rows start right after the header at position 0, so position 1 maps to
            // index 0.
            viewTypeRegistered -> {
                (holder as IdpListViewHolder).bind(registeredItems[position - 1], selectionBankCallback)
            }
            else -> {
                // Without registered items, one header comes before the unregistered rows.
                // Otherwise the registered rows plus two headers come first; for example, 3
                // registered and position 5 give 5-3-2 = 0.
                val pos = if (registeredItems.size == 0) {
                    position - 1
                } else {
                    (position - registeredItems.size) - 2
                }
                (holder as IdpListViewHolder).bind(unregisteredItems[pos], selectionBankCallback)
            }
        }
    }

    /**
     * [onCreateViewHolder] Method for viewHolder creation of listView
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both header types share one layout, and the two row types differ only in the Boolean
        // given to IdpListViewHolder.
        return when (viewType) {
            0, viewTypeHeaderUnregistered -> IdpHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.idp_header_item, parent, false)
            )
            viewTypeRegistered -> IdpListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.idp_item_list, parent, false), true
            )
            else -> IdpListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.idp_item_list, parent, false), false
            )
        }
    }
}
