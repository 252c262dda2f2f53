/*
 * Bundles a response code, a message and an optional web URL.
 */
package com.melnevex.core.bnkcore.event

data class OpenTokenXEvent(var response: Int, var message: String, var webUrl : String?)
