/*
 * Exception that carries an in-app billing IabResult. Every constructor ends in the (IabResult,
 * Exception?) one, which passes the result's message to Exception and stores the result.
 */
package com.melnevex.core.bnkcore.services.inapp_purchase

/**
 * An exception that encapsulates the failed [IabResult].
 */
class IabException : Exception {
    var result: IabResult
        internal set

    constructor(r: IabResult): this(r, null)

    constructor(response: Int, message: String): this(IabResult(response, message))

    constructor(r: IabResult, cause: Exception?): super(r.message, cause) {
        result = r
    }

    constructor(response: Int, message: String, cause: Exception): this(IabResult(response, message), cause)
}
