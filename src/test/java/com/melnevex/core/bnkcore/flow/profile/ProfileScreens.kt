package com.melnevex.core.bnkcore.flow.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.FormBinding
import app.ui.binding.ActivityIntroBinding
import app.ui.binding.ScreenContentBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.serveBoundServices
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Signs in through the sign-in screen; the screen that it opens next (the intro, or the home screen),
 * once it has stored the whole profile. Screens that an app signed in already asks for (its next
 * screen, the consent page of the account signed in before) are not it.
 */
fun signIn(email: String = "fan@example.com", password: String = "fan1234"): Intent {
    // A device has its id, which every request sends.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    serveBoundServices()
    val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
    val binding = bindingOf<FormBinding>(activity)
    binding.inputField.setText(email)
    binding.secondInputField.setText(password)
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    tap(binding.actionButton)
    var next: Intent? = null
    assertTrue(waitFor {
        next = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className in listOf(IntroActivity::class.java.name, MainActivity::class.java.name) }
        next != null
    })
    return next!!
}

/** The screen that an activity starts next, once it has started it. */
fun next(activity: Activity): Intent {
    assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
    return shadowOf(activity).nextStartedActivity
}

/** Starts the screen that an intent names, as the system does. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

/** A row of a list, once the list has laid it out. */
fun row(list: RecyclerView, position: Int): View {
    val laidOut = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (list.findViewHolderForAdapterPosition(position) == null && list.adapter!!.itemCount > position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        list.findViewHolderForAdapterPosition(position) != null
    }
    assertTrue("row $position of ${list.adapter!!.itemCount}, shown=${list.isShown}, height=${list.height}", laidOut)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps a view as a finger does: the view shows on the screen, and a touch at its middle reaches it. */
fun touch(view: View) {
    val shown = android.graphics.Rect()
    assertTrue("not on the screen", view.isShown && view.getGlobalVisibleRect(shown) && !shown.isEmpty)
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, shown.exactCenterX(), shown.exactCenterY(), 0))
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The alert that shows now, once one shows. */
fun alert(): SweetAlertDialog {
    val shown = { ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>().lastOrNull { it.isShowing && it.alertType != SweetAlertDialog.PROGRESS_TYPE } }
    assertTrue(waitFor { shown() != null })
    return shown()!!
}

/** Signs in and opens the home screen's profile tab as a user does: the home screen and the tab. */
fun profileTab(email: String = "fan@example.com", password: String = "fan1234"): Pair<MainActivity, NewMyProfileFragment> {
    val intro = Robolectric.buildActivity(IntroActivity::class.java, signIn(email, password)).setup().get()
    tap(bindingOf<ActivityIntroBinding>(intro).textFooter)
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
    // The tabs take taps once the home screen has loaded the members.
    val tabs = bindingOf<ScreenContentBinding>(main)
    assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.seventhOverlay.hasOnClickListeners() })
    return profileTab(main)
}

/** Taps the home screen's profile tab: the home screen and the tab, once the tab shows the user. */
fun profileTab(main: MainActivity): Pair<MainActivity, NewMyProfileFragment> {
    tap(bindingOf<ScreenContentBinding>(main).seventhOverlay)
    val profile = main.supportFragmentManager.fragments.filterIsInstance<NewMyProfileFragment>().single()
    assertTrue(waitFor { bindingOf<FragmentNewMyProfileBinding>(profile).textC0.text.isNotEmpty() })
    return main to profile
}

/** Taps a row of the profile tab; the screen of that class that it opens. */
inline fun <reified T : Activity> openFromProfile(tab: Pair<MainActivity, NewMyProfileFragment>, row: (FragmentNewMyProfileBinding) -> View): T {
    tap(row(bindingOf(tab.second)))
    return open<T>(started(tab.first, T::class.java)).get()
}

/** The screen of that class that an activity starts next, once it has started it. */
fun started(activity: Activity, screen: Class<*>): Intent {
    var found: Intent? = null
    assertTrue("${screen.simpleName} was not started", waitFor {
        found = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
        found != null
    })
    return found!!
}

/** A screen's view binding that the screen makes lazily (`by lazy`), as the screen holds it. */
@Suppress("UNCHECKED_CAST")
fun <T> lazyBindingOf(screen: Any): T =
    (screen.javaClass.getDeclaredField("binding\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value as T

/** The texts that a view shows, its own or its children's. */
fun texts(view: View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of a list's rows, each bound by the list's own adapter as the list binds it. */
@Suppress("UNCHECKED_CAST")
fun rowTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
    return (0 until adapter.itemCount).flatMap { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        texts(holder.itemView)
    }
}
