/*
 * Declared without a parameter list, it still gets an implicit no-argument constructor.
 */
package com.melnevex.core.bnkcore.event

class CallDiscoverEvent
