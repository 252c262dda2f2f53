/*
 * Holds a month and a year as mutable fields, and both start at zero.
 */
package com.melnevex.core.bnkcore.flow.schedule.Utils

class EventBusSelectMonthYear {
    var month : Int = 0
    var year : Int = 0
}
