package com.welnozo.techx.ekycframework

import android.app.Application
import android.content.Intent
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.fragment.EnableCameraFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The framework's ID card screen, opened once the framework is set up: its first step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OcrIdCardTest {
    private lateinit var backend: EkycTestServer

    @Before
    fun setUp() {
        backend = EkycTestServer()
        assertEquals(true to "Success", backend.open())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theScreenPutsItsCameraStepIntoItsContainer() {
        val ocr = Robolectric.buildActivity(OcrIdCardActivity::class.java, Intent(backend.host, OcrIdCardActivity::class.java)).setup().get()
        // Without the camera permission, the step asks the user to allow the camera first.
        val step = { ocr.supportFragmentManager.findFragmentById(R.id.fl_ocr_fragment) }
        backend.idleUntil { step().let { it is EnableCameraFragment && it.isVisible } }
    }
}
