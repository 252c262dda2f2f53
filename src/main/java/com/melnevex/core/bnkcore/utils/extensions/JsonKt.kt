/*
 * JSON helpers: a format check with org.json, and Gson conversion to and from strings that prints
 * errors and returns "" or null instead of throwing.
 */
package com.melnevex.core.bnkcore.utils.extensions

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Text counts only if it parses as an object or else as an array, so "[1]" is true and a bare "5"
 * is false.
 */
fun String.isJsonFormat(): Boolean {
    try {
        JSONObject(this)
    } catch (e: JSONException) {
        try {
            JSONArray(this)
        } catch (e1: JSONException) {
            return false
        }
    }
    return true
}

inline fun <T> T.toJson(): String {
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

inline fun <T> String?.toObject(ofClass: Class<T>): T? {
    // Null, empty or whitespace-only input returns null without calling Gson.
    if (!this.isNullOrBlank()) {
        try {
            return Gson().fromJson<T>(this, ofClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}

/** The extension above in the static form that its callers use. */
@JvmName("toJsonOf") fun <T> toJson(value: T): String = value.toJson()
