/*
 * Checks how ServiceEnvironment.setupEnvironment picks its mode and backend URL from values saved
 * with SharePrefUtil. A stored ANNA_MODE of 1, 2 or 3 selects UAT, DEV or PROD and reports true
 * through the callback. An unknown value reports false, saves 3 and, with nothing under HTTP_KEY,
 * takes AppConfigs' base URL.
 */
package com.melnevex.core.bnkcore.services

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import config.AppConfigs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceEnvironmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val pref = SharePrefUtil(context)

    /**
     * The callback's value is read right after the call, so the test needs setupEnvironment to
     * call it before returning; null means it was not called.
     */
    private fun setUp(stored: Int): Boolean? {
        pref.save("ANNA_MODE", stored)
        var result: Boolean? = null
        ServiceEnvironment.getInstance().setupEnvironment(context) { result = it }
        return result
    }

    @Test
    fun storedModesOneToThreeSelectTheirEnvironment() {
        pref.save("HTTP_KEY", "http://backend.test:9/")
        for ((stored, mode) in listOf(1 to ServiceEnvironment.Mode.UAT, 2 to ServiceEnvironment.Mode.DEV,
                3 to ServiceEnvironment.Mode.PROD)) {
            assertEquals(true, setUp(stored))
            assertEquals(mode, ServiceEnvironment.getInstance().mode)
            assertEquals("http://backend.test:9/", ServiceEnvironment.getInstance().httpStat)
        }
    }

    @Test
    fun unknownModeFallsBackToAPersistedProdOnTheConfiguredBackend() {
        assertEquals(false, setUp(7))
        assertEquals(ServiceEnvironment.Mode.PROD, ServiceEnvironment.getInstance().mode)
        assertEquals(3, pref.getInt("ANNA_MODE"))
        // Nothing stored under HTTP_KEY: the run-time setting names the backend.
        assertEquals(AppConfigs.getBaseUrl(), ServiceEnvironment.getInstance().httpStat)
        // Run again with the value it saved, 3, setup now reports true.
        assertEquals(true, setUp(pref.getInt("ANNA_MODE")))
    }
}
