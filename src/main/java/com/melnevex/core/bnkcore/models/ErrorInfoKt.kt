/*
 * Extension returning an HTTP error response body as text, or an empty string when the response,
 * body or content type is absent.
 */
@file:JvmName("ErrorInfoKt")

package com.melnevex.core.bnkcore.models

import retrofit2.HttpException
import java.nio.charset.StandardCharsets

fun HttpException.cloneErrorBody() : String {
    this.response()?.errorBody()?.source()?.use { source ->
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        this.response()?.errorBody()?.contentType()
            .let() { contentType ->
                val charset =
                    contentType?.charset(StandardCharsets.UTF_8)
                // Reads a copy of the buffered bytes with the content type's charset, or UTF-8
                // when it names none.
                charset?.let {source.buffer.clone().readString(it) }
            }
    }?.let { return it }
    return ""
}
