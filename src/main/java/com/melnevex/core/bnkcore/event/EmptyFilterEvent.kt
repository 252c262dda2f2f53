/*
 * Carries one emptiness flag in a nullable field that starts from a non-null argument.
 */
package com.melnevex.core.bnkcore.event

class EmptyFilterEvent(isEmpty: Boolean) {
    var isEmpty: Boolean? = isEmpty
}
