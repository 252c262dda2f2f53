/*
 * Holds shared request codes and string keys. The RC_ numbers are all distinct, so a result can be
 * matched to the request that started it. Each KEY_ string must be the same for the code that
 * writes a value and the code that reads it.
 */
package com.melnevex.core.bnkcore.config

const val RC_REQUEST_PERMISSION_DEVICES_CHECKING = 10210
const val RC_REQUEST_PERMISSION_ACCESS_CAMERA = 10212
const val RC_REQUEST_PERMISSION_ACCESS_MICROPHONE = 10211
const val RC_REQUEST_PERMISSION_READ_AND_WRITE_STORAGE = 10200
const val RC_REQUEST_PERMISSION_READ_STORAGE = 10201
const val RC_REQUEST_PERMISSION_MAKE_GREETING_VIDEO = 10100
const val RC_PIC_IMAGE = 10300

/**
 * The string is "schedule_id", not "id", so readers should use this constant rather than the bare
 * name.
 */
const val KEY_ID = "schedule_id"
const val KEY_MEMBER_ID = "memberId"
const val KEY_REDEEM_ID = "redeemId"
const val KEY_QUEUE_NO = "queueNo"
const val KEY_TICKET_ID = "ticketId"
const val KEY_TICKET_AMOUNT = "ticketAmount"
const val KEY_QUEUE_BEFORE = "queueBefore"
const val KEY_QUANTITY = "quantity"
const val KEY_MINS = "mins"
const val KEY_REDEEM = "redeem"
const val KEY_TICKET = "ticket"
const val KEY_EVENT = "event"
const val KEY_MESSAGE = "message"
const val KEY_MEMBER_PROFILE = "member_profile"
const val KEY_END_DATE = "end_date"
const val KEY_POSITION = "position"
const val KEY_FROM = "from"
const val KEY_TO = "to"
const val KEY_STATUS_CODE = "statusCode"
const val KEY_REF_CODE = "refCode"
