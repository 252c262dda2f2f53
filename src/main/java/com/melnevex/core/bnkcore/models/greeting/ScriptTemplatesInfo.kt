package com.melnevex.core.bnkcore.models.greeting

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ScriptTemplatesInfo {
    var templateText: String? = null
    var isSelected: Boolean = false
}
