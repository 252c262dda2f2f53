package com.melnevex.core.bnkcore.utils

import android.content.Context
import com.melnevex.core.bnkcore.controllers.UserManager

/** The signed-in user's stored values, read through UserManager, which the app sets up at its start. */
class AppSharedPreferences private constructor() {

    /** The stored profile's id, -1 when no one is signed in. */
    fun getUserId(): Long = UserManager.getInstance().getProfile()?.id ?: -1L

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AppSharedPreferences()
    }
}
