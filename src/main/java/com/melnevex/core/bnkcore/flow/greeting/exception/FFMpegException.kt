/*
 * Carries an FFmpeg return code and output path beside the message; setupStackTrace swaps the real
 * stack for one synthetic frame holding the JSON-shaped text from getErrorMessage.
 */
package com.melnevex.core.bnkcore.flow.greeting.exception

class FFMpegException(
    message: String = "", var returnCode: Int, var outputPath: String = ""
) :
    Throwable(message) {

    fun getErrorMessage():String{
        return "{\"returnCode\":"+returnCode+",\"message\":\""+message+"\",\"outputPath\":\""+outputPath+"\"}"
    }

    fun setupStackTrace(){
        val stackTraceElement:StackTraceElement = StackTraceElement("GreetingException","FFmpeg:"+getErrorMessage(),"GreetingException",0)
        stackTrace = arrayOf(stackTraceElement)
    }

}
