/*
 * Holds an id and stamp status; the type parameter is stored in mId.
 */
package com.melnevex.core.bnkcore.event

class OpenCampaignDetailEvent(type: Long, stampStatus: Int) {

    var stampStatus: Int? = stampStatus
    var mId: Long? = type
}
