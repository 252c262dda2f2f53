/*
 * Lets activities and fragments fetch a ViewModel in one call, through a custom factory when one
 * is passed and the default provider otherwise. It also gives short forms for attaching or
 * detaching LiveData observers tied to a lifecycle owner.
 */
package com.melnevex.core.bnkcore.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory? = null): T {
    return if (viewModelFactory != null)
        ViewModelProvider(this, viewModelFactory)[T::class.java]
    else
        ViewModelProvider(this)[T::class.java]
}

/**
 * The ViewModel is scoped to this fragment's own store, so it is a different instance from the one
 * the host activity's getViewModel returns.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelFactory: ViewModelProvider.Factory? = null): T {
    return if (viewModelFactory != null)
        ViewModelProvider(this, viewModelFactory)[T::class.java]
    else
        ViewModelProvider(this)[T::class.java]
}

/**
 * The observer is bound to this owner's lifecycle, so the LiveData stops calling body once the
 * owner is destroyed.
 */
fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) {
    liveData.observe(this, Observer(body))
}

/**
 * Removes every observer this owner registered on liveData, not just one.
 */
fun <T, L : LiveData<T>> LifecycleOwner.removeObservers(liveData: L) {
    liveData.removeObservers(this)
}
