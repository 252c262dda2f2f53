/*
 * Groups the string names used for theater schedule values as companion constants, so callers
 * refer to them as ScheduleUtil.THEATER_… rather than repeating the literals.
 */
package com.melnevex.core.bnkcore.flow.schedule.Utils

class ScheduleUtil {
    companion object{
        val THEATER_EVENT_ID = "TheaterEventId"
        val THEATER_DETAIL = "TheaterDetail"
        val THEATER_DATE = "TheaterDate"
        val THEATER_TIME = "TheaterTime"
        val THEATER_PLACE = "TheaterPlace"
        val THEATER_TICKET_DETAIL = "TheaterTicketDetail"
        val THEATER_TICKET_TYPE = "TicketType"
        val THEATER_TITLE = "TheaterTitle"
        val THEATER_SUBTITLE = "TheaterSubTitle"
        val THEATER_TICKET_PRICE = "TheaterTicketPrice"
        /**
         * Unlike the vals above, this key and the next two are var, so any code can reassign them
         * at runtime and change the key that later readers see.
         */
        var THEATER_PURCHASE_TICKET = "TheaterPurchaseTicket"
        var THEATER_IMAGE_COVER = "TheaterImageCover"
        var THEATER_PURCHASE_STATE = "theaterPurchaseState"
    }

}
