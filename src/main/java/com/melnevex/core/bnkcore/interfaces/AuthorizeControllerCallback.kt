/*
 * Receives sign-in and registration outcomes plus loading-dialog requests. Each success or failure
 * carries an autoDismiss flag next to the profile or message.
 */
package com.melnevex.core.bnkcore.interfaces

import com.melnevex.core.bnkcore.models.UserProfileInfo

interface AuthorizeControllerCallback {
    fun showLoadingDialog(text: String)

    fun dismissDialog()

    fun onSignInSuccess(result: UserProfileInfo, autoDismiss: Boolean)

    fun onSignInCanceled()

    fun onSignFailed(message: String, autoDismiss: Boolean)

    fun onRegisterSuccess(result: UserProfileInfo, autoDismiss: Boolean)

    fun onRegisterFailed(message: String, autoDismiss: Boolean)
}
