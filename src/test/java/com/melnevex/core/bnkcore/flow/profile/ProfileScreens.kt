package com.melnevex.core.bnkcore.flow.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormBinding
import cn.pedant.SweetAlert.SweetAlertDialog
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

/** Signs in through the sign-in screen; the screen that it opens next. */
fun signIn(email: String = "fan@example.com", password: String = "fan1234"): Intent {
    // A device has its id, which every request sends.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    serveBoundServices()
    val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
    val binding = bindingOf<FormBinding>(activity)
    binding.inputField.setText(email)
    binding.secondInputField.setText(password)
    tap(binding.actionButton)
    return next(activity)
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

/** The alert that shows now, once one shows. */
fun alert(): SweetAlertDialog {
    val shown = { ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>().lastOrNull { it.isShowing && it.alertType != SweetAlertDialog.PROGRESS_TYPE } }
    assertTrue(waitFor { shown() != null })
    return shown()!!
}
