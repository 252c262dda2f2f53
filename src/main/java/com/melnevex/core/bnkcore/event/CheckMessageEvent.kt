package com.melnevex.core.bnkcore.event

/**
 * Check message event
 */
class CheckMessageEvent
