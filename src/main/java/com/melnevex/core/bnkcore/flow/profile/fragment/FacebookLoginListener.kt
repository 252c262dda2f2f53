/*
 * Folds the three Facebook login outcomes into one callback: success passes the result, an error
 * passes its localized message, and cancellation passes null for both.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginListener(private val callback: (LoginResult?, String?) -> Unit) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        callback.invoke(null, null)
    }

    override fun onError(error: FacebookException) {
        callback.invoke(null, error.localizedMessage)
    }

    override fun onSuccess(result: LoginResult) {
        callback.invoke(result, null)
    }
}
