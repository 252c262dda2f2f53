/*
 * Carries no data, so the event signals through its type alone.
 */
package com.melnevex.core.bnkcore.event

class CloseMainLivePlayerEvent()
