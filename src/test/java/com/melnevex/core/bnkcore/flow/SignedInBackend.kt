package com.melnevex.core.bnkcore.flow

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityPinCodeBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.signInToHome
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LoginInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The backend stand-in on a copy of its seed, the app pointed at it and signed in as its fan (on the sign-in screen, or by the API call alone). */
abstract class SignedInBackend {
    companion object {
        /** The app reads the server's address when it starts: the shared stand-in gives it one. */
        @BeforeClass
        @JvmStatic
        fun startApp() = StandIn.start()
    }

    @get:Rule val folder = TemporaryFolder()
    protected val context: Application = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null
    protected val userId: Long get() = UserManager.instance.profile!!.id

    /** Signs in on the sign-in screen, as a user does, and follows the app to its home screen: on this test's stand-in. */
    protected fun home(): MainActivity {
        startBackend()
        return signInToHome()
    }

    protected fun signIn(email: String = "fan@example.com", password: String = "fan1234") {
        startBackend()
        val result = await<AuthenResponseInfo> { listener ->
            ClientService.instance.realUserAPI.loginWithEmail(LoginInfo().apply { this.email = email; this.password = password }, listener)
        }
        TokenManager.instance.setToken(result)
        UserManager.instance.saveProfile(UserProfileInfo().apply { id = result.id!! })
    }

    private fun startBackend() {
        if (server == null) {
            val seed = listOf("stubs/server/seed.json", "../../stubs/server/seed.json").map(::File).first { it.isFile }
            server = BackendServer(seed, File(folder.root, "data.json")).start(0)
            SharePrefUtil(context).save("HTTP_KEY", server!!.baseUrl)
            SharePrefUtil(context).save("ANNA_MODE", 3)
            // A phone always has an id; Robolectric's has none until one is set.
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            UserManager.initial(context)
            ServiceEnvironment.getInstance().setupEnvironment(context) {}
            TokenManager.instance.initial(context)
            ClientService.instance.initial(context)
        }
    }

    /** Runs the main looper until the call answers; the answer or its error. */
    protected fun <T> answer(call: (IRequestListener<T>) -> Unit): Any {
        var outcome: Any? = null
        call(object : IRequestListener<T> {
            override fun onComplete(result: T) { outcome = result }
            override fun onError(errorInfo: ErrorInfo) { outcome = errorInfo }
        })
        idleUntil { outcome != null }
        return outcome ?: throw AssertionError("no answer")
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> await(call: (IRequestListener<T>) -> Unit): T =
        answer(call).also { if (it is ErrorInfo) throw AssertionError("request failed: " + it.message) } as T

    protected fun <T> refusal(call: (IRequestListener<T>) -> Unit): ErrorInfo =
        answer(call) as? ErrorInfo ?: throw AssertionError("the request was not refused")

    protected fun idleUntil(done: () -> Boolean) {
        // Counted in time slept, as Robolectric's clock (System.currentTimeMillis here) moves on
        // with each condition that idles the looper for a while. The condition is asked once a
        // round: one that idles or scrolls may not hold again right after it held.
        var slept = 0
        while (!done()) {
            if (slept >= 20_000) throw AssertionError("still waiting after 20 seconds")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            slept += 20
        }
    }

    /** Types the PIN, as the owner would, on the PIN screen that the screen `from` opened. */
    protected fun enterPin(from: Activity, pin: String) {
        idleUntil {
            // The home screen's permission requests (a phone shows them as its own dialog) are passed over.
            while (shadowOf(from).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") shadowOf(from).nextStartedActivity
            shadowOf(from).peekNextStartedActivity()?.component?.className == PinCodeActivity::class.java.name
        }
        val pad = bindingOf<ActivityPinCodeBinding>(Robolectric.buildActivity(PinCodeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get())
        val digits = listOf(pad.valueText4, pad.valueText5, pad.valueText6, pad.valueText7, pad.valueText8, pad.valueText9, pad.valueText10, pad.valueText11, pad.valueText12, pad.valueText13)
        pin.forEach { tap(digits[it - '0']) }
    }

    /** What the server saved under key. */
    protected fun saved(key: String): String =
        JsonParser.parseString(File(folder.root, "data.json").readText()).asJsonObject.get(key).toString()

    /** The texts that a view shows, its own or its children's. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of a list's rows, each bound by the list's own adapter as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    protected fun rowTexts(list: RecyclerView): List<String> {
        val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
        return (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView)
        }
    }

    @After
    fun stopBackend() {
        TokenManager.instance.onDestroy()
        server?.stop()
        StandIn.endProcess()
    }
}
