package com.welnozo.techx.ekycframework

import android.Manifest
import android.content.Intent
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.waitFor
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.fragment.EnableCameraFragment
import com.welnozo.techx.ekycframework.ui.ocridcard.frontidcardfragment.fragment.FrontIdCardFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The framework's ID card screen, its first step. Nothing in the app opens it: the test starts it
 * by its public activity class once the identity check has set the framework up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UnansweredFaceTecSDK::class])
class OcrIdCardTest : StandInTest() {
    @Test
    fun theScreenPutsItsCameraStepIntoItsContainer() {
        val main = verifyFromProfile("fan@example.com", "fan1234", 1001)
        assertTrue(waitFor { askedForTheLicence(main) })
        val ocr = Robolectric.buildActivity(OcrIdCardActivity::class.java, Intent(main, OcrIdCardActivity::class.java)).setup().get()
        // Without the camera permission, the step asks the user to allow the camera first.
        val step = { ocr.supportFragmentManager.findFragmentById(R.id.fl_ocr_fragment) }
        assertTrue(waitFor { step().let { it is EnableCameraFragment && it.isVisible } })
    }

    @Test
    fun aCameraAllowedInTheSettingsLeadsOnToTheCard() {
        val main = verifyFromProfile("friend@example.com", "friend1234", 1002)
        assertTrue(waitFor { askedForTheLicence(main) })
        val screen = Robolectric.buildActivity(OcrIdCardActivity::class.java, Intent(main, OcrIdCardActivity::class.java)).setup()
        val step = { screen.get().supportFragmentManager.findFragmentById(R.id.fl_ocr_fragment) }
        assertTrue(waitFor { step() is EnableCameraFragment })
        // The user allows the camera in the system settings and comes back to the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen.pause().resume()
        assertTrue(waitFor { step() is FrontIdCardFragment })
        assertFalse(screen.get().isFinishing)
    }
}
