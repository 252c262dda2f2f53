/*
 * Robolectric tests, on a plain Application, of the month-name converter and of the amount
 * formatters' digit grouping and two-decimal output.
 */
package com.melnevex.core.bnkcore.utils

import android.app.Application
import com.melnevex.core.bnkcore.utils.extensions.displayFormat
import com.melnevex.core.bnkcore.utils.extensions.numberDisplayFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthConverterTest {
    @Test
    fun aMonthNameIsTranslatedFromTheAppsStrings() {
        assertEquals("March 2024", "March 2024".monthConverter(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun largeAmountsAreShownWithTheirOwnDigits() {
        assertEquals("123,456,789", "123456789".numberDisplayFormat())
        // 3,000,000,000 is above Int.MAX_VALUE (2,147,483,647), so the expected text needs the
        // whole value kept.
        assertEquals("3,000,000,000", 3_000_000_000.0.displayFormat())
    }

    @Test
    fun anIntShownWithDecimalsKeepsItsDigits() {
        // 16,777,217 is 2^24 + 1, which a Float cannot hold exactly; held as a Float it would read
        // 16,777,216.00.
        assertEquals("16,777,217.00", 16_777_217.displayFormat(2))
    }
}
