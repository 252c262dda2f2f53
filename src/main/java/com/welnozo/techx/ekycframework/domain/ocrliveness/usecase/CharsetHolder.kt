/*
 * Declares an internal class whose only member is an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class CharsetHolder {
    companion object
}
