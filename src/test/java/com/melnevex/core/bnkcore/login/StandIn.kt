package com.melnevex.core.bnkcore.login

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.core.content.FileProvider
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadService
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme
import com.welnozo.techx.ekycframework.ui.theme.ReviewTheme
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The backend stand-in that the tests run against: one at a time in the test process, on a free
 * port, with a fresh copy of its seed. The app reads its address when it starts, so test classes
 * point it at the server before their first test (start() or renew() in a @BeforeClass). The
 * address, the data file and the way to stop the server are kept as system properties, which
 * every class loader of the test process sees.
 */
object StandIn {
    private const val DATA = "stand-in.data"
    private const val STOP = "stand-in.stop"

    val baseUrl: String
        get() {
            start()
            return System.getProperty("app.server.url")
        }

    fun start() {
        synchronized(System.getProperties()) { if (System.getProperty(DATA) == null) startServer() }
    }

    /** Stops the stand-in and starts a new one on a fresh copy of the seed, untouched by earlier tests. */
    fun renew() {
        synchronized(System.getProperties()) {
            (System.getProperties()[STOP] as? Runnable)?.run()
            startServer()
        }
    }

    private fun startServer() {
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null && !File(dir, "stubs/server/seed.json").isFile) dir = dir.parentFile
        val dataFile = Files.createTempDirectory("stand-in").resolve("data.json").toFile()
        val server = BackendServer(File(dir, "stubs/server/seed.json"), dataFile).start(0)
        System.setProperty("app.server.url", server.baseUrl)
        System.setProperty(DATA, dataFile.path)
        System.getProperties()[STOP] = Runnable { server.stop() }
    }

    /**
     * Clears what the app sets up once per process (EventBus's default bus, Koin, the keyboard
     * listeners that hold a started screen's window, the eKYC screens' theme that the identity
     * check's set-up hands the framework, the file provider's folders, which are each test's own,
     * the screens' windows, which an answer that comes after the test would otherwise lay out while
     * the next test sets up), as a new process has it: every test starts the app anew in the same process.
     */
    fun endProcess() {
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.forEach { name -> windows.getRootView(name)?.let { windows.removeView(it, true) } }
        stopKoin()
        KeyboardUtils.removeAllKeyboardToggleListeners()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        for (theme in listOf(NdidTheme::class.java, ReviewTheme::class.java)) {
            theme.declaredFields.filter { !java.lang.reflect.Modifier.isFinal(it.modifiers) }.forEach { it.isAccessible = true; it.set(null, null) }
        }
    }

    /** What the server saved under key, read back from its data file. */
    fun saved(key: String): String =
        JsonParser.parseString(File(System.getProperty(DATA)).readText()).asJsonObject.get(key).toString()
}

/**
 * A test class whose screens talk to the backend stand-in: a fresh server runs before its first
 * test, so that what other classes' tests changed in its data is gone, and each test ends as the
 * app's process would.
 */
abstract class StandInTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.renew()
            StandIn.endProcess()
        }
    }

    @After
    fun endProcess() = StandIn.endProcess()
}

/**
 * Runs the main looper until the condition holds, while the app's requests finish on their
 * threads: 20 seconds of waiting, so that a slow machine's answers are waited for too.
 */
fun waitFor(condition: () -> Boolean): Boolean {
    // Counted in time slept, as Robolectric's clock (System.currentTimeMillis here) moves on with
    // each condition that idles the looper for a while.
    var slept = 0
    while (slept < 20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(25)
        slept += 25
    }
    return false
}

/** Taps a view and lets its bounce animation end, which is when the screens act on the tap. */
fun tap(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** A screen's private view binding, as the screen itself holds it. */
@Suppress("UNCHECKED_CAST")
fun <T> bindingOf(screen: Any): T =
    screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T

/**
 * Lets the app bind its declared sound download service as a phone does: Robolectric connects a
 * binding only to a service that it is handed.
 */
fun serveBoundServices() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(LiveNotificationSoundDownloadService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LiveNotificationSoundDownloadService::class.java), service.onBind(Intent()))
}
