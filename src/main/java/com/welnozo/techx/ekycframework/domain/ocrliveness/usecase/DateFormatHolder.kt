/*
 * Declares an internal class that holds only an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class DateFormatHolder {
    companion object
}
