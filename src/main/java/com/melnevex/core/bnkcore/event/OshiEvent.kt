/*
 * Carries one mutable flag, isCancelOshi, and no other state.
 */
package com.melnevex.core.bnkcore.event

class OshiEvent(var isCancelOshi: Boolean) {}
