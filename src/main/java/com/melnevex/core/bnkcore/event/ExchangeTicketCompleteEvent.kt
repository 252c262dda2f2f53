/*
 * Holds a success flag, status code and message; isExitScreen is true only for 502, 455, 456 or 0,
 * so 200 gives false.
 */
package com.melnevex.core.bnkcore.event

data class ExchangeTicketCompleteEvent(
        var isSuccess: Boolean,
        var statusCode: Int,
        var message: String
) {
    fun isExitScreen(): Boolean {
        return statusCode == 502 || statusCode == 455 || statusCode == 456 || statusCode == 0
    }
}
