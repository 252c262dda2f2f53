/*
 * Stores a date string as given, in a nullable mutable property.
 */
package com.melnevex.core.bnkcore.event

class OpenSpecialFansDayDailyActivity(dateString: String) {

    var dateString: String? = dateString
}
