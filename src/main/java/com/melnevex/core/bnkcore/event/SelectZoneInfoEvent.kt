/*
 * Holds a zone name and a seat bundle; the seat bundle parameter is itself nullable, so
 * mSeatBundle may start null.
 */
package com.melnevex.core.bnkcore.event

class SelectZoneInfoEvent(zoneName: String,
                          seatBundle: Long?) {
    var mZoneName: String? = null
    var mSeatBundle: Long? = null

    init {
        this.mZoneName = zoneName
        this.mSeatBundle = seatBundle
    }
}
