/*
 * Wraps one ElectionHistoryResponseInfo in a mutable nullable field that is set non-null at
 * construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo

class ElectionHistoryDetailEvent(detail: ElectionHistoryResponseInfo) {
    var mCodeDetail: ElectionHistoryResponseInfo? = detail
}
