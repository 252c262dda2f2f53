package com.melnevex.core.bnkcore.flow.schedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.serveBoundServices
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LoginInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.login.StandIn
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Signs the stand-in's fan in with the app's own sign-in call and keeps the token and profile as SigninActivity does. */
fun signInAsFan() {
    // A phone always has its ANDROID_ID, which every request of the app sends.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
    serveBoundServices()
    var signedIn: AuthenResponseInfo? = null
    ClientService.getInstance().realUserAPI.loginWithEmail(LoginInfo().apply {
        email = "fan@example.com"
        password = "fan1234"
    }, object : IRequestListener<AuthenResponseInfo> {
        override fun onComplete(result: AuthenResponseInfo) { signedIn = result }
        override fun onError(errorInfo: ErrorInfo) {}
    })
    assertTrue(waitFor { signedIn != null })
    TokenManager.getInstance().setToken(signedIn!!)
    var profile: UserProfileInfo? = null
    ClientService.getInstance().realUserAPI.getUserProfile(signedIn!!.id!!, object : IRequestListener<UserProfileInfo> {
        override fun onComplete(result: UserProfileInfo) { profile = result }
        override fun onError(errorInfo: ErrorInfo) {}
    })
    assertTrue(waitFor { profile != null })
    UserManager.getInstance().saveProfile(profile!!)
}

fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(type, intent).setup().get()

/** The screen that from opens next, created from the intent that it started. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    assertTrue(waitFor { shadowOf(from).peekNextStartedActivity() != null })
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The row at position once the list shows it, scrolled into view as a finger would. */
fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
    assertTrue(waitFor {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        list.findViewHolderForAdapterPosition(position) != null
    })
    return list.findViewHolderForAdapterPosition(position)!!
}

inline fun <reified T> shown(screen: FragmentActivity): T {
    assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is T } })
    return screen.supportFragmentManager.fragments.first { it is T } as T
}

/** The texts of a list's rows, each bound by the list's own adapter as the list binds it. */
@Suppress("UNCHECKED_CAST")
fun rowTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
    return (0 until adapter.itemCount).flatMap { com.melnevex.core.bnkcore.flow.live.texts(boundRow(list, it).itemView) }
}

/** The row at position as the list's adapter binds it, with the listeners it sets. */
@Suppress("UNCHECKED_CAST")
fun boundRow(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
}

/** A view binding that a base class of the screen holds. */
@Suppress("UNCHECKED_CAST")
fun <T> bindingIn(screen: Any, declaringClass: Class<*>): T =
    declaringClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T

/**
 * A stand-in of the test class's own, on a fresh copy of the seed with the events of the months
 * that match [months] (such as "2026-1[12]") moved to this month, as the schedule tab shows the
 * phone's month. The app takes its address when it starts; stop() hands the shared one back.
 */
object OwnStandIn {
    private var server: BackendServer? = null
    private var dataFile: File? = null
    private var sharedUrl: String? = null

    fun start(months: String = "none") {
        sharedUrl = StandIn.baseUrl
        var stubs: File? = File(System.getProperty("user.dir")).absoluteFile
        while (stubs != null && !File(stubs, "stubs/server/seed.json").isFile) stubs = stubs.parentFile
        val dir = Files.createTempDirectory("own-seed").toFile()
        val month = YearMonth.now().toString()
        // The stand-in's folders (the pictures it serves) are copied as they are.
        File(stubs, "stubs/server").listFiles { f -> f.isDirectory }!!.forEach { it.copyRecursively(File(dir, it.name)) }
        File(stubs, "stubs/server").listFiles { f -> f.isFile && !f.name.endsWith(".java") }!!.forEach { f ->
            File(dir, f.name).writeText(Regex("\"$months-(\\d\\d)").replace(f.readText()) {
                "\"$month-%02d".format(minOf(it.groupValues[1].toInt(), 28))
            })
        }
        dataFile = File(dir, "data.json")
        server = BackendServer(File(dir, "seed.json"), dataFile!!).start(0)
        System.setProperty("app.server.url", server!!.baseUrl)
    }

    fun stop() {
        System.setProperty("app.server.url", sharedUrl!!)
        server?.stop()
    }

    /** What this stand-in saved under key. */
    fun saved(key: String): String = JsonParser.parseString(dataFile!!.readText()).asJsonObject.get(key).toString()
}
