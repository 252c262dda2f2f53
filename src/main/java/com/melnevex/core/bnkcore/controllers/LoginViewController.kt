/*
 * Sits between the sign-in screen and a delegate set through setSignInViewClick. Sign-in data is
 * validated before it reaches the delegate, and every other click is passed straight through. The
 * delegate must be set before any click arrives: the pass-through methods use !! and throw a
 * NullPointerException without it. The sign-in path uses ?. and quietly drops its result instead.
 */
package com.melnevex.core.bnkcore.controllers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.melnevex.core.bnkcore.interfaces.ActionCallback
import com.melnevex.core.bnkcore.interfaces.Callback
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.LoginData
import com.melnevex.core.bnkcore.utils.StringUtils

class LoginViewController : SigninActivity.OnSignInViewClick {

    private var mSignInViewClick: SigninActivity.OnSignInViewClick? = null

    /**
     * Checks the email first and then the password, reporting only the first failure through
     * onFailed. On success, the same LoginData instance is handed back unchanged. The failure
     * messages are user-facing text that is shown as is.
     */
    private fun verifyLoginData(loginData: LoginData, callback: ActionCallback<LoginData>) {
        loginData.run {
            if (!StringUtils.isValidEmail(email)) {
                callback.onFailed("อีเมลไม่ถูกต้อง")
                return
            }

            if (!StringUtils.isValidPassword(password)) {
                callback.onFailed("รหัสผ่านต้องมีความยาว 4-20 ตัวอักษร และไม่มีช่องว่าง")
                return
            }

            callback.onSuccess(this)
        }
    }

    override fun onBackButtonClicked() {
        mSignInViewClick!!.onBackButtonClicked();
    }

    override fun onForgotPasswordClicked() {
        mSignInViewClick!!.onForgotPasswordClicked();
    }

    override fun onLoginValidationError(message: String) {
        mSignInViewClick!!.onLoginValidationError(message);
    }

    override fun onPassClicked() {
        mSignInViewClick!!.onPassClicked();
    }

    /**
     * Both outcomes end at the delegate. Valid data is forwarded to its onSignInClicked, and a
     * failed check becomes a call to its onLoginValidationError with the check's message.
     */
    override fun onSignInClicked(loginData: LoginData) {
        verifyLoginData(loginData, object : ActionCallback<LoginData> {
            override fun onSuccess(loginData: LoginData) {
                mSignInViewClick?.onSignInClicked(loginData)
            }

            override fun onFailed(message: String) {
                mSignInViewClick?.onLoginValidationError(message)
            }
        })
    }

    override fun onSignInFacebookClicked() {
        mSignInViewClick!!.onSignInFacebookClicked();
    }

    override fun onSignInGoogleplusClicked() {
    }

    override fun onSignInTweeterClicked() {
    }

    /**
     * Fires on either a hardware Enter key event or the IME done action, and always passes true.
     * Returning false leaves the event unconsumed, so the editor's default handling still runs.
     */
    fun setActionDoneView(mPassword: EditText, onDoneCallback: Callback<Boolean>?) {
        mPassword.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                onDoneCallback?.call(true)
            }
            false
        }
    }

    /**
     * Replaces any earlier delegate, because only one is held at a time.
     */
    fun setSignInViewClick(mSignInViewClick: SigninActivity.OnSignInViewClick) {
        this.mSignInViewClick = mSignInViewClick
    }
}
