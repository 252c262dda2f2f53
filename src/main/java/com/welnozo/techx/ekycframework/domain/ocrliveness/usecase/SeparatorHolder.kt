/*
 * Declares an internal class whose one member is an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class SeparatorHolder {
    companion object
}
