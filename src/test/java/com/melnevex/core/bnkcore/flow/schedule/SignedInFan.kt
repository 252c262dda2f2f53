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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

/** A view binding that a base class of the screen holds. */
@Suppress("UNCHECKED_CAST")
fun <T> bindingIn(screen: Any, declaringClass: Class<*>): T =
    declaringClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as T
