/*
 * Both fields default to null, so SendMeetingGiftEvent() carries no URL and no orientation.
 */
package com.melnevex.core.bnkcore.event

data class SendMeetingGiftEvent(var specialContentUrl: String? = null,
                                var isLandscape: Boolean? = null)
