/*
 * Collects saved ANR report files, uploads up to five of them and starts ANR detection, with both
 * entry points guarded by CrashHandler. enable sets the started flag once, sends pending reports
 * when automatic app-event logging is on, then starts AnrDetector. sendANRReports loads, validates
 * and sorts the report files, posts the first five as a JSON array, and clears those reports only
 * when the server answers with success.
 */
package anr

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import crashshield.CrashHandler
import instrument.ReportData
import instrument.ReportUtility
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

/** Reports Android ANRs to Facebook servers  */
object AnrReporter {
    private val started = AtomicBoolean(false)

    /** Enables ANR reporting  */
    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (started.getAndSet(true)) {
                return
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendANRReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendANRReports() {
        if (CrashHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted()) {
                return
            }
            val files = ReportUtility.listAnrReportFiles()

            val reports = files.map { f -> ReportData.Loader.load(f) }
                .filter { r -> r.isValid() }
                .sortedWith(Comparator { o1, o2 -> o1.compareTo(o2) })

            // Caps the upload at five reports; with eight valid reports, only the first five after
            // sorting are sent and later cleared.
            val cnt = Math.min(reports.size, 5)
            val reportsArray = JSONArray()
            for (i in 0 until cnt) {
                reportsArray.put(reports.get(i))
            }

            ReportUtility.sendReports("anr_reports", reportsArray, { response ->
                try {
                    if (response.error != null) {
                        return@sendReports
                    }
                    val obj = response.jsonObject
                    // Only an explicit true success clears the sent reports; a missing object or a
                    // false value keeps them for a later call.
                    if (obj?.getBoolean("success") == true) {
                        for (i in 0 until cnt) {
                            reports[i].clear()
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed response leaves the reports untouched
                }
            })
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
