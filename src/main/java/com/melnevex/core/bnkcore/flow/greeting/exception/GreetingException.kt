/*
 * Exception with a title; setupStackTrace swaps the real stack for one synthetic frame whose
 * method name is title:message.
 */
package com.melnevex.core.bnkcore.flow.greeting.exception

class GreetingException(var title:String, message: String) : Throwable(message) {
    fun setupStackTrace(){
        val stackTraceElement:StackTraceElement = StackTraceElement("GreetingException",title+":"+message,"GreetingException",0)
        stackTrace = arrayOf(stackTraceElement)
    }
}
