/*
 * Bundles two image URL strings with a ranking batch record; the constructor requires all three,
 * but each field can later be set to null.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo

class SetSpecialFansDayWinnerEvent(
    backgroundImageUrl: String,
    topMemberImageUrl: String,
    rankingBatchInfo: RankingBatchInfo
) {
    var uri: String? = backgroundImageUrl
    var memberUri: String? = topMemberImageUrl
    var mRankingBatchInfo: RankingBatchInfo? = rankingBatchInfo
}
