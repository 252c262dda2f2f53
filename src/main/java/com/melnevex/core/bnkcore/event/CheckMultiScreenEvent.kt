/*
 * Holds nothing, so an instance is meaningful only through its class.
 */
package com.melnevex.core.bnkcore.event

class CheckMultiScreenEvent
