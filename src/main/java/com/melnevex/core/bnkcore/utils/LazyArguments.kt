package com.melnevex.core.bnkcore.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment property read once from its arguments under the given key. */
class LazyArguments<T>(private val key: String) : ReadOnlyProperty<Fragment, T> {
    private var value: Any? = UNSET

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value === UNSET) {
            @Suppress("DEPRECATION")
            value = thisRef.arguments?.get(key)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private companion object {
        val UNSET = Any()
    }
}
