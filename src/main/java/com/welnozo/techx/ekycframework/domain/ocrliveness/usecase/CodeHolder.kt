/*
 * Declares an internal class with nothing but an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class CodeHolder {
    companion object
}
