/*
 * Wraps each value in an Event before posting or setting it on the LiveEvent.
 */
package com.melnevex.core.bnkcore.utils

class MutableLiveEvent<T> : LiveEvent<T>{
    constructor() : super()
    constructor(value: T?) : super(value)

    fun postEventValue(value: T){
        postValue(Event(value))
    }

    fun setEventValue(value: T){
        super.setValue(Event(value))
    }
}
