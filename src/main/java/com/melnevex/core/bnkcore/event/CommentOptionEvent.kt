/*
 * Holds report and delete flags; init uses this. because the constructor parameters share the
 * field names, and it replaces both false defaults.
 */
package com.melnevex.core.bnkcore.event

class CommentOptionEvent(isReport: Boolean, isDelete: Boolean) {
    var isReport: Boolean? = false
    var isDelete: Boolean? = false

    init {
        this.isReport = isReport
        this.isDelete = isDelete
    }

}
