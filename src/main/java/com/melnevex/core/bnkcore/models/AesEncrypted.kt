/*
 * Holds a secret key, encrypted text and hash as strings, each defaulting to empty.
 */
package com.melnevex.core.bnkcore.models

data class AesEncrypted(
    var secretKey:String = "",
    var encryptedText:String = "",
    var hash:String = ""
)
