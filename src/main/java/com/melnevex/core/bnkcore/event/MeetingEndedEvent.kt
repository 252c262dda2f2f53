/*
 * Data class holding one reference code; equality and hashing use refCode.
 */
package com.melnevex.core.bnkcore.event

data class MeetingEndedEvent(var refCode: String)
