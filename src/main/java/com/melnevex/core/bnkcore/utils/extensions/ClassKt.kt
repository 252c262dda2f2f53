/*
 * Returns the simple name of the receiver's runtime class, for any non-null object.
 */
package com.melnevex.core.bnkcore.utils.extensions

fun <T : Any> T.getSimpleName() : String {
    return this.javaClass.simpleName
}
