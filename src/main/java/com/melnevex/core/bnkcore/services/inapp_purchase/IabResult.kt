package com.melnevex.core.bnkcore.services.inapp_purchase

// Represents the result of an in-app billing operation.
// A result is composed of a response code (an integer) and possibly a
// message (String). You can also inquire whether a result is a success
// or a failure by calling [isSuccess] and [isFailure].
class IabResult(response: Int, message: String?) {
    var response: Int = response
        internal set

    var message: String
        internal set

    /** Returns whether the result is success.  */
    val isSuccess: Boolean
        get() = response == 0

    /** Returns whether the result is failure.  */
    val isFailure: Boolean
        get() = !isSuccess

    /**
     * response is set before this block runs, so processString can read it.
     */
    init {
        this.message = processString(message)
    }

    /**
     * A null or blank message becomes the response description alone. Otherwise the description is
     * appended, for example "Failed (response: <description>)".
     */
    private fun processString(messageString: String?): String {

        if (messageString != null && !messageString.trim { it <= ' ' }.isNullOrEmpty()) {
            return messageString + " (response: " + IabHelper.getResponseDesc(response) + ")"
        }

        return IabHelper.getResponseDesc(response)

    }

    override fun toString(): String {
        return "IabResult: $message"
    }
}
