/*
 * Describes one ranking batch: its resource, tab-bar icon URLs, ids, total gift amount and from
 * and to dates as strings, all nullable with null defaults.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.TabBarIconUrlListInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so no field order has to be
 * kept by hand here.
 */
@Parcelize
data class RankingBatchInfo(
    @SerializedName("resource")
    var resource: RankingBatchResourceItem? = null,
    @SerializedName("tabbarIconUrl")
    var tabbarIconUrl: TabBarIconUrlListInfo? = null,
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("contentId")
    var contentId: Long? = null,
    @SerializedName("memberId")
    var memberId: Long? = null,
    @SerializedName("totalGiftAmount")
    var totalGiftAmount: Long? = null,
    @SerializedName("fromDate")
    var fromDate: String? = null,
    @SerializedName("toDate")
    val toDate: String? = null
) : Parcelable
