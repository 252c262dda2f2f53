/*
 * A request ends as one of four outcomes: a result, an expired token, an ErrorInfo error, or a
 * cancel.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.ErrorInfo

/**
 * Represents the result of a request.
 */
sealed class Response<T> {
    class Success<T>(val result: T) : Response<T>()
    class TokenExpired<T> : Response<T>()
    class Error<T>(val message: ErrorInfo) : Response<T>()
    class Cancel<T> : Response<T>()
}
