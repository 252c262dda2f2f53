package com.melnevex.core.bnkcore.models.greeting

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PrefixSuffixTemplatesInfo {
    var displayText: String? = null
    var isSelected: Boolean = false
    var templateText: String? = null
    var id: Long? = null
}
