/*
 * Fetches a member's meeting rounds and last-minute event info. getMemberRounds chooses the
 * last-minute or ticket-based round request and runs it on the IO dispatcher. Both requests share
 * memberRoundResult, which posts rounds to memberRounds or sends errors to onHandleError, whereas
 * getLastMinuteEventInfo hands its result to a caller-supplied callback.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.MemberRounds
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel
import com.melnevex.core.bnkcore.utils.extensions.launch
import kotlinx.coroutines.Dispatchers

class RoundViewModel : BaseViewModel() {

    val memberRounds: MutableLiveData<MemberRounds> by lazy { MutableLiveData<MemberRounds>() }

    /**
     * Shared by both round requests, so whichever path runs updates the same LiveData.
     */
    private val memberRoundResult: IRequestListener<MemberRounds> =
        object : IRequestListener<MemberRounds> {
            override fun onError(errorInfo: ErrorInfo) {
                onHandleError(errorInfo.code, errorInfo.message)
            }

            override fun onComplete(result: MemberRounds) {
                this@RoundViewModel.memberRounds.postValue(result)
            }
        }

    /**
     * Not launched in a coroutine, so the request starts on the caller's thread; a null memberId
     * is sent as 0. On error the callback receives null before the error is handled.
     */
    fun getLastMinuteEventInfo(memberId: Long?, callback: (EventInfo?) -> Unit) =
        ClientService.getInstance().getTicketApi().meetYouLastMinuteEventInfo(
            memberId ?: 0,
            object : IRequestListener<EventInfo> {
                override fun onComplete(result: EventInfo) {
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(null)
                    onHandleError(errorInfo.code, errorInfo.message)
                }
            }
        )

    fun getMemberRounds(
        ticketId: Long?,
        memberId: Long?,
        isLastMinuteRedeem: Boolean
    ) = launch(Dispatchers.IO) {
        // The last-minute request takes no ticketId, so ticketId matters only on the other path.
        if (isLastMinuteRedeem) {
            ClientService.getInstance().getTicketApi()
                .meetYouLastMinuteMemberRounds(
                    memberId,
                    memberRoundResult
                )
        } else {
            ClientService.getInstance().getTicketApi().meetYouMemberRounds(
                ticketId,
                memberId,
                memberRoundResult
            )
        }
    }

}
