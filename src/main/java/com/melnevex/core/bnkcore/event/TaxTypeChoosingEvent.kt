/*
 * Carries a type string, stored nullable although the constructor requires one.
 */
package com.melnevex.core.bnkcore.event

class TaxTypeChoosingEvent(type: String) {
    var mType: String? = type
}
