/*
 * Wraps the Facebook SDK login flow and reports each outcome as a Response through a
 * caller-supplied callback. doSignIn logs out, registers a callback on the shared CallbackManager
 * and starts a login with read permissions. The result only arrives once the host forwards its
 * activity results through onActivityResult. After a login, graphRequest fetches profile fields
 * with the returned token and reports success only when a first name is present.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.Response
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

class FacebookLoginService {

	/**
	 * Created in init; doSignIn registers on it and onActivityResult feeds it, so both depend on
	 * this single instance.
	 */
	private lateinit var mCallbackManager: CallbackManager

	private lateinit var mAccessTokenTracker: AccessTokenTracker

	init {
		initialFacebookLogin()
	}

	private fun initialFacebookLogin() {
		mCallbackManager = CallbackManager.Factory.create()
		// Its change handler only logs; onDestroy stops it.
		mAccessTokenTracker = object : AccessTokenTracker() {
			override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
				Log.i(TAG, "onCurrentAccessTokenChanged: ")
			}
		}
	}

	private fun onGraphRequestCompleted(
		obj: JSONObject?,
		loginResult: LoginResult,
		callback: (Response<*>) -> Unit
	) {
		// A null graph object means the callback is never invoked.
		obj?.let {
			var firstName: String? = null
			try {
				// getString throws when the key is absent, so a reply whose fields lack first_name
				// ends in the 404 error below.
				firstName = obj.getString("first_name")
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			if (firstName == null) {
				callback.invoke(Response.Error<LoginResult>(ErrorInfo("Can't find First Name", 404)))
			} else {
				// Success carries the original login result, not the graph data.
				callback.invoke(Response.Success(loginResult))
			}
		}
	}

	fun doSignIn(mActivity: FragmentActivity, callback: (Response<*>) -> Unit) {
		// Logging out first clears any current session before the new login starts.
		LoginManager.getInstance().logOut()
		val loginManager = LoginManager.getInstance()
		loginManager.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
			override fun onSuccess(loginResult: LoginResult) {
				callback.invoke(Response.Success(loginResult))
			}

			override fun onCancel() {
				callback.invoke(Response.Cancel<LoginResult>())
			}

			override fun onError(error: FacebookException) {
				// Every SDK error is mapped to code 404, falling back to the shared
				// unknown-server-error message when the exception has none.
				callback.invoke(Response.Error<LoginResult>(ErrorInfo(error.message ?: ErrorInfo.unknownServerError.message, 404)))
			}
		})
		LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList(*arrayOf("public_profile", "email")))
	}

	fun graphRequest(loginResult: LoginResult, field: String, callback: (Response<*>) -> Unit) {
		val graphRequest = GraphRequest.newMeRequest(
			loginResult.accessToken
		) { `object`, response -> onGraphRequestCompleted(`object`, loginResult, callback) }

		val parameters = Bundle()
		// The field string is sent unchanged; it has to name first_name for the completion check
		// to succeed.
		parameters.putString("fields", field)
		graphRequest.parameters = parameters
		graphRequest.executeAsync()
	}

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		mCallbackManager.onActivityResult(requestCode, resultCode, data)
	}

	fun onDestroy() {
		mAccessTokenTracker.stopTracking()
	}

	companion object {
		internal const val TAG = "FacebookLoginService"
	}
}
