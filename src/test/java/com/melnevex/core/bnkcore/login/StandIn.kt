package com.melnevex.core.bnkcore.login

import android.os.Looper
import android.view.View
import java.io.File
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Starts the backend stand-in on a free port with a fresh copy of its seed, and points the app at it. */
fun startStandInServer(dataDir: File): BackendServer {
    var dir: File? = File(System.getProperty("user.dir")).absoluteFile
    while (dir != null && !File(dir, "stubs/server/seed.json").isFile) dir = dir.parentFile
    val server = BackendServer(File(dir, "stubs/server/seed.json"), File(dataDir, "data.json")).start(0)
    System.setProperty("app.server.url", server.baseUrl)
    return server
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
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** A screen's private view binding, as the screen itself holds it. */
@Suppress("UNCHECKED_CAST")
fun <T> bindingOf(screen: Any): T =
    screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T
