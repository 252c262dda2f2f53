/*
 * Starts an eKYC session by reusing the stored token when the session id derived from it matches
 * Config.sessionId, or else by clearing preferences and requesting a new token through the
 * repository. The request runs on processScheduler, and its result is handled on androidScheduler
 * by a response consumer and an error consumer. Each path reports its outcome only through
 * HandleCallback.initCallback. Config.x_session_id and Config.isNewEkycToken are shared state, set
 * both when a token is reused and when a new one is stored.
 */
package com.welnozo.techx.ekycframework.domain.getsession.usecase

import android.content.Context

import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenResponse
import com.welnozo.techx.ekycframework.domain.getsession.repository.GetSessionRepository
import com.welnozo.techx.ekycframework.ui.processor.Config

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer

class GetSessionUseCase {
    companion object SessionStarter {
        private val apiMainHeadersProvider = ApiMainHeadersProvider()

        /**
         * Returns nothing, so callers learn the result only through HandleCallback.initCallback.
         * An empty stored token always leads to a network fetch.
         */
        fun startSession(
            context: Context,
            repository: GetSessionRepository?,
            pref: EkycPreferences,
            sessionId: String,
            processScheduler: Scheduler,
            androidScheduler: Scheduler
        ) {
            if (pref.ekycToken.isEmpty()) {
                fetchSessionToken(context, repository, pref, sessionId, processScheduler, androidScheduler)
            } else {
                // Reuse the stored token only when it belongs to the current session
                Config.x_session_id = GetDeviceSettingUseCase.getSSID(pref.ekycToken)
                // When the ids match, the token is marked as reused and success is reported at
                // once, with no network call.
                if (Config.sessionId == Config.x_session_id) {
                    Config.isNewEkycToken = false
                    HandleCallback.initCallback?.onSuccess(true, "Success", pref.ekycToken)
                } else {
                    // A token from another session is dropped by clearing preferences, and then a
                    // fresh token is requested.
                    PreferenceClearer.clearPreferences(pref)
                    fetchSessionToken(context, repository, pref, sessionId, processScheduler, androidScheduler)
                }
            }
        }

        /**
         * If repository is null, the safe calls skip the whole chain and no callback fires. The
         * last two header arguments come from two separate getUUID() calls.
         */
        private fun fetchSessionToken(
            context: Context,
            repository: GetSessionRepository?,
            preferenceUtil: EkycPreferences,
            sessionId: String,
            processScheduler: Scheduler,
            androidScheduler: Scheduler
        ) {
            repository?.getSessionToken(apiMainHeadersProvider.getAuthenticatedHeaders(
                Config.token,
                GetDeviceSettingUseCase.versionName,
                GetDeviceSettingUseCase.getDeviceInfo(preferenceUtil),
                sessionId,
                GetDeviceSettingUseCase.getUUID(),
                GetDeviceSettingUseCase.getUUID()
            ))
                ?.subscribeOn(processScheduler)
                ?.observeOn(androidScheduler)
                ?.subscribe(
                    SessionResponseConsumer(preferenceUtil),
                    SessionErrorConsumer.instance
                )
        }

        /**
         * Handles replies that arrive without error. Only the code CUS-KYC-1000 counts as success
         * here.
         */
        private class SessionResponseConsumer(
            private val preferenceUtil: EkycPreferences
        ) : Consumer<SessionTokenResponse> {
            override fun accept(response: SessionTokenResponse) {
                if (response.code == "CUS-KYC-1000") {
                    // A success code with null data fires no callback. A null token is stored as
                    // an empty string, so the next startSession fetches again instead of reusing
                    // it.
                    response.data?.let { data ->
                        preferenceUtil.ekycToken = data.ekycToken ?: ""
                        Config.x_session_id = GetDeviceSettingUseCase.getSSID(data.ekycToken ?: "")
                        // Marks the token as freshly fetched, which the reuse path in startSession
                        // sets to false.
                        Config.isNewEkycToken = true
                        HandleCallback.initCallback?.onSuccess(true, "Success", data.ekycToken)
                    }
                } else {
                    // Reports a rejected request as failure, passing the server's description and
                    // no token.
                    HandleCallback.initCallback?.onSuccess(false, response.description, null)
                }
            }
        }

        /**
         * Holds no state, so one shared instance serves every subscription. Errors emitted by the
         * Single end up here.
         */
        private class SessionErrorConsumer private constructor() : Consumer<Throwable> {
            companion object {
                val instance = SessionErrorConsumer()
            }
            override fun accept(error: Throwable) {
                error.printStackTrace()
                // The failure text comes from ErrorMessageResolver, not from the raw exception
                // message.
                HandleCallback.initCallback?.onSuccess(false, ErrorMessageResolver.resolveErrorMessage(error), null)
            }
        }
    }
}
