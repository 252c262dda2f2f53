package com.welnozo.techx.ekycframework

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.waitFor
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.util.EkycUtilities
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * NDID verification, which nothing in the app opens: the test starts it through the framework's
 * public call (`EkycUtilities.ndidVerification`) once the identity check that the profile tab opens
 * has set the framework up (behind the FaceTec licence check): the identity providers for the
 * user's identifier, then an enrollment started at the chosen one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UnansweredFaceTecSDK::class])
class NdidVerificationTest : StandInTest() {
    @Test
    fun identityProvidersAreListedAndAnEnrollmentStarts() {
        val main = verifyFromProfile("fan@example.com", "fan1234", 1001)
        assertTrue(waitFor { askedForTheLicence(main) })
        EkycUtilities().ndidVerification(main, "citizen_id", "1101700203450", "001.cust_info_001",
            object : EkycUtilities.NdidVerificationCallback {
                override fun onResult(
                    success: Boolean, description: String, ndidStatus: String?,
                    ndidError: EkycUtilities.NdidError?, ndidData: EkycUtilities.NdidData?
                ) = Unit
            })
        val activity = Robolectric.buildActivity(NdidVerificationActivity::class.java, startedScreen(NdidVerificationActivity::class.java))
            .setup().get()
        // The screen shows the providers' list once it has the NDID status.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) is IdpListFragment })
        val list = activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) as IdpListFragment
        assertTrue(waitFor { list.adapter.registeredItems.isNotEmpty() })

        assertEquals(listOf("idp-1"), list.adapter.registeredItems.map { it.nodeId })
        assertEquals(listOf("idp-2"), list.adapter.unregisteredItems.map { it.nodeId })

        val banks = activity.findViewById<RecyclerView>(R.id.rv_bank_list)
        banks.measure(0, 0)
        banks.layout(0, 0, 1000, 2000)
        banks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.cl_bg_selection).performClick()
        activity.findViewById<Button>(R.id.btn_idp_next).performClick()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment) is EnrollmentFragment })

        val request = JSONObject(StandIn.saved("ekycSessions")).getJSONObject(main.mUuid!!).getJSONObject("ndid")
        assertEquals("idp-pending", request.getString("status"))
        assertEquals("idp-1", request.getJSONObject("idp").getString("nodeId"))
        // The enrollment names the provider where the user confirms.
        val enrollment = activity.supportFragmentManager.findFragmentById(R.id.fl_ndid_fragment)!!.requireView()
        assertEquals("Please confirm your identity with ธนาคารหนึ่ง before the time runs out.",
            enrollment.findViewById<TextView>(R.id.tv_ndid_under_timer).text.toString())
    }
}
