package com.melnevex.core.bnkcore.event

/**
 * mIsChecked starts null and is set in init. The positions are assigned in init, which runs after the null
 * initializers above.
 */
class TwoShotScheduleSelectedEvent(dayPosition: Int, roundPosition: Int, isChecked: Boolean) {

    var mIsChecked: Boolean? = null
    var mDayPosition: Int? = null
    var mRoundPosition: Int? = null

    init {
        mIsChecked = isChecked
        mDayPosition = dayPosition
        mRoundPosition = roundPosition
    }
}
