/*
 * Carries a single type string, kept in a nullable mutable property.
 */
package com.melnevex.core.bnkcore.event

class OnMakeScriptSuccess(type: String) {
    var type: String? = type
}
