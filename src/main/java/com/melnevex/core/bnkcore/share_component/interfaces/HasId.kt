/*
 * Contract for any object that exposes a Long identifier through id.
 */
package com.melnevex.core.bnkcore.share_component.interfaces

interface HasId {
    val id:Long
}
