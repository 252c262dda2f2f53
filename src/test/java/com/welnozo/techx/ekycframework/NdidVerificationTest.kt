package com.welnozo.techx.ekycframework

import android.app.Application
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.util.EkycUtilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * NDID verification: the identity providers for the user's identifier, then an enrollment started
 * at the chosen one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NdidVerificationTest {
    private lateinit var backend: EkycTestServer

    @Before
    fun setUp() {
        backend = EkycTestServer()
        assertEquals(true to "Success", backend.open())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun identityProvidersAreListedAndAnEnrollmentStarts() {
        val app = RuntimeEnvironment.getApplication()
        backend.utilities.ndidVerification(backend.host, "citizen_id", "1101700203450", "001.cust_info_001",
            object : EkycUtilities.NdidVerificationCallback {
                override fun onResult(
                    success: Boolean, description: String, ndidStatus: String?,
                    ndidError: EkycUtilities.NdidError?, ndidData: EkycUtilities.NdidData?
                ) = Unit
            })
        val activity = Robolectric.buildActivity(NdidVerificationActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val list = activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) as IdpListFragment
        backend.idleUntil { list.adapter.registeredItems.isNotEmpty() }

        assertEquals(listOf("idp-1"), list.adapter.registeredItems.map { it.nodeId })
        assertEquals(listOf("idp-2"), list.adapter.unregisteredItems.map { it.nodeId })

        val banks = activity.findViewById<RecyclerView>(R.id.rv_bank_list)
        banks.measure(0, 0)
        banks.layout(0, 0, 1000, 2000)
        banks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.cl_bg_selection).performClick()
        activity.findViewById<Button>(R.id.btn_idp_next).performClick()
        backend.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) is EnrollmentFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) is EnrollmentFragment)
        val request = backend.saved().getJSONObject("ekycSessions").getJSONObject(backend.sessionId).getJSONObject("ndid")
        assertEquals("idp-pending", request.getString("status"))
        assertEquals("idp-1", request.getJSONObject("idp").getString("nodeId"))
    }
}
