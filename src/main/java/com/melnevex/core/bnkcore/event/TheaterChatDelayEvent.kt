/*
 * Carries a count of seconds as a Long in a nullable field.
 */
package com.melnevex.core.bnkcore.event

class TheaterChatDelayEvent(second: Long) {

    var second: Long? = second
}
