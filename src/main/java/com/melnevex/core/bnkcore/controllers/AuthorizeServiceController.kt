/*
 * Forwards Facebook sign-in, activity results and graph requests for one FragmentActivity to the
 * given FacebookLoginService, and tears it down on destroy. The host activity calls these methods
 * from its own callbacks, and onDestroy is meant to run last.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.facebook.login.LoginResult

import io.reactivex.disposables.Disposable

class AuthorizeServiceController(private val mActivity: FragmentActivity, private val fbService: FacebookLoginService) {

    private var mRegisterSubscription: Disposable? = null
    private var mAuthSubscription: Disposable? = null

    fun doSignInFacebook(callback: (Any?) -> Unit) {
        fbService.doSignIn(mActivity, callback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbService.onActivityResult(requestCode, resultCode, data)
    }

    fun graphRequest(result: LoginResult, field: String, function: (Any?) -> Unit) {
        fbService.graphRequest(result, field, function)
    }

    /**
     * Each subscription is disposed only if it is set and still live, and after that the service
     * gets its own onDestroy.
     */
    fun onDestroy() {
        if (mRegisterSubscription != null && !mRegisterSubscription!!.isDisposed) {
            mRegisterSubscription!!.dispose()
        }
        if (mAuthSubscription != null && !mAuthSubscription!!.isDisposed) {
            mAuthSubscription!!.dispose()
        }
        fbService.onDestroy()
    }

}
