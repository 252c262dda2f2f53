/*
 * Process-wide holder for the schedule sub-managers and the loader for the signed-in user's
 * spendable balance. init must run before theatersManager, studiosManager or handshakes is read,
 * because those lateinit fields throw until init assigns them. onLoadBalance asks the balance API
 * for the balance of the current app code and member. It reports the result to the callback and
 * also posts an UpdateBalance event on the default EventBus for other listeners.
 */
package com.melnevex.core.bnkcore.flow.schedule.managers

import android.content.Context

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils

import org.greenrobot.eventbus.EventBus

class ScheduleEventManager {

    lateinit var theatersManager: TheatersManager
        private set
    lateinit var studiosManager: StudiosManager
        private set

    lateinit var handshakes: HandshakesManager
        private set

    fun init(context: Context) {
        theatersManager = TheatersManager(context)
        studiosManager = StudiosManager(context)
        handshakes = HandshakesManager(context)
    }

    fun onLoadBalance(callback: (Boolean, Long, ErrorInfo?) -> Unit) {
        // When the user is not authorized, nothing is requested and the callback is never invoked.
        if (UserManager.getInstance().isAuthorized) {

            val userBalanceAPI = ClientService.getInstance().userBalanceAPI
            val app_CODE = AppInfoUtils.getInstance().APP_CODE
            val profile = UserManager.getInstance().profile

            // Member id 0 is sent when no profile is loaded.
            var memberId = 0
            if (profile != null) {
                memberId = profile.id.toInt()
            }

            userBalanceAPI.getUserBalance(app_CODE, memberId, object : IRequestListener<CoreBalance> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, 0, errorInfo)
                }

                override fun onComplete(result: CoreBalance) {
                    if (result.data != null) {
                        // A null spendableBalance is reported and posted as 0.
                        callback.invoke(true, result.data!!.spendableBalance ?: 0, null)
                        EventBus.getDefault().post(UpdateBalance(result.data!!.spendableBalance ?: 0))
                    } else {
                        callback.invoke(false, 0, null)
                    }
                }
            })
        }
    }


    companion object {
        var instance = ScheduleEventManager()

        @JvmName("instanceOf") fun getInstance(): ScheduleEventManager = instance
    }
}
