// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does
// not serve. Events and user properties are written to the device log and kept in memory; nothing
// leaves the device.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()
    val userProperties = mutableMapOf<String, String?>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.d(TAG, "event $name $params")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.d(TAG, "user property $name=$value")
    }

    object Param {
        const val AFFILIATION = "affiliation"
        const val CURRENCY = "currency"
        const val ITEM_BRAND = "item_brand"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val QUANTITY = "quantity"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
    }

    companion object {
        private const val TAG = "Analytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
