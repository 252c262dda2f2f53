/*
 * Carries one mutable flag, isCancelKamiOshi, given at construction.
 */
package com.melnevex.core.bnkcore.event

class KamiOshiEvent(var isCancelKamiOshi: Boolean)
