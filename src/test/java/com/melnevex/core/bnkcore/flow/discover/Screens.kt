package com.melnevex.core.bnkcore.flow.discover

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.serveBoundServices
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Signs the stand-in's fan account in through the sign-in screen, as a user does. A phone has an
 * ANDROID_ID, which every request sends; Robolectric's settings start without one. The screen that
 * sign-in opens next, once it has stored the fan's whole profile, is waited for and left unopened;
 * screens asked for before the tap (a home screen's permission request, the next screen of an app
 * signed in already) are not it.
 */
fun signIn() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    serveBoundServices()
    val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
    val binding = bindingOf<FormBinding>(activity)
    binding.inputField.setText("fan@example.com")
    binding.secondInputField.setText("fan1234")
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    tap(binding.actionButton)
    assertTrue(waitFor { UserManager.getInstance().profile != null && shadowOf(activity).peekNextStartedActivity() != null })
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
}

/** The shown TextView below root whose text contains text, or null. */
fun View.textView(text: String): TextView? {
    if (visibility != View.VISIBLE) return null
    if (this is TextView && this.text.toString().contains(text)) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).textView(text)?.let { return it }
    return null
}

/** The list's holder at position once the list, scrolled to it as a user does, has laid it out. */
fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
    var holder: RecyclerView.ViewHolder? = null
    assertTrue(waitFor {
        if ((adapter?.itemCount ?: 0) > position) scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        holder = findViewHolderForAdapterPosition(position)
        holder != null
    })
    return holder!!
}

/** The texts that a view shows, its own and its children's. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The texts of each row of a list, as the list's own adapter binds it. */
@Suppress("UNCHECKED_CAST")
fun rows(list: RecyclerView): List<List<String>> {
    val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.texts()
    }
}

/** The first list below a view. */
fun View.firstList(): RecyclerView? = when (this) {
    is RecyclerView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstList() }
    else -> null
}

/** Waits as waitFor does while the clock moves on, for screens that load after a delay. */
fun waitWhileTimePasses(condition: () -> Boolean): Boolean = waitFor {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    condition()
}
