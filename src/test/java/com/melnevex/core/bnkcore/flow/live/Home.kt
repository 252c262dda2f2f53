package com.melnevex.core.bnkcore.flow.live

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormBinding
import app.ui.binding.ActivityIntroBinding
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.serveBoundServices
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs in with the stand-in account as a user does and follows the app (its intro) to the home screen, once it shows its first tab. */
fun signInToHome(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().visible().get()
    .also { home -> check(waitWithClock { home.supportFragmentManager.findFragmentByTag("tab1")?.isAdded == true }) }

/** Signs in with the stand-in account as a user does; the intent that the app then opens the home screen with. */
fun signIn(): Intent {
    // A phone always has its ANDROID_ID, which every request of the app sends.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    serveBoundServices()
    val signin = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
    val form = bindingOf<FormBinding>(signin)
    form.inputField.setText("fan@example.com")
    form.secondInputField.setText("fan1234")
    tap(form.actionButton)
    check(waitFor { shadowOf(signin).peekNextStartedActivity() != null })
    var next = shadowOf(signin).nextStartedActivity
    if (next.component?.className == IntroActivity::class.java.name) {
        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        bindingOf<ActivityIntroBinding>(intro).textFooter.performClick()
        next = shadowOf(intro).nextStartedActivity
    }
    check(next.component?.className == MainActivity::class.java.name)
    return next
}

/** The first fragment of the type, searched through every fragment's own children. */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? = fragments.firstNotNullOfOrNull {
    if (type.isInstance(it)) type.cast(it) else if (it.isAdded) it.childFragmentManager.find(type) else null
}

/** The view that shows the text, if one does. */
fun viewWithText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** Every text that a view and its children show. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Like waitFor, with the clock moving on so that the screens' delayed starts run. */
fun waitWithClock(condition: () -> Boolean) = waitFor {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    condition()
}

/**
 * The next screen that the app opens from the screen, once it opens one; the permission requests
 * that the home screen makes (a phone shows them as its own dialog) are passed over.
 */
fun openedScreen(from: android.app.Activity): Intent {
    var next: Intent? = null
    check(waitWithClock {
        next = shadowOf(from).nextStartedActivity
        while (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") next = shadowOf(from).nextStartedActivity
        next != null
    })
    return next!!
}

/** Scrolls a list row by row, as a user does, to the first view that shows the text. */
fun scrollToText(list: RecyclerView, text: String): View? = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
    list.scrollToPosition(it)
    shadowOf(Looper.getMainLooper()).idle()
    viewWithText(list, text)
}
