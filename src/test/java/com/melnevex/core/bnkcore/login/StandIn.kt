package com.melnevex.core.bnkcore.login

import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The backend stand-in that the tests run against: one per test process, on a free port, with a
 * fresh copy of its seed. The app reads its address when it starts, so test classes point it at
 * the server before their first test (start() in a @BeforeClass).
 */
object StandIn {
    private val dataFile: File = Files.createTempDirectory("stand-in").resolve("data.json").toFile()

    val server: BackendServer by lazy {
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null && !File(dir, "stubs/server/seed.json").isFile) dir = dir.parentFile
        BackendServer(File(dir, "stubs/server/seed.json"), dataFile).start(0)
    }

    fun start() {
        System.setProperty("app.server.url", server.baseUrl)
    }

    /** What the server saved under key, read back from its data file. */
    fun saved(key: String): String = JsonParser.parseString(dataFile.readText()).asJsonObject.get(key).toString()
}

/** Runs the main looper until the condition holds, while the app's requests finish on their threads. */
fun waitFor(condition: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(25)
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
