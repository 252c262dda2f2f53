/*
 * Declares an internal class holding only an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class ScriptHolder {
    companion object
}
