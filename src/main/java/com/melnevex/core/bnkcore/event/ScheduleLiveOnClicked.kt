/*
 * Carries one mutable Long schedule id, set by the primary constructor.
 */
package com.melnevex.core.bnkcore.event

class ScheduleLiveOnClicked (var scheduleId: Long)
