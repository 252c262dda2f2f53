/*
 * Plain mutable holder for one schedule entry's display fields, with ticket-purchase and
 * cover-list flags.
 */
package com.melnevex.core.bnkcore.flow.schedule.items

class ScheduleItem(
        var imageCover: String, var day: String, var month: String, var title: String, var subTitle: String,
        var hashTag: String, var description: String, var isBuyTicket: Boolean, var isCoverListItem: Boolean)
