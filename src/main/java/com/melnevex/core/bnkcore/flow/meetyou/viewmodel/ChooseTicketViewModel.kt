/*
 * Fetches the tickets available for a meeting, using either the last-minute or the regular ticket
 * API endpoint, and passes the list to the caller's callback.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel

class ChooseTicketViewModel : BaseViewModel() {
    /**
     * Only the last-minute request uses memberId, sending null as 0. On failure the error goes to
     * onHandleError and callBack is never called. The request starts directly on the caller's
     * thread, not through launch.
     */
    fun getTicketAvailable(memberId: Long?, isLastMinuteRedeem: Boolean, callBack: (List<TicketInfo>) -> Unit) {
        if (isLastMinuteRedeem) {
            ClientService.getInstance().ticketApi.meetYouLastMinuteTicketAvailable(memberId
                    ?: 0, object : IRequestListener<List<TicketInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    onHandleError(errorInfo.code, errorInfo.message)
                }

                override fun onComplete(result: List<TicketInfo>) {
                    callBack.invoke(result)
                }
            })
        } else {
            ClientService.getInstance().ticketApi.meetYouTicketAvailable(object : IRequestListener<List<TicketInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    onHandleError(errorInfo.code, errorInfo.message)
                }

                override fun onComplete(result: List<TicketInfo>) {
                    callBack.invoke(result)
                }
            })
        }
    }
}
