/*
 * Wraps a single mutable Boolean, isCloseButton, that the constructor supplies.
 */
package com.melnevex.core.bnkcore.event

class CatchupCloseButtonClickEvent(var isCloseButton: Boolean)
