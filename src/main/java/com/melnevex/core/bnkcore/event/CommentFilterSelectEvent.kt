/*
 * Stores one integer filter id, moved from the constructor into a nullable field during init.
 */
package com.melnevex.core.bnkcore.event

class CommentFilterSelectEvent(id: Int) {
    var filterId : Int? = null

    init {
        filterId = id
    }
}
