/*
 * Declares an internal class whose single member is an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class MaskHolder {
    companion object
}
