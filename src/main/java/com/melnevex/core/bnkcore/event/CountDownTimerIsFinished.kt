/*
 * Carries the id of a schedule whose countdown has ended, in a mutable field.
 */
package com.melnevex.core.bnkcore.event

class CountDownTimerIsFinished(var scheduleId: Long)
