package com.melnevex.core.bnkcore.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** A value that is handed out once: the first reader takes it, later ones get null. */
class Event<out T>(private val content: T?) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T? = content
}

/** LiveData of one-shot events; MutableLiveEvent is the side that sends them. */
open class LiveEvent<T> : LiveData<Event<T>> {
    constructor() : super()
    constructor(value: T?) : super(Event(value))
}

/** Runs the callback for each event that no other observer has taken yet. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
