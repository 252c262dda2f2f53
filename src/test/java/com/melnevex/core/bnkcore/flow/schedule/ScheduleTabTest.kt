package com.melnevex.core.bnkcore.flow.schedule

import androidx.fragment.app.FragmentActivity
import app.ui.binding.ImageListItemBinding
import app.ui.binding.LoadingScreenBinding2
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.fragments.BaseScheduleFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleEventFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleFragment
import com.melnevex.core.bnkcore.flow.schedule.view_holders.AllScheduleItemViewHolder
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.io.File
import java.nio.file.Files
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {
    companion object {
        private var server: BackendServer? = null
        private var sharedUrl: String? = null

        /**
         * The tab shows the month the phone is in, and the seed's events are in December 2026: this
         * class runs against its own stand-in, on the seed with those events moved to this month.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            sharedUrl = StandIn.baseUrl
            var stubs: File? = File(System.getProperty("user.dir")).absoluteFile
            while (stubs != null && !File(stubs, "stubs/server/seed.json").isFile) stubs = stubs.parentFile
            val dir = Files.createTempDirectory("schedule-seed").toFile()
            val month = YearMonth.now().toString()
            File(stubs, "stubs/server").listFiles { f -> !f.name.endsWith(".java") }!!.forEach { f ->
                File(dir, f.name).writeText(Regex("\"2026-12-(\\d\\d)").replace(f.readText()) {
                    "\"$month-%02d".format(minOf(it.groupValues[1].toInt(), 28))
                })
            }
            server = BackendServer(File(dir, "seed.json"), File(dir, "data.json")).start(0)
            System.setProperty("app.server.url", server!!.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.setProperty("app.server.url", sharedUrl!!)
            server?.stop()
        }
    }

    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun theScheduleTabListsTheMonthsEventsAndOpensAnEventsDetails() {
        signInAsFan()
        // The home screen adds the tab's fragment to its content as MainActivity.showScheduleFragment does.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ScheduleFragment.newInstance(), "tab3").commitNow()
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("tab3")!!.childFragmentManager.fragments.any { it is ScheduleEventFragment } })
        val events = home.supportFragmentManager.findFragmentByTag("tab3")!!.childFragmentManager.fragments.first { it is ScheduleEventFragment }
        val list = bindingIn<ImageListItemBinding>(events, BaseScheduleFragment::class.java).recyclerView

        // The month's theater, handshake and studio events, by date, one list.
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) >= 3 })
        val titles = (0 until list.adapter!!.itemCount).map { (row(list, it) as AllScheduleItemViewHolder).binding.titleText.text.toString() }
        assertEquals(listOf("Studio live", "Theater show", "Handshake event"), titles)

        row(list, 1).itemView.performClick()
        val detail = next(home, EventDetailActivity::class.java)
        val shown = bindingOf<LoadingScreenBinding2>(detail)
        assertTrue(waitFor { shown.infoOne.text.toString() == "Theater show" })
        assertTrue(shown.infoFive.text.toString().contains("Theater hall"))
        assertTrue(shown.primaryButton.isEnabled)
    }
}
