package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo

/**
 * Carries a winner selection. The constructor takes non-null values, but the properties are
 * nullable vars, so a receiver can still see null if a holder clears one.
 */
class SetSpecialFansDayWinnerEvent(
    uri: String,
    memberUri: String,
    rankingInfo: RankingBatchInfo
) {
    var uri: String? = uri
    var memberUri: String? = memberUri
    var mRankingBatchInfo: RankingBatchInfo? = rankingInfo
}
