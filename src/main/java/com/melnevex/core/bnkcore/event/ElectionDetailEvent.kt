/*
 * Wraps one ElectionCodeResponseInfo in a mutable nullable field that is set non-null at
 * construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo

class ElectionDetailEvent(detail: ElectionCodeResponseInfo) {
    var mCodeDetail: ElectionCodeResponseInfo? = detail
}
